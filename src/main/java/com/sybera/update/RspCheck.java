package com.sybera.update;

/**
 * Answer of the account check: errorCode "200" means activated, else resultData tells why not.
 */
public class RspCheck {
    public boolean resultStatus;
    public String errorCode;
    public String resultData;
}
