/*
 * Response holder with a status flag, an error message and a list of image entries with their text
 * and URLs.
 */
package com.sybera.bean;

import java.util.List;

public class RspImgList {
    public String errorMessage;
    public List<ImgBean> resultData;
    public boolean resultStatus;

    public class ImgBean {
        public String brief;
        public String searchWd;
        public String title;
        public String url;
        public String videoUrl;
    }
}
