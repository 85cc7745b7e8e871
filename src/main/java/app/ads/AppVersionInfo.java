/*
 * Holds a context, a key, an empty sorted params map and a version label built once in the
 * constructor from the package name and its version name; sdkVersion and sdkName start unset.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.ads.internal.util.client.zzm;

import java.util.TreeMap;

import pkginfo.PackageInfoProvider;

public final class  AppVersionInfo {
	public final Context appContext;
	public final String appKey;
	public final String versionLabel;
	public final TreeMap params;
	public String sdkVersion;
	public String sdkName;

	public AppVersionInfo(Context context, String key) {
		// Keeps the application context rather than the one passed in.
		this.appContext = context.getApplicationContext();
		this.appKey = key;
		this.params = new TreeMap();
		String str = context.getPackageName();
		try {
			// For package pkg at version 1.2 the label is pkg-1.2; if the lookup throws, the label
			// falls back to pkg-missing.
			str = str + "-" + PackageInfoProvider.forContext(context).getPackageInfo(0, context.getPackageName()).versionName;
		} catch (PackageManager.NameNotFoundException nameNotFoundException) {
			zzm.zzh("Unable to get package version name for reporting", (Throwable)nameNotFoundException);
			str = String.valueOf(str).concat("-missing");
		}
		this.versionLabel = str;
    }
}
