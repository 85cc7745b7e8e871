/*
 * Handles a tap on an offline grid cell by reading the path at the stored position from
 * DownloadHelpers.searchPreviews. It builds a PixabayMainActivity.MediaScanNotifier for that file;
 * if the path is an existing regular file it either returns it as the "path" result extra and
 * finishes when PhotoEditorApp.adEnabled is true, or opens Activity_Square with it. Otherwise it
 * shows a retry toast.
 */
package pixabay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.DownloadHelpers;

import com.lorlalin.paste.photo.editor.photo.collage.Activity_Square;
import com.meltadex.PixabayMainActivity;
import com.meltadex.PixabayMainActivity_Offline;

import java.io.File;

import app.ui.ads.PhotoEditorApp;

public final class OfflineItemClickListener implements View.OnClickListener {
    public final OfflineAdapter adapter;
    public final int position;

    public OfflineItemClickListener(OfflineAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getClass();
        // Concatenating with "" turns the stored object into a String; a null entry becomes
        // "null", which then fails the isFile check.
        String str = "" + DownloadHelpers.searchPreviews.get(this.position);
        PixabayMainActivity_Offline pixabayMainActivity_Offline = this.adapter.activity;
        pixabayMainActivity_Offline.getClass();
        // Any exception, such as a position outside searchPreviews, ends the click with no
        // message.
        try {
            new PixabayMainActivity.MediaScanNotifier(pixabayMainActivity_Offline.getApplicationContext(), new File(str.toString()));
            if (new File(str).isFile()) {
                if (PhotoEditorApp.adEnabled) {
                    Intent intent = new Intent();
                    intent.putExtra("path", str);
                    pixabayMainActivity_Offline.setResult(Activity.RESULT_OK, intent);
                    pixabayMainActivity_Offline.finish();
                    return;
                }
                Intent intent2 = new Intent(pixabayMainActivity_Offline, Activity_Square.class);
                intent2.putExtra("path", str);
                intent2.setData(Uri.parse("not"));
                pixabayMainActivity_Offline.startActivity(intent2);
                return;
            }
            Toast.makeText(pixabayMainActivity_Offline.getApplicationContext(), "Please try again...",Toast.LENGTH_LONG).show();
        } catch (Exception unused) {
        }
    }
}
