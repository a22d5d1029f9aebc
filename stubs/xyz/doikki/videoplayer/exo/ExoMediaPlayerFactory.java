/*
 * DKPlayer's real factory builds an ExoMediaPlayer on ExoPlayer; this one builds
 * AndroidMediaPlayer instead.
 */
package xyz.doikki.videoplayer.exo;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

/**
 * Stand-in for DKPlayer's ExoPlayer core (player-exo and ExoPlayer are not served). It keeps the
 * core's name, so the app can still switch cores and tell them apart, and plays through Android's
 * MediaPlayer.
 */
public class ExoMediaPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {
    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
