package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Converts a resource of type Z into a resource of type R.
 */
public interface ResourceTranscoder<Z, R> {

    /**
     * Transcodes the given resource to a new resource of another type.
     *
     * @param di The resource to transcode.
     */
     Resource<R> transcode(Resource<Z> di,
                           Options options);
}
