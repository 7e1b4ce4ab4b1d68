/*
 * The parsed answer of the recommended-app request; each RecApp holds one app's display fields and
 * its download url.
 */
package com.sybera.bean;

import java.util.List;

public class RspAppList {
    public boolean resultStatus;
    public List<RecApp> resultData;

    public static class RecApp {
        public String name;
        public String brief;
        public String versionName;
        public String size;
        public int downloadCount;
        public String iconUrl;
        public String url;
    }
}
