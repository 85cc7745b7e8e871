/*
 * Returns the package that owns the common_google_play_services_unknown_issue string resource,
 * falling back to the context's own package name when that resource cannot be found.
 */
package util.packages;

import android.content.Context;
import android.content.res.Resources;

import com.lorlalin.paste.photo.editor.photo.collage.R;

public final class PackageNameResolver {
    public static String resolvePackageName(Context context) {
        String packageName;
        try {
            packageName = context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException unused) {
            packageName = context.getPackageName();
        }
        return packageName;
    }
}
