/*
 * Media-player prepared listener that starts playback as soon as preparation finishes and then
 * loops it.
 */
package ads.interstitial;

import android.media.MediaPlayer;

public final class LoopingVideoPlayer implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
    }
}
