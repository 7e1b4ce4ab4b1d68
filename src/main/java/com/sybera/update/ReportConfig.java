package com.sybera.update;

import java.io.Serializable;

/**
 * Live channel names of the home buttons, saved under "config_key".
 */
public class ReportConfig implements Serializable {
    public String liveChannel;
    public String oldMovie;
    public String music;
    public String justsoso;
}
