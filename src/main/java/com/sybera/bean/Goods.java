package com.sybera.bean;

/**
 * id is 1-based, the goods' position in the user's list plus one.
 */
public class Goods {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
