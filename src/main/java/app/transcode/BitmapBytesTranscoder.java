/*
 * Converts a Bitmap resource into a byte array by compressing it with the fixed JPEG format and
 * quality held in its fields.
 */
package app.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    // What file format to compress Bitmaps to.
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    // Compression quality of the transcoded byte array.
    public final int quality = 100;


    @Override public Resource<byte[]> transcode(Resource<Bitmap> in,
                                                Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        in.get().compress(format, quality, os);
        // Input resource is released after its pixels are compressed; the returned BytesResource
        // holds only the copied bytes.
        in.recycle();
        return new BytesResource(os.toByteArray());
    }
}
