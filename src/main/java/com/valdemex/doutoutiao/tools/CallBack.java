/*
 * Single-method callback that hands one String value to its receiver.
 */
package com.valdemex.doutoutiao.tools;

public interface CallBack {
    void accept(String value);
}
