package com.valdemex.doutoutiao.tools;

/**
 * Single-method callback that receives two int values, the ad kind and its share.
 */
public interface CallBackRule {
    void accept(int kind, int share);
}
