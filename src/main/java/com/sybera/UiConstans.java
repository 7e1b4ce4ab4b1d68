/*
 * Shared constants: remote URLs are built by joining endpoint paths onto two base hosts, one for
 * the app API and one for static files. The file also holds a search URL prefix and the string
 * keys under which the settings screen stores night mode, traffic saving and font size.
 */
package com.sybera;

public interface UiConstans {
    public static final String HOST = "http://203.0.113.20:37037";
    public static final String HOST_FILE = "http://203.0.113.10:8080";


    public static final String INIT_INFO_URL = HOST + "/tvbox/app/getMeAd";
    public static final String AUTO_INIT_INFO_URL = HOST + "/tvbox/app/getMeAutoAd";

    public static final String WX_QRCODE = HOST_FILE + "/app/wx_qrcode.png";

    public static final String APP_QRCODE = HOST_FILE + "/app/app_qrcode.png";
    /**
     * The settings screen opens this download address in a browser and also encodes it as an
     * on-device QR code.
     */
    public static final String GO_BROWSER_URL = HOST_FILE + "/app/tv.apk";


    public static final boolean bUseCase = true;

    /**
     * The URL ends at the year_range= parameter, so callers must append the range value.
     */
    public static final String DOU_BAN_URL = "https://movie.douban.com/j/new_search_subjects?year_range=";

    public static final String PRE_KEY_USER = "user_key";
    public static final String PRE_KEY_CONFIG = "config_key";
    public static final String PRE_KEY_HOME_FIRST = "pre_key_home_first";

    public static final String PRE_KEY_ACTIVED = "pre_key_actived";


    /**
     * 开机自启动key
     */
    public static final String PRE_KEY_AUTO_START = "PRE_KEY_auto_start";

    /**
     * This key holds the computed font size, while the next key holds the chosen item index from 0
     * to 2.
     */
    public static final String PREFERENCE_KEY_FONT_SIZE = "font_size";
    public static final String PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM = "font_size_checked";
    public static final String PREFERENCE_NIGHT = "night";
    public static final String PREFERENCE_SAVE_liuliang = "save_liu_liang";


}
