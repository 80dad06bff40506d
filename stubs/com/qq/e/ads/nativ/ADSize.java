package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ad SDK's ADSize: the size of a template ad in dp, or FULL_WIDTH /
 * AUTO_HEIGHT.
 */
public class ADSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    private final int height;

    /**
     * Width is dropped here; the GDT ADSize keeps it.
     */
    public ADSize(int width, int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
