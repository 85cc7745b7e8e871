/*
 * Builds a small zip on disk and checks that DownloadHelpers.unzip writes each entry's bytes under
 * the target folder, including an entry inside a subfolder.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A downloaded frame archive is unpacked next to it, folders included. */
@RunWith(RobolectricTestRunner.class)
public class UnzipTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void unpacksFilesAndFolders() throws Exception {
        File zip = new File(folder.getRoot(), "frame.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("bg.webp"));
            out.write("background".getBytes(StandardCharsets.UTF_8));
            // No directory entry is written for mask, so unzip has to create the parent folder of
            // a nested file itself.
            out.putNextEntry(new ZipEntry("mask/blend.webp"));
            out.write("blend".getBytes(StandardCharsets.UTF_8));
        }
        // Leaving the try block closes the stream and writes the zip's central directory before
        // unzip reads it. The target mirrors the download layout: ".../frame.zip" becomes
        // ".../frame/".
        String dir = zip.getPath().replace(".zip", "") + "/";

        DownloadHelpers.unzip(zip.getPath(), dir);

        assertEquals("background", new String(Files.readAllBytes(new File(dir, "bg.webp").toPath()), StandardCharsets.UTF_8));
        assertEquals("blend", new String(Files.readAllBytes(new File(dir, "mask/blend.webp").toPath()), StandardCharsets.UTF_8));
    }
}
