/*
 * Builds a jf from the host's context and afmaVersion, after calling if_.k on that context, and
 * returns it wrapped in a new kf; the work runs on whichever thread executes this Callable.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.if_;
import com.google.android.gms.internal.ads.jf;
import com.google.android.gms.internal.ads.kf;

import java.util.concurrent.Callable;

public final class AdInitCallable implements Callable {
	public final zzt adsHost;

    public AdInitCallable(zzt host) {
        this.adsHost = host;
    }

    public final Object call() throws Exception {
        zzt host = this.adsHost;
        // afmaVersion is read from the host's a field, and the context from its d field.
        String afmaVersion = host.a.afmaVersion;
        int i = jf.Q;
        Context context = host.d;
		if_.k(context, false);
        jf incentivizedAdWebView = new jf(context, afmaVersion, false);
        kf webViewHeaders = new kf(incentivizedAdWebView);
        return webViewHeaders;
    }
}
