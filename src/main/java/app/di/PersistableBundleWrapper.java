/*
 * Serves one of two roles chosen by the constructor. Built from FirebaseMessaging, it acts as a
 * success listener that starts a SyncTask when that object's e() returns true, the store has a
 * pending item and no sync is running. Built with 2, it wraps a new PersistableBundle and reads
 * and writes the android_notif_id, json_payload and timestamp keys for the com.onesignal.h_2
 * interface.
 */
package app.di;

import android.os.PersistableBundle;

import com.google.firebase.messaging.FirebaseMessaging;

import listener.SuccessListener;
import sync.SyncTask;

public final class PersistableBundleWrapper implements SuccessListener, com.onesignal.h_2 {

    public Object bundle;

    @Override
    public final void onSuccess(Object obj2) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.bundle;
        SyncTask syncTask = (SyncTask) obj2;
        if (firebaseMessaging.e() && syncTask.store.firstPending() != null) {
            boolean syncing;
            // The syncing flag is read while this thread holds the SyncTask monitor, and
            // startSync(0L) is called only when that flag was false.
            synchronized (syncTask) {
                syncing = syncTask.syncing;
            }
            if (!syncing) {
                syncTask.startSync(0L);
            }
        }
    }

    @Override
    public final Object e() {
        return (PersistableBundle) this.bundle;
    }

    @Override
    public final Integer f() {
        // getInt yields 0 for a missing key. b() tells that case apart from a stored 0 by checking
        // containsKey.
        return Integer.valueOf(((PersistableBundle) this.bundle).getInt("android_notif_id"));
    }

    @Override
    public final String a(String str) {
        // The str argument is not used: this always reads json_payload, which gives null when the
        // key is absent.
        return ((PersistableBundle) this.bundle).getString("json_payload");
    }

    @Override
    public final Long c() {
        // getLong yields 0 when timestamp was never written.
        return Long.valueOf(((PersistableBundle) this.bundle).getLong("timestamp"));
    }

    @Override
    public final boolean b() {
        return ((PersistableBundle) this.bundle).containsKey("android_notif_id");
    }

    @Override
    public final boolean d() {
        return com.onesignal.i_2.a((PersistableBundle) this.bundle);
    }

    @Override
    public final void j(String s) {
        ((PersistableBundle) this.bundle).putString("json_payload", s);
    }

    @Override
    public final void i(Long l) {
        ((PersistableBundle) this.bundle).putLong("timestamp", l.longValue());
    }

    public PersistableBundleWrapper(FirebaseMessaging forHostname) {
        this.bundle = forHostname;
    }

    /**
     * Only the value 2 creates a bundle. Any other value leaves bundle null, and the bundle
     * accessors then have nothing to read.
     */
    public PersistableBundleWrapper(int i2) {
        if (i2 != 2) {
            return;
        }
        this.bundle = new PersistableBundle();
    }

}
