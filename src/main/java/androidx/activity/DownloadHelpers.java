/*
 * Keeps the two search result lists that the strips read by index. It unpacks archives entry by
 * entry under one destination folder and forwards window-position queries to EditorUtils.
 */
package androidx.activity;

import android.util.Log;
import android.view.View;

import com.onesignal.EditorUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Helpers of the download screens: the result lists of an image search, unpacking a downloaded
 * archive, a view's place in its window and the last index of a list.
 */
public final class DownloadHelpers {

    /** Preview and full-size image urls of the last search, at the same index. */
    public static ArrayList searchPreviews = new ArrayList();
    public static ArrayList searchImages = new ArrayList();

    private DownloadHelpers() {
    }

    /**
     * Unpacks the zip archive at zipPath into destDir (which ends with a separator), creating
     * folders as needed. A failure is logged and leaves what was unpacked so far.
     */
    public static void unzip(String zipPath, String destDir) {
        // The folder exists afterwards even for an empty or unreadable archive.
        new File(destDir).mkdirs();
        // try-with-resources closes the archive stream on every path, including the IOException
        // thrown for a misplaced entry.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            // One buffer is reused for every entry.
            byte[] buffer = new byte[8192];
            // Canonical paths resolve "." and ".." segments. For example, an entry "a/../../x"
            // under destDir "/d/" resolves to "/x", fails the check below and ends unpacking.
            String destRoot = new File(destDir).getCanonicalPath();
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(destDir, entry.getName());
                String targetPath = target.getCanonicalPath();
                // Equality admits an entry naming the folder itself, such as "./"; anything else
                // must sit under the folder plus a separator.
                if (!targetPath.equals(destRoot) && !targetPath.startsWith(destRoot + File.separator)) {
                    throw new IOException("Entry outside destination folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // An archive may list a file without first listing its folders, so the parents
                    // are created here.
                    target.getParentFile().mkdirs();
                    // An existing file of the same name is overwritten.
                    try (OutputStream out = new FileOutputStream(target)) {
                        int count;
                        // read returns -1 at the end of the current entry, not of the archive, so
                        // each file gets exactly its own bytes.
                        while ((count = zip.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                    }
                }
                zip.closeEntry();
            }
        } catch (IOException e) {
            // The IOException from the check above lands here too, so the entries after it are
            // skipped.
            Log.e("Unzip", "Could not unpack " + zipPath, e);
        }
    }

    public static int windowLeft(View view) {
        return EditorUtils.windowLeft(view);
    }

    public static int windowTop(View view) {
        return EditorUtils.windowTop(view);
    }

    /**
     * An empty list gives -1.
     */
    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }
}
