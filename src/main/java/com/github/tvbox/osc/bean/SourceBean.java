package com.github.tvbox.osc.bean;

/**
 * A video site of the config: its CMS API address, and searchable 1 when the search screen asks it.
 */
public class SourceBean {
    public String key;
    public String name;
    public String api;
    public int searchable;

    public String getName() {
        return name;
    }
}
