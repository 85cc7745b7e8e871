/*
 * Plays one of several roles chosen by the int type, and it reads the untyped fields target and
 * listener differently in each role. As a banner custom-event listener, each callback passes a
 * message to zzm.zze and then forwards to the MediationBannerListener in listener, naming the
 * CustomEventAdapter in target as the source. The result callbacks a and g branch on type: type 3
 * forwards to the d80 and b80 pair, type 5 schedules a k80 on x70.e and then forwards to an h02,
 * and any other type updates an nm1 under its lock. Context-built instances of any type except 8
 * look up strings by name. Type 9 prints two p0_2 values as JSON.
 */
package app.ads.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.internal.ads.ah1;
import com.google.android.gms.internal.ads.b80;
import com.google.android.gms.internal.ads.d80;
import com.google.android.gms.internal.ads.fk0;
import com.google.android.gms.internal.ads.h02;
import com.google.android.gms.internal.ads.k80;
import com.google.android.gms.internal.ads.mm1;
import com.google.android.gms.internal.ads.nm1;
import com.google.android.gms.internal.ads.po2;
import com.google.android.gms.internal.ads.qo2;
import com.google.android.gms.internal.ads.sx;
import com.google.android.gms.internal.ads.x70;
import com.google.android.gms.internal.ads.xj0;
import com.onesignal.p0_2;

import java.math.BigInteger;

import org.json.JSONException;
import org.json.JSONObject;

import validation.Checks;

public final class CustomEventBannerAdapter implements CustomEventBannerListener, h02, ah1 {
    // Selects which role this instance plays; target and listener are interpreted accordingly.
    public final int type;

    /**
     * Holds a different object in each role: Resources, a Context, a CustomEventAdapter, an mm1, a
     * d80, a po2, a p0_2, or BigInteger.ONE for the no-argument instance.
     */
    public Object target;
    /**
     * Holds a package name String for resource instances, "0" for the no-argument instance, or an
     * nm1, b80, fk0, sx or MediationBannerListener, depending on which constructor and type built
     * the instance.
     */
    public Object listener;

    @Override
    public final void zza_2(Object obj) {
        qo2 value = (qo2) obj;

    }

    @Override
    public final void a(Object o) {
        // Any type other than 3 and 5 falls to default, which requires listener to be an nm1 and
        // target an mm1.
        switch (type) {
            default:

                Void result = (Void) o;
                // Clearing d, putting target back at the front of c, and the conditional call to
                // b() all happen while this thread holds the nm1 monitor. Other code synchronized
                // on that object therefore sees these steps together.
                synchronized ((nm1) listener) {
                    ((nm1) listener).d = null;
                    ((nm1) listener).c.addFirst((mm1) target);
                    if (((nm1) listener).e == 1) {
                        ((nm1) listener).b();
                    }
                }
                break;
            case 3:
                ((d80) target).zza_2(o);
                break;
            case 5:
                final fk0 owner = (fk0) listener;
                xj0 response = (xj0) o;
                // The k80 is handed to the executor before the response goes on to the h02 in
                // target, so the executor task may run before or after that call.
                x70.e.execute(new k80(2, owner));
                ((h02) target).a(response);
                break;
        }
    }

    @Override
    public final void g(Throwable th) {
        // The failure path mirrors a(). By default it only clears the nm1 d field and does not
        // requeue target. Type 3 calls zza() on the b80 and does not use th. Type 5 schedules the
        // same k80 and then forwards th.
        switch (type) {
            default:

                synchronized ((nm1) listener) {
                    ((nm1) listener).d = null;
                }
                break;
            case 3:
                ((b80) listener).zza();
                break;
            case 5:
                final fk0 owner = (fk0) listener;
                x70.e.execute(new k80(2, owner));
                ((h02) target).g(th);
                break;
        }
    }

    /**
     * Casts listener to String. On the no-argument instance this returns "0", and on instances
     * whose listener is not a String it throws ClassCastException.
     */
    public final synchronized String getPackageName() {
        return (String) listener;
    }

    public CustomEventBannerAdapter() {
        this.type = 2;
        this.target = BigInteger.ONE;
        this.listener = "0";
    }

