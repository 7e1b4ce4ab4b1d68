package com.github.tvbox.osc.bean;

import java.util.List;

/**
 * A live channel of the config; the first of its stream URLs is played.
 */
public class LiveChannel {
    public String name;
    public List<String> urls;
}
