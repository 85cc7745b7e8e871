/*
 * Drives a panel animation's side effects. The target view is made visible when the animation
 * starts. When it ends, the panel is laid out again and its currentAnimation is cleared, so the
 * panel records that no animation is running.
 */
package selection;

import android.view.View;
import android.view.animation.Animation;

import com.bramerel.gallery.multiselection.Multi_VerticalSlidingPanel;

public final class PanelAnimationListener implements Animation.AnimationListener {

    public final Multi_VerticalSlidingPanel panel;
    public final View view;

    public PanelAnimationListener(Multi_VerticalSlidingPanel panel, View view) {

        this.panel = panel;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.panel.requestLayout();
        this.panel.currentAnimation = null;


    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
