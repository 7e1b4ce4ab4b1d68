/*
 * The parsed getUser answer: the device's VIP state, its title and the user's goods.
 */
package com.sybera.bean;

import java.util.List;

public class RspUser {
    public boolean resultStatus;
    public User resultData;

    public static class User {
        public boolean vip;
        public String vipTitle;
        public List<Goods> goodsList;
    }
}
