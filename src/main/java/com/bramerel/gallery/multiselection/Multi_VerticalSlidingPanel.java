package com.bramerel.gallery.multiselection;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Holds two children: the screen's content and, over it, a panel that slides up from the bottom.
 * Collapsed, the panel shows its android:minHeight (or else its drag view) at the bottom and the
 * content fills the rest; expanded, it covers the whole view. Slide offset 0 is expanded and 1 is
 * collapsed. A tap on the drag view toggles the panel, and dragging it moves the panel.
 */
public class Multi_VerticalSlidingPanel extends ViewGroup {

    /**
     * EXPANDED corresponds to offsets below 0.5 and COLLAPSED to 0.5 and above.
     */
    public enum SlideState {EXPANDED, COLLAPSED}

    public interface PanelSlideListener {
        void onPanelExpanded(View panel);

        void onPanelCollapsed(View panel);

        void onPanelAnchored(View panel);

        void onPanelShown(View panel);
    }

    /**
     * This starts as COLLAPSED to match the initial offset of 1. It changes only in settle, so a
     * drag in progress does not change it.
     */
    public SlideState slideState = SlideState.COLLAPSED;
    /**
     * While true, touches neither drag nor toggle the panel.
     */
    public boolean slideLocked = false;
    /**
     * A show/hide animation running on the panel, cleared by PanelAnimationListener when it ends.
     */
    public Animation currentAnimation;

    /**
     * The header region: its presses and drags move the panel, and its height is the collapsed
     * height when no minHeight is set.
     */
    private View dragView;
    private boolean dragViewTouchEvents;
    private PanelSlideListener panelSlideListener;
    /**
     * The offset is clamped to 0 to 1 and turned into the panel's translationY.
     */
    private float slideOffset = 1.0f;
    /**
     * The running slide animation, cancelled when a new one starts.
     */
    private ValueAnimator slideAnimator;
    /**
     * The minimum vertical movement before a press becomes a drag.
     */
    private final int touchSlop;
    private float downY;
    /**
     * The offset at the press; drag moves are measured from it rather than added step by step.
     */
    private float downOffset;
    private boolean downInDragView;
    /**
     * Set once movement passes the slop or the event is intercepted, so later moves need no second
     * slop check.
     */
    private boolean dragging;

    public Multi_VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragView(View view) {
        dragView = view;
    }

    /**
     * True lets the drag view's own children (buttons in the header) take their touches; a drag
     * that starts on them still moves the panel.
     */
    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    /**
     * Child 1 is the panel and child 0 the content.
     */
    private View panel() {
        return getChildAt(1);
    }

    /**
     * The panel's minHeight wins when positive. Otherwise the drag view's measured height is used,
     * and 0 when there is no drag view, which slides the panel fully out.
     */
    private int collapsedHeight() {
        View panel = panel();
        int height = panel.getMinimumHeight();
        return height > 0 || dragView == null ? height : dragView.getMeasuredHeight();
    }

