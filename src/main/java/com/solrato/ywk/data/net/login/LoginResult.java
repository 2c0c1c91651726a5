package com.solrato.ywk.data.net.login;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录结果: the token, the user and the roles the user may act in. roleCode names the role in use;
 * it is changed and saved again when the user switches roles.
 */
@Keep
public class LoginResult {
    private String accessToken;
    private String mobile;
    private String trueName;
    /**
     * Id of the user's own role at login.
     */
    private int roleId;
    /**
     * Code of the role in use, sent as the "role" header.
     */
    private String roleCode;
    private List<RolesBean> roles;

    public String getAccessToken() {
        return accessToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTrueName() {
        return trueName;
    }

    public int getRoleId() {
        return roleId;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    /**
     * Never null: no roles give an empty list.
     */
    public List<RolesBean> getRoles() {
        return roles == null ? new ArrayList<RolesBean>() : roles;
    }

    /**
     * The names of all roles, in order, as offered for switching.
     */
    public List<String> getRole() {
        List<String> names = new ArrayList<>();
        for (RolesBean bean : getRoles()) {
            names.add(bean.getName());
        }
        return names;
    }

    /**
     * One role with its menus. menuV1 holds the first-level entries, each with its second-level
     * entries in menuV2; a second-level entry opens a web page by its url.
     */
    @Keep
    public static class RolesBean {
        private int id;
        private String code;
        private String name;
        private List<MenuV1Bean> menuV1;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<MenuV1Bean> getMenuV1() {
            return menuV1;
        }

        @Keep
        public static class MenuV1Bean {
            private String name;
            private List<MenuV2Bean> menuV2;

            public String getName() {
                return name;
            }

            public List<MenuV2Bean> getMenuV2() {
                return menuV2;
            }

            @Keep
            public static class MenuV2Bean {
                private String code;
                private String name;
                private String url;

                public String getCode() {
                    return code;
                }

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
