/*
 * Application subclass that stores itself in a static field, opens the app database under
 * DBConstant.DB_NAME and, when a stored login has a mobile number, starts push and registers that
 * number. attachBaseContext installs MultiDex before onCreate runs.
 */
package com.solrato.ywk.app;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.solrato.base.app.BaseApp;
import com.solrato.base.db.dao.DataManager;
import com.solrato.ywk.data.DBConstant;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.data.net.login.LoginResult;
import com.solrato.ywk.sdk.Push;
import com.solrato.ywk.utils.Utils;

public class MyApp extends BaseApp {
    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before database and SDK setup, so code run from those calls can use getInstance;
        // before onCreate it returns null.
        instance = this;

        DataManager.getInstance().initDatabase(this, DBConstant.DB_NAME);
        initSdk();
    }

    @Override
    public boolean isInDebugMode() {
        return false;
    }

    @Override
    public void attachBaseContext(Context base){
        super.attachBaseContext(base);
        // Installed here because attachBaseContext runs before onCreate, so classes in secondary
        // dex files load in time.
        MultiDex.install(this);
    }

    public static MyApp getInstance() {
        return instance;
    }

    private void initSdk() {
        LoginResult data = UserManager.getInstance().getData();
        // Push setup is skipped with no stored login or when Utils.isNull rejects the mobile
        // number, so a later login must register push elsewhere.
        if (data != null && !Utils.isNull(data.getMobile())) {
            Push.init();
            Push.register(data.getMobile());
        }
    }
}
