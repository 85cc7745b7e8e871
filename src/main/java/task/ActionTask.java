/*
 * Deferred action whose integer mode is fixed at construction. Subclasses supply perform(), and
 * the final proceed() is the single entry point that runs it.
 */
package task;

/**
 * An action that waits for an interstitial ad to finish. The ad manager keeps it in
 * InterstitialAdManager.pendingCallback and calls proceed() once the ad is closed, fails to show
 * or fails to load; proceed() runs the action.
 */
public abstract class ActionTask {

    public final int mode;

    public ActionTask(int mode) {
        this.mode = mode;
    }

    public abstract void perform();

    public final void proceed() {
        perform();
    }
}
