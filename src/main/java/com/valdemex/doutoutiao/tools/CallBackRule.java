package com.valdemex.doutoutiao.tools;

/**
 * Single-method callback that receives two int values, ad and map.
 */
public interface CallBackRule {
    void accept(int ad, int map);
}
