/*
 * Feeds lifecycle events to a registry built from the given provider by posting each event at the
 * front of a Handler queue. Before posting, a still-pending previous runnable is run
 * synchronously, so events reach the registry in the order a received them even when the next one
 * arrives before the queue drains. The run-once flag on each runnable stops that early run and the
 * later queued run from delivering the same event twice.
 */
package androidx.lifecycle;

import android.os.Handler;

import runtime.Checks;

public final class d0_2 {
    public a_2 c;
    public final l_2 a;
    public final Handler b;

    public d0_2(k_2 provider) {
        Checks.checkNotNullParameter(provider, "provider");
        a = new l_2(provider);
        // new Handler() binds to the Looper of the constructing thread, so this object must be
        // created on a thread that has one.
        b = new Handler();
    }

    public final void a(f.a_2 event) {
        a_2 dispatchRunnable = c;
        if (dispatchRunnable != null) {
            dispatchRunnable.run();
        }
        dispatchRunnable = new a_2(a, event);
        c = dispatchRunnable;
        b.postAtFrontOfQueue(dispatchRunnable);
    }

    public static final class a_2 implements Runnable {
        public boolean c;
        public final l_2 a;
        public final f.a_2 b;

        public a_2(l_2 registry, f.a_2 event) {
            Checks.checkNotNullParameter(registry, "registry");
            Checks.checkNotNullParameter(event, "event");
            a = registry;
            b = event;
        }

        @Override
        public final void run() {
            if (!c) {
                a.f(b);
                c = true;
            }
        }
    }
}
