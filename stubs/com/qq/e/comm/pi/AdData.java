package com.qq.e.comm.pi;

/**
 * Stand-in for the GDT ad SDK's AdData: what a loaded template ad holds.
 */
public interface AdData {
    String getTitle();

    String getDesc();

    /** 2 for a video ad. */
    int getAdPatternType();

    <T> T getProperty(Class<T> type);

    String getECPMLevel();

    int getVideoDuration();

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
