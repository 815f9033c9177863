package com.melnonex.shugege.model;

/**
 * Extension settings read at start from res/raw/ext_config.json.
 */
public class ExtConfig {
    private int enable_wx_login;

    public int getEnableWxLogin() {
        return enable_wx_login;
    }
}
