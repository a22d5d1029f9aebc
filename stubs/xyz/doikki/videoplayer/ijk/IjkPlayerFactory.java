/*
 * DKPlayer's real factory builds an IjkPlayer on native ijkplayer; this one builds
 * AndroidMediaPlayer instead.
 */
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

/**
 * Stand-in for DKPlayer's ijkplayer core (player-ijk and its native libraries are not served). It
 * keeps the core's name, so the app can still switch cores and tell them apart, and plays through
 * Android's MediaPlayer.
 */
public class IjkPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {
    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