    /**
     * How far the panel moves between expanded and collapsed.
     */
    private int slideRange() {
        // For example, a 1920 px view with a 200 px collapsed height gives a range of 1720.
        return Math.max(0, getHeight() - collapsedHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // The panel is measured first so the drag view inside it has a current measured height
        // before collapsedHeight reads it.
        panel().measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The content stops where the collapsed panel begins, so the panel never covers it while
        // collapsed.
        int contentHeight = Math.max(0, height - collapsedHeight());
        getChildAt(0).measure(widthSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        View panel = panel();
        // Both children sit at the top; the panel's position comes only from translationY.
        panel.layout(0, 0, panel.getMeasuredWidth(), panel.getMeasuredHeight());
        // Reapplied here because the range depends on the height, which a new layout may change.
        applyOffset(slideOffset);
    }

    private void applyOffset(float offset) {
        slideOffset = Math.max(0.0f, Math.min(1.0f, offset));
        // With range 1720, offset 1 puts the panel at 1720, offset 0.5 at 860 and offset 0 at the
        // top.
        panel().setTranslationY(slideRange() * slideOffset);
    }

    /**
     * Animates the panel to the offset: 0 expands it, 1 collapses it. The state changes and the
     * listener hears of it once the panel arrives.
     */
    public void smoothSlideTo(float offset) {
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        final float target = offset;
        // The animation starts from the current offset, so one interrupted mid-drag or mid-slide
        // continues smoothly.
        slideAnimator = ValueAnimator.ofFloat(slideOffset, target);
        slideAnimator.setDuration(250);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling an animator also reports its end. Without this flag, the replaced
                // animation would settle at its old target.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    // The end state is reached only through settle, so the listener hears just of
                    // slides that arrive.
                    settle(target);
                }
            }
        });
        slideAnimator.start();
    }

    private void settle(float offset) {
        applyOffset(offset);
        // The threshold is 0.5, the same as in the enum's mapping; the listener is told only when
        // the state actually changes.
        SlideState state = offset < 0.5f ? SlideState.EXPANDED : SlideState.COLLAPSED;
        if (state == slideState) {
            return;
        }
        slideState = state;
        if (panelSlideListener != null) {
            if (state == SlideState.EXPANDED) {
                panelSlideListener.onPanelExpanded(panel());
            } else {
                panelSlideListener.onPanelCollapsed(panel());
            }
        }
    }

    private boolean isInDragView(MotionEvent event) {
        if (dragView == null) {
            return false;
        }
        // Both positions are taken on screen, so the test works however deeply the drag view is
        // nested.
        int[] drag = new int[2];
        int[] self = new int[2];
        dragView.getLocationOnScreen(drag);
        getLocationOnScreen(self);
        float x = self[0] + event.getX();
        float y = self[1] + event.getY();
        return x >= drag[0] && x < drag[0] + dragView.getWidth() && y >= drag[1] && y < drag[1] + dragView.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Fewer than two children means there is no panel to move.
        if (slideLocked || getChildCount() < 2) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here because once an interception takes over, onTouchEvent does not see
                // this press and relies on these values.
                downY = event.getY();
                downOffset = slideOffset;
                downInDragView = isInDragView(event);
                dragging = false;
                // With child touches off, a press on the drag view is taken at once and its
                // children never see it. With them on, the children get the press and the panel
                // takes over only on a drag.
                return downInDragView && !dragViewTouchEvents;
            case MotionEvent.ACTION_MOVE:
                if (downInDragView && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    // Setting dragging lets onTouchEvent move the panel on the very next event
                    // without another slop check.
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (slideLocked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downOffset = slideOffset;
                downInDragView = isInDragView(event);
                dragging = false;
                // Touches outside the drag view are declined so they go to the content.
                return downInDragView;
            case MotionEvent.ACTION_MOVE:
                if (downInDragView && (dragging || Math.abs(event.getY() - downY) > touchSlop)) {
                    dragging = true;
                    int range = slideRange();
                    if (range > 0) {
                        // The finger's travel is divided by the range. Starting collapsed at 1 and
                        // moving up 430 px over a range of 1720 gives 0.75; applyOffset clamps
                        // overshoot.
                        applyOffset(downOffset + (event.getY() - downY) / range);
                    }
                }
                return downInDragView;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // A released drag snaps to the nearer end: below 0.5 expands and 0.5 or more
                    // collapses.
                    smoothSlideTo(slideOffset < 0.5f ? 0.0f : 1.0f);
                } else if (downInDragView) {
                    // A press and release without a drag toggles the panel from its current state.
                    smoothSlideTo(slideState == SlideState.EXPANDED ? 1.0f : 0.0f);
                }
                dragging = false;
                return downInDragView;
            default:
                // A cancel clears the drag without snapping, so the panel stays at its current
                // offset.
                dragging = false;
                return false;
        }
    }
}
