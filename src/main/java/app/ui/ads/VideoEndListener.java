/*
 * Video lifecycle callback whose end-of-video handler only runs the base class's behavior.
 */
package app.ui.ads;

import com.google.android.gms.ads.VideoController;

public final class VideoEndListener extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
