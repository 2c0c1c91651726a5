/*
 * Maps an environment type (0 dev, 1 QA, 2 stage, 3 production) to a base business address and
 * keeps one cached instance. The type is stored through DataManager under KEY_SERVER_TYPE.
 * getProvider() builds the cache lazily from that value, and setServerType both stores a new type
 * and rebuilds the cache.
 */
package com.solrato.ywk.login;

import com.solrato.base.db.dao.DataManager;

/**
 * server
 */
public final class ServerUrl {

    public static final int TYPE_DEV = 0;
    public static final int TYPE_QA = 1;
    public static final int TYPE_STAGE = 2;
    public static final int TYPE_PRO = 3;


    /**
     * QA
     */
    public static final String QA_BIZ = "https://test.app.example/crm/v10000/";

    /**
     * 生产
     */
    public static final String PRO_BIZ = "https://app.example/crm/v10000/";

    /**
     * dev
     */
    public static final String DEV_BIZ = "http://dev.app.example/crm/v10000/";

    /**
     * prev
     */
    public static final String STAGE_BIZ = "http://pre.app.example/crm/v10000/";

    /**
     * Cached instance; null until the first getProvider() or setServerType call.
     */
    private static ServerUrl provider;

    /**
     * 获取服务地址
     */
    public static ServerUrl getProvider() {
        // Built once from the stored type; after that a new type takes effect only through
        // setServerType, which replaces this cache.
        if (provider == null) {
            provider = getProvider(getServerType());
        }
        return provider;
    }

    public static ServerUrl getProvider(int serverType) {
        ServerUrl url = new ServerUrl();
        // Unknown types, such as -1 or 7, get the production address, the same as TYPE_PRO.
        switch (serverType) {
            case TYPE_PRO:
                url.setBiz(PRO_BIZ);
                break;
            case TYPE_QA:
                url.setBiz(QA_BIZ);
                break;
            case TYPE_DEV:
                url.setBiz(DEV_BIZ);
                break;

            case TYPE_STAGE:
                url.setBiz(STAGE_BIZ);
                break;
            default:
                url.setBiz(PRO_BIZ);
                break;
        }
        // The setting crm.biz (a system property, unset on a phone) points every type at another
        // address, such as the stand-in backend on this machine.
        String biz = System.getProperty("crm.biz");
        if (biz != null) {
            url.setBiz(biz);
        }
        return url;
    }

    /**
     * getProvider sets only biz, so newWeb and web stay null unless a caller sets them; setNewWeb
     * returns this for chaining.
     */
    public String getNewWeb() {
        return newWeb;
    }

    public ServerUrl setNewWeb(String newWeb) {
        this.newWeb = newWeb;
        return this;
    }

    /**
     * 新运营后台服务
     */
    private String newWeb;

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    private String web;

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    private String biz;


    public static void setServerType(int type) {
        // The type is stored before the cache is rebuilt, so getServerType and getProvider() agree
        // as soon as this returns.
        DataManager.putInt("KEY_SERVER_TYPE", type);
        provider = getProvider(type);
    }

    public static int getServerType() {
        synchronized (ServerUrl.class) {
            // -1 means nothing is stored and becomes TYPE_PRO, so a fresh install uses production;
            // a stored value outside 0 to 3 is returned as is.
            int result = DataManager.getInt("KEY_SERVER_TYPE", -1);

            if (result == -1) {
                result = TYPE_PRO;
            }
            return result;
        }
    }

}
