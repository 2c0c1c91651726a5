package com.solrato.ywk.data.net.login;

import android.support.annotation.Keep;

@Keep
public class GetMsgCodeBean {
    private String mobile;

    /**
     * The argument is stored as the mobile value even though it is named code.
     */
    public GetMsgCodeBean(String code) {
        mobile = code;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns this, so calls can be chained.
     */
    public GetMsgCodeBean setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }
}
