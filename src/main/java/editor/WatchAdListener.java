/*
 * Positive action of the pro-emoji dialog. If the activity holds a loaded rewarded ad, it shows
 * the ad and calls loadEmojiPreview only from the reward callback. Otherwise it shows a short
 * toast and does nothing else.
 */
package editor;

import android.widget.Toast;

import com.mibenex.emoji.EmojiBackgroundActivity;

import gifdialog.GifDialogListener;

/**
 * "Watch AD" in the pro-emoji dialog: shows the rewarded ad and, once the reward is earned,
 * unlocks the chosen emoji. Without a loaded ad the emoji stays locked.
 */
public class WatchAdListener implements GifDialogListener {
    public final EmojiBackgroundActivity activity;

    public WatchAdListener(EmojiBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (activity.rewardedAd != null) {
            // The lambda runs only when the reward is earned, so leaving the ad early unlocks
            // nothing.
            activity.rewardedAd.show(activity, rewardItem -> activity.loadEmojiPreview());
        } else {
            Toast.makeText(activity, "The ad isn't ready yet, please try again later", Toast.LENGTH_SHORT).show();
        }
    }
}
