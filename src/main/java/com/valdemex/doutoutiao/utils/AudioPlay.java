/*
 * Loads the three effects once into a SoundPool when the singleton is made, and creates the
 * looping music player lazily on the first onResume. Effects and music are independent: onPause
 * and onResume touch only the MediaPlayer.
 */
package com.valdemex.doutoutiao.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.valdemex.doutoutiao.R;

/**
 * Sound singleton: short effects (click, right answer, wrong answer) through a SoundPool and
 * the looping background music through a MediaPlayer, paused for ads and resumed after.
 */
public class AudioPlay {
    private static AudioPlay audioPlay = null;

    private SoundPool soundPool;
    private int clickId, winId, lostId;
    private MediaPlayer bgPlayer;

    private AudioPlay(Context context) {
        // At most three effects can play at the same time.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        clickId = soundPool.load(context, R.raw.click, 1);
        winId = soundPool.load(context, R.raw.win, 1);
        lostId = soundPool.load(context, R.raw.lost, 1);
    }

    public static AudioPlay getInstance(Context context) {
        if (audioPlay == null) {
            // The application context is kept rather than the caller's, so the singleton never
            // holds an Activity.
            audioPlay = new AudioPlay(context.getApplicationContext());
        }
        return audioPlay;
    }

    /** Click sound. */
    public void onAudio(Context context) {
        // Full volume on both sides, priority 1, no loop (0) and normal rate (1f).
        soundPool.play(clickId, 1f, 1f, 1, 0, 1f);
    }

    /** Right-answer sound. */
    public void onAudioWin(Context context) {
        soundPool.play(winId, 1f, 1f, 1, 0, 1f);
    }

    /** Wrong-answer sound. */
    public void onAudioLost(Context context) {
        soundPool.play(lostId, 1f, 1f, 1, 0, 1f);
    }

    /** Pauses the background music. */
    public void onPause() {
        if (bgPlayer != null && bgPlayer.isPlaying()) {
            bgPlayer.pause();
        }
    }

    /** Starts the background music on first call, resumes it after onPause. */
    public void onResume(Context context) {
        if (bgPlayer == null) {
            // MediaPlayer.create returns null when the player cannot be prepared.
            bgPlayer = MediaPlayer.create(context.getApplicationContext(), R.raw.background);
            // bgPlayer stays null after a failed create, so each later onResume tries again.
            if (bgPlayer == null) {
                return;
            }
            bgPlayer.setLooping(true);
        }
        // create returns a player that is already prepared, so start can follow without a prepare
        // call.
        if (!bgPlayer.isPlaying()) {
            bgPlayer.start();
        }
    }
}
