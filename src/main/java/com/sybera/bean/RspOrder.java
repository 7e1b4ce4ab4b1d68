package com.sybera.bean;

/**
 * resultData is the pay link that the QR code shows.
 */
public class RspOrder {
    public boolean resultStatus;
    public String resultData;
}
