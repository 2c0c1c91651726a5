/*
 * Holds one mobile number string, set at construction and replaceable through a setter that
 * returns this same instance, so calls can be chained.
 */
package com.solrato.ywk.data.net.login;

import android.support.annotation.Keep;

@Keep
public class GetMsgCodeBean {
    private String mobile;

    public GetMsgCodeBean(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public GetMsgCodeBean setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }
}
