/*
 * Re-tints mainImageView whenever mSeekBar1 moves, using the progress as
 * ActivityInvisible.colorIndex into colorPalette.
 */
package com.landaria.view.viewpager.activity;

import android.widget.SeekBar;

public final class BlendAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Progress indexes colorPalette directly, so the bar must stay within 0 to 20, and
    // Activity_Viewpager.cutBitmap must be non-null before it changes.
    ActivityInvisible.colorIndex = progress;
    ActivityInvisible.mainImageView.setImageBitmap(ActivityInvisible.applyColorFilter(Activity_Viewpager.cutBitmap, ActivityInvisible.colorPalette[ActivityInvisible.colorIndex]));
    if (fromUser) {
       ActivityInvisible.colorIndex = ActivityInvisible.mSeekBar1.getProgress();
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
  }
}
