/*
 * Holds one parsed reply: error number, message and payload; err is fixed at construction while
 * message and result can be replaced.
 */
package com.solrato.base.net;

/**
 * 响应结果封装类
 */

public class RequestResult<T> {
    private String msg;
    private T res;
    private int err;

    public RequestResult (int err,String msg,T res) {
        this.msg = msg;
        this.res = res;
        this.err = err;
    }

    public String getMessage () {
        return msg;
    }

    public void setMessage (String message) {
        this.msg = message;
    }

    public T getResult () {
        return res;
    }

    public void setResult (T result) {
        this.res = result;
    }

    public int getErr (){
        return err;
    }
}
