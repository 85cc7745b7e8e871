/*
 * Mutable bag of request settings. items and headers start as the shared immutable empty
 * collections, so they must be replaced with new collections, not added to.
 */
package app.di;

import com.google.android.gms.internal.ads.ql1;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import support.Callback;

public final class RequestConfig {
    public ConsentSettings consent;
    public String payload;
    public String id;

    public ql1 request;
    public Callback callback;
    public List items = Collections.emptyList();
    public Map headers = Collections.emptyMap();
    public Boolean enabled;
    public PersistableBundleWrapper bundle;
}
