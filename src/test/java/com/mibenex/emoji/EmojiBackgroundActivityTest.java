/*
 * Tests the emoji background editor, reusing the blur test's helpers to open it from its home tile
 * with request code 2040 and to move the strength bar. The photo, the emoji drawable and the emoji
 * list all arrive asynchronously, so open waits for every one of them and for a main frame sized
 * to the 120:160 photo. The checks cover the capture of blur, emoji and person in their layers and
 * the save to the share screen. They also check that a pro emoji stays unchanged when no reward ad
 * is ready, and that a free emoji whose download fails leaves the current one.
 */
package com.mibenex.emoji;

import static com.mibenex.emoji.BlurBackgroundActivityTest.openFromHome;
import static com.mibenex.emoji.BlurBackgroundActivityTest.slide;
import static com.mibenex.emoji.TestPhotos.PERSON;
import static com.mibenex.emoji.TestPhotos.personPixels;
import static com.mibenex.emoji.TestPhotos.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.photo.editor.photo.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import editor.EmojiAdapter;
import editor.WatchAdListener;
import store.AdDataHolder;

/** Emoji background: the blurred photo, an emoji over it and the cut-out person on top. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojiBackgroundActivityTest {

    static EmojiBackgroundActivity open(String name) throws Exception {
        EmojiBackgroundActivity activity = (EmojiBackgroundActivity) openFromHome(R.id.lin_Emoji, 2040, TestPhotos.photo(name, true));
        // Each of these is filled by separate background loading, so all must hold before the test
        // touches the views.
        waitFor("the photo, the emoji and the list", () -> activity.sourceBitmap != null && activity.mainFrame != null
                && activity.mainFrame.getHeight() == activity.mainFrame.getWidth() * 160 / 120
                && activity.emojiImage.getDrawable() != null && activity.adapter != null);
        return activity;
    }

    /** Taps item position of the emoji strip. */
    static void tapEmoji(EmojiBackgroundActivity activity, int position) {
        // A holder is created and bound by hand for the position, so the click listener set during
        // binding exists without the RecyclerView laying out; view type 0 is passed.
        EmojiAdapter.Holder holder = activity.adapter.createViewHolder(activity.recyclerView, 0);
        activity.adapter.bindViewHolder(holder, position);
        holder.clickArea.performClick();
    }

    @Test
    public void emojiFromHomeTileLayersBlurEmojiAndPersonAndSaves() throws Exception {
        EmojiBackgroundActivity activity = open("emoji.png");
        SeekBar bar = activity.findViewById(R.id.sketchValue);
        slide(bar, 2);
        Bitmap light = EmojiBackgroundActivity.captureMainFrame(activity);
        slide(bar, 25);
        Bitmap strong = EmojiBackgroundActivity.captureMainFrame(activity);
        assertFalse(light.sameAs(strong));
        int w = strong.getWidth(), h = strong.getHeight();
        // On the photo's 120x160 scale the centre is (60, 80), inside the person's block of
        // columns 40-79 and rows 40-119; row h/5, 32 on that scale, lies above the block.
        assertEquals(PERSON, strong.getPixel(w / 2, h / 2));
        // The emoji (an amber disc) shows above the person's head, in front of the blurred photo.
        assertEquals(Color.rgb(0xFF, 0xC1, 0x07), strong.getPixel(w / 2, h / 5));

        // Saving may complete on a background thread, so the test polls for the share screen's
        // intent.
        activity.findViewById(R.id.btnSave).performClick();
        waitFor("the share screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        Bitmap jpeg = TestPhotos.read(new File(share.getData().getPath()));
        assertEquals(w, jpeg.getWidth());
        assertEquals(h, jpeg.getHeight());
        // As in the blur test, more than a tenth of the saved pixels must stay near the person's
        // colour after JPEG compression.
        assertTrue(personPixels(jpeg) > w * h / 10);
    }

    /**
     * "Watch AD" of the pro-emoji dialog. The dialog itself cannot be shown here: its
     * GifImageView needs android-gif-drawable's native library, which a JVM cannot load.
     */
    @Test
    public void proEmojiStaysLockedWithoutARewardAd() throws Exception {
        EmojiBackgroundActivity activity = open("pro.png");
        Drawable before = activity.emojiImage.getDrawable();
        // Position 1 of the list must be a pro item for this check to mean anything.
        assertTrue(AdDataHolder.proFlags.get(1));
        // Sets the emoji the dialog would have chosen, then runs its Watch AD handler directly,
        // since the dialog itself can't be shown.
        activity.emojiUrl = AdDataHolder.backgroundUrls.get(1);
        new WatchAdListener(activity).onClick();
        // With no reward ad loaded, the handler's visible effect is this toast.
        assertEquals("The ad isn't ready yet, please try again later", ShadowToast.getTextOfLatestToast());
        // Draining the looper lets any queued work run before the test checks that nothing
        // changed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(before, activity.emojiImage.getDrawable());
        // No download dialog was ever created.
        assertNull(activity.downloadDialog);
    }

    @Test
    public void freeEmojiThatCannotBeDownloadedKeepsTheCurrentOne() throws Exception {
        // The network is made validated before the editor opens, so the activity sees a connection
        // when the emoji is tapped.
        TestPhotos.online();
        EmojiBackgroundActivity activity = open("free.png");
        Drawable before = activity.emojiImage.getDrawable();
        tapEmoji(activity, 0);
        // Tapping a free emoji shows the download dialog at once.
        assertTrue(activity.downloadDialog.isShowing());
        // The download can't complete in the test environment; the wait ends when the dialog
        // closes.
        waitFor("the download to end", () -> !activity.downloadDialog.isShowing());
        // After the failure the same drawable object remains, and the activity stays open.
        assertSame(before, activity.emojiImage.getDrawable());
        assertFalse(activity.isFinishing());
    }
}
