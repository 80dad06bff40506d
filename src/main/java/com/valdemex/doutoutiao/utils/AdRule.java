/*
 * Keeps one credit counter per ad kind for the screen rule and another for the answer rule, both
 * in the single instance from getInstance. exeMainRule and mainAddAd share the screen counters
 * through mainRule, which also sets the static isResume that blocks further screen ads.
 * showAnswerAd draws on its own counters and ignores isResume. All three entry points hold the
 * instance lock, so the credits never change concurrently.
 */
package com.valdemex.doutoutiao.utils;

import com.valdemex.doutoutiao.tools.CallBackRule;
import com.valdemex.doutoutiao.tools.GameRecord;

import java.util.Arrays;
import java.util.List;

/**
 * Decides which ad a screen shows. The shares come from the backend's rate lists in GameRecord
 * (main rows for the screens, answer rows for the answer result), each a list of percentages;
 * without them the defaults below hold. Every call adds each kind's share to its credit, and a
 * kind whose credit reaches 100 is shown (the larger credit first) and pays 100, so the choice is
 * deterministic and keeps to the shares. The callback runs on the caller's thread.
 */
public class AdRule {

    /** Main rule: percent of calls with an interstitial (kind 0) and with a reward video (1). */
    private static final List<String> MAIN_RATE = Arrays.asList("25", "25");
    /** Answer rule: percent with an interstitial now (0), a video on "next" (1), both (2). */
    private static final List<String> ANSWER_RATE = Arrays.asList("25", "25", "0");

    /**
     * True while a reward video this rule asked for is up: the screens clear it when the video
     * closes, and until then the screen rules ask for no more.
     */
    public static boolean isResume = false;

    private static AdRule adRule = null;

    private final int[] mainCredit = new int[2];
    private final int[] answerCredit = new int[3];
    private boolean isLoad;

    public static synchronized AdRule getInstance() {
        if (adRule == null) {
            adRule = new AdRule();
        }
        return adRule;
    }

    /** Set when the answer result is left by "next"; the next question may then get an ad. */
    public void setIsLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }

    /** On opening a screen: accept(0, share) for an interstitial, accept(1, share) for a video. */
    public synchronized void exeMainRule(CallBackRule callBackRule) {
        mainRule(callBackRule);
    }

    /** After a question's countdown, only when its result screen was left by "next". */
    public synchronized void mainAddAd(int answernum, CallBackRule callBackRule) {
        // isLoad is consumed here, so one "next" allows at most one try, and that try may still
        // show nothing.
        if (!isLoad) {
            return;
        }
        isLoad = false;
        mainRule(callBackRule);
    }

    /**
     * On the answer result: accept(0) an interstitial now, accept(1) a video on "next",
     * accept(2) both; the second value is the share. Right answers use the first answer row,
     * wrong ones the second when there is one.
     */
    public synchronized void showAnswerAd(int answernum, boolean isWin, CallBackRule callBackRule) {
        List<List<String>> rows = GameRecord.getInstance().getAnswerPro();
        // An empty row list means the defaults are used. A wrong answer with only one row falls
        // back to row 0.
        List<String> rate = rows.isEmpty() ? ANSWER_RATE : rows.get(!isWin && rows.size() > 1 ? 1 : 0);
        int kind = next(answerCredit, rate);
        if (kind >= 0) {
            callBackRule.accept(kind, share(rate, kind));
        }
    }

    private void mainRule(CallBackRule callBackRule) {
        // Returning before next() also means no credit builds up while a video is on screen.
        if (isResume) {
            return;
        }
        List<List<String>> rows = GameRecord.getInstance().getMainPro();
        List<String> rate = rows.isEmpty() ? MAIN_RATE : rows.get(0);
        int kind = next(mainCredit, rate);
        if (kind < 0) {
            return;
        }
        // kind can only be 0 or 1 here, since mainCredit has two slots, so only a video sets
        // isResume.
        if (kind != 0) {
            isResume = true;
        }
        callBackRule.accept(kind, share(rate, kind));
    }

    /** Adds the shares to the credits; returns the kind to show, or -1 for none. */
    private static int next(int[] credit, List<String> rate) {
        // With the default 25/25 row, calls 1 to 3 raise both credits to 75 and show nothing. Call
        // 4 brings both to 100; the tie goes to kind 0 because a later kind must be strictly
        // larger, and kind 0 drops back to 0. Call 5 makes the credits 25 and 125, shows kind 1
        // and leaves 25 and 25. A share of 100 or more picks some kind on every call.
        int kind = -1;
        for (int i = 0; i < credit.length; i++) {
            credit[i] += share(rate, i);
            if (credit[i] >= 100 && (kind < 0 || credit[i] > credit[kind])) {
                kind = i;
            }
        }
        if (kind >= 0) {
            credit[kind] -= 100;
        }
        return kind;
    }

    private static int share(List<String> rate, int kind) {
        // Kinds beyond the row's length get 0. An entry that is not a number makes
        // Integer.parseInt throw NumberFormatException.
        return kind < rate.size() ? Integer.parseInt(rate.get(kind).trim()) : 0;
    }
}
