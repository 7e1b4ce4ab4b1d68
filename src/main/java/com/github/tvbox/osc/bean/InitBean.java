package com.github.tvbox.osc.bean;

/**
 * Init info of the backend: the addresses of the images the WeiXin dialogs show.
 */
public class InitBean {
    public Msg msg;

    public static class Msg {
        public String uiButtonadimg;
        public String uiButtonadimg3;
    }
}
