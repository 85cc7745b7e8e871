/*
 * Result callback that casts the delivered object to Bitmap and the handler's context to
 * PhotoBlender, then passes the bitmap to PhotoBlender.setPhoto. It fails with ClassCastException
 * if the download was started from any other kind of context.
 */
package target;

import android.graphics.Bitmap;

import com.bramerel.blender.DownloadDoneHandler;
import com.bramerel.blender.PhotoBlender;

import imageload.ResultListener;

/**
 * Receives the downloaded background, loaded from its file, and shows it on the blender screen
 * the download was started from.
 */
public final class DownloadedBitmapTarget extends ResultListener<Bitmap> {
    public final DownloadDoneHandler handler;

    public DownloadedBitmapTarget(DownloadDoneHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(Object resource) {
        PhotoBlender.setPhoto((PhotoBlender) handler.context, (Bitmap) resource);
    }
}
