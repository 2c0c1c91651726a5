package com.solrato.ywk.data.net.login;

import android.support.annotation.Keep;

/**
 * 登录: the mobile number and the password (or the SMS code sent by GetMsgCodeBean).
 */
@Keep
public class LoginBean {
    private String mobile;
    private String password;

    public LoginBean(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
