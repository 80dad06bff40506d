package com.qq.e.comm.util;

/**
 * Stand-in for the GDT ad SDK's VideoAdValidity: whether a loaded reward video can be shown.
 */
public enum VideoAdValidity {
    VALID("the ad is ready to show"),
    NONE_CACHE("the ad is loaded but its video is not cached yet"),
    SHOWED("the ad was already shown"),
    OVERDUE("the ad has expired");

    private final String message;

    VideoAdValidity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
