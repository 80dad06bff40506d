/*
 * Groups, as static members, the secret prefix for backend keycodes, the fallback ad slot ids and
 * one mutable flag.
 */
package com.valdemex.doutoutiao;

/**
 * App-wide constants: the backend key secret and the default ad slot ids that
 * GameRecord falls back on when the backend sends none. The slot ids are placeholders.
 */
public class Constant {
    /** Secret prefix of every backend keycode MD5. */
    public static final String keyAppsecret = "valdemexdoutoutiao";

    /** Slot id handed to the answer-result screen. */
    public static final String CSJCHAPIN1 = "csj-result-interstitial";

    /**
     * The only non-final member: a process-wide flag any class may change, and it starts false on
     * every process start.
     */
    public static boolean isAdClickNum = false;

    public static final String GDTVIODPOSTID = "gdt-reward-video";
    public static final String CSJVIODPOSTID = "csj-reward-video";
    public static final String CSJGAMEVIODPOSTID = "csj-game-message";
    public static final String GDTCHAPING = "gdt-interstitial";
    public static final String CSJCHAPIN = "csj-me-message";
    public static final String BANKER = "gdt-banner";
    public static final String HALFSCREEN = "csj-interstitial";

    /**
     * These two slot ids are numeric and kept as long values, unlike the string ids above.
     */
    public static final long KUAISHOUVEDIO = 90010001L;
    public static final long KUAISHOUCHAPING = 90010002L;
}
