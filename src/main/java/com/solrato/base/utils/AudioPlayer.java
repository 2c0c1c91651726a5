/*
 * Wraps one shared MediaPlayer for playing audio from a URL. playUrl releases any previous player,
 * builds a new one with this object as every listener, and prepares it; onPrepared then starts
 * playback. pause and play act on the current player, while stop releases it and nulls the field,
 * so play does nothing until the next playUrl.
 */
package com.solrato.base.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 音乐播放器
 */
public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    /**
     * Created eagerly, together with the Timer field, whose constructor starts a background
     * thread.
     */
    private static AudioPlayer instance = new AudioPlayer();
    public MediaPlayer mediaPlayer;
    private Timer mTimer = new Timer();

    public static AudioPlayer getInstance() {
        return instance;
    }

    public void play() {
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    public void playUrl(String url) {
        try {
            if (mediaPlayer != null)
                mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);

            // Calling reset on a freshly created player leaves it idle and ready for
            // setDataSource.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepare is synchronous and blocks the calling thread until the source is ready,
            // including over the network.
            mediaPlayer.prepare();
        } catch (Throwable t) {
            t.printStackTrace();
            // A failed setup releases the new player and nulls the field, so the other methods
            // skip it.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void pause() {
        if (mediaPlayer != null)
            mediaPlayer.pause();
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // Release frees native resources; the player cannot be reused afterwards, hence the
            // null.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 通过onPrepared播放
     */
    public void onPrepared(MediaPlayer mp) {
        // Playback begins here, after preparation, not in playUrl itself.
        mp.start();
        Log.d("mediaPlayer", "onPrepared");
    }

    public void onCompletion(MediaPlayer mp) {
        Log.d("mediaPlayer", "onCompletion");
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {//percent : 0 ~ 100
        // This reads the duration from the field, not from the mp argument.
        Log.d("percent", "mediaPlayer.getDuration()" + mediaPlayer.getDuration() + "    percent: " + percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d("mediaPlayer", "onError");
        // Returning false makes MediaPlayer go on to call onCompletion after an error.
        return false;
    }

    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (mediaPlayer == null)
                return;
        }

    };
}
