/*
 * Passes each touch on the view to h.b.zzk of the host when h is set, and returns false so the
 * event stays unconsumed and the view still handles it.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.kf;

public final class AdTouchListener implements View.OnTouchListener {
	public final zzt adsHost;
    public AdTouchListener(zzt host) {
        this.adsHost = host;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        kf touchTarget = adsHost.h;
        if (touchTarget != null)
            touchTarget.b.zzk(event);
        return false;
    }
}
