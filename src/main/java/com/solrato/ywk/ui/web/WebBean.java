package com.solrato.ywk.ui.web;

import java.io.Serializable;

/**
 * A web page to open in XWalkWebViewActivity: the title shown over it and its address. Passed as
 * the "web_url" extra.
 */
public class WebBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