    /**
     * Type 8 keeps the Context itself in target and leaves listener null. Every other type stores
     * the Resources and the package that owns the common_google_play_services_unknown_issue
     * string, and getStringByName later searches that package.
     */
    public CustomEventBannerAdapter(int i, Context context) {
        this.type = i;
        if (i != 8) {
            Checks.checkNotNull(context);
            Resources resources = context.getResources();
            this.target = resources;
            this.listener = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } else {
            this.target = context;
        }
    }

    public CustomEventBannerAdapter(d80 d80Var, b80 b80Var) {
        this.type = 3;
        this.target = d80Var;
        this.listener = b80Var;
    }

    public CustomEventBannerAdapter(po2 po2Var, sx sxVar) {
        this.type = 7;
        this.target = po2Var;
        this.listener = sxVar;
    }

    /**
     * getIdentifier returns 0 when no string of that name exists in the stored package, so a
     * missing name yields null instead of throwing. For example, getStringByName("nope") with no
     * such resource returns null.
     */
    public final String getStringByName(String str) {
        Resources resources = (Resources) this.target;
        Object obj = this.listener;
        int identifier = resources.getIdentifier(str, "string", (String) obj);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.target).getString(identifier);
    }

    /**
     * The argument order is the reverse of the generic constructor below: the second argument goes
     * to target and the first to listener.
     */
    public CustomEventBannerAdapter(Object activity, Object activityCloseMonitor, int i) {
        this.type = i;
        this.target = activityCloseMonitor;
        this.listener = activity;
    }

    public CustomEventBannerAdapter(Object obj, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.listener = obj2;
    }

    @Override
    public final String toString() {
        // Only type 9 overrides the text: it returns JSON with "from" from target.a() and "to"
        // from listener.a(). On JSONException the trace is printed and the keys already put are
        // returned, so a failure on the first put gives "{}".
        switch (this.type) {
            case 9:
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("from", ((p0_2) this.target).a());
                    jSONObject.put("to", ((p0_2) this.listener).a());
                    return jSONObject.toString();
                } catch (JSONException e10) {
                    e10.printStackTrace();
                    return jSONObject.toString();
                }
            default:
                return super.toString();
        }
    }

    @Override
    public final void onAdClicked() {
        zzm.zze("Custom event adapter called onAdClicked.");
        ((MediationBannerListener) this.listener).onAdClicked((CustomEventAdapter) this.target);
    }

    @Override
    public final void onAdClosed() {
        zzm.zze("Custom event adapter called onAdClosed.");
        ((MediationBannerListener) this.listener).onAdClosed((CustomEventAdapter) this.target);
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        zzm.zze("Custom event adapter called onAdFailedToLoad.");
        ((MediationBannerListener) this.listener).onAdFailedToLoad((CustomEventAdapter) this.target, i);
    }

    @Override
    public final void onAdLeftApplication() {
        zzm.zze("Custom event adapter called onAdLeftApplication.");
        ((MediationBannerListener) this.listener).onAdLeftApplication((CustomEventAdapter) this.target);
    }

    @Override
    public final void onAdLoaded(View view) {
        // The view is stored on the adapter before the listener is notified, so the adapter
        // already holds the banner view when the listener's onAdLoaded runs.
        zzm.zze("Custom event adapter called onAdLoaded.");
        ((CustomEventAdapter) this.target).a = view;
        ((MediationBannerListener) this.listener).onAdLoaded((CustomEventAdapter) this.target);
    }

    @Override
    public final void onAdOpened() {
        zzm.zze("Custom event adapter called onAdOpened.");
        ((MediationBannerListener) this.listener).onAdOpened((CustomEventAdapter) this.target);
    }

    /**
     * This overload forwards the AdError object unchanged, while the int overload above forwards
     * only a numeric code.
     */
    @Override
    public final void onAdFailedToLoad(AdError adError) {
        zzm.zze("Custom event adapter called onAdFailedToLoad.");
        ((MediationBannerListener) this.listener).onAdFailedToLoad((CustomEventAdapter) this.target, adError);
    }
}
