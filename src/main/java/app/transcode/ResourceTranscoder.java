package app.transcode;

import engine.Resource;

import load.EncoderOptions;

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
                           EncoderOptions options);
}
