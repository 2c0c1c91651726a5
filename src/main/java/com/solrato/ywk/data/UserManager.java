/*
 * Keeps the logged-in account and the static source data in a process-wide singleton backed by
 * DataManager storage. save writes the login result to storage and to memory. getData and
 * getStaticSources read storage only while the in-memory field is null, then reuse the cached
 * object. isLogined, isDotManager and getRole all go through getData.
 */
package com.solrato.ywk.data;

import com.solrato.base.db.dao.DataManager;
import com.solrato.ywk.data.net.login.LoginResult;
import com.solrato.ywk.data.net.staticsource.GetStaticSourcesResult;

import java.util.List;

/**
 * UserManager
 */

public class UserManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * Filled lazily; nothing in this class assigns it except the read from storage under
     * KEY_STATIC_SOURCE.
     */
    private GetStaticSourcesResult staticSourcesResult;

    private LoginResult result;//当前登陆账户

    /**
     * 保存登陆之后的账号信息
     *
     * @param result LoginResult
     */
    public void save(LoginResult result) {
        // Stored before it is cached, so a later process can restore the account through getData.
        DataManager.putObject(DBConstant.KET_USER, result);
        this.result = result;
    }

    /**
     * 获取用户信息
     */
    public LoginResult getData() {
        // If storage also has nothing, the field stays null and the next call reads storage again.
        if (result == null) {
            result = DataManager.getObject(DBConstant.KET_USER, LoginResult.class);
        }
        return result;
    }

    /**
     * 是否已登录
     */
    public boolean isLogined() {
        return getData() != null;
    }

    /**
     * 是否是网点管理
     */
    public boolean isDotManager() {
        return  getData() != null;
    }

    /**
     * 获取静态资源
     */
    public GetStaticSourcesResult getStaticSources() {
        if (staticSourcesResult == null) {
            staticSourcesResult = DataManager.getObject(DBConstant.KEY_STATIC_SOURCE, GetStaticSourcesResult.class);
        }
        return staticSourcesResult;
    }

    /**
     * 获取角色
     */
    public List<String> getRole() {
        // Precondition: a user must be stored, because a null from getData makes this call throw
        // NullPointerException.
        return getData().getRole();
    }
}
