/*
 * Callback reporting whether a navigation bar is present and its height.
 */
package com.valdemex.doutoutiao.tools;

public interface OnNavigationStateListener {
    void onNavigationState(boolean present, int navigationBarHeight);
}
