/*
 * Looks up transcoders between resource classes from a list of entries, returning an identity
 * transcoder when no conversion is needed. Both lookups first check whether the target class
 * already accepts the source class. They then scan the entries in list order for one whose source
 * accepts the input and whose result fits the target.
 */
package app.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {
    /** Hands the resource back unchanged. */
    private static final ResourceTranscoder<Object, Object> IDENTITY = (resource, options) -> resource;

    /**
     * Scanned in insertion order, so an earlier matching entry wins in getTranscoder.
     */
    public final ArrayList<Entry<?, ?>> transcoders = new ArrayList<>();

    /**
     * Lists the distinct result classes reachable from firstType; when secondType already accepts
     * firstType the list is just secondType, and with no match it is empty.
     */
    public synchronized ArrayList<Class<?>> getTranscodeClasses(
            Class<?> firstType, Class<?> secondType) {
        ArrayList<Class<?>> result = new ArrayList<>();
        if (secondType.isAssignableFrom(firstType)) {
            result.add(secondType);
            return result;
        }
        for (Entry<?, ?> entry : transcoders) {
            if (entry.sourceClass.isAssignableFrom(firstType)
                    && secondType.isAssignableFrom(entry.resultClass)) {
                if (!result.contains(entry.resultClass)) {
                    result.add(entry.resultClass);
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
            Class<Z> sourceClasses, Class<R> resourceClass) {
        // For example, BitmapDrawable to Drawable needs no conversion and returns IDENTITY, while
        // Bitmap to byte[] returns the first entry registered for those classes.
        if (resourceClass.isAssignableFrom(sourceClasses)) {
            return (ResourceTranscoder<Z, R>) IDENTITY;
        }
        for (Entry<?, ?> entry : transcoders) {
            if (entry.sourceClass.isAssignableFrom(sourceClasses)
                    && resourceClass.isAssignableFrom(entry.resultClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }
        // No match is an error here, unlike getTranscodeClasses, which returns an empty list.
        throw new IllegalArgumentException(
                "No transcoder registered to transcode from "
                        + sourceClasses
                        + " to "
                        + resourceClass);
    }

    /**
     * Immutable triple binding a transcoder to the source class it accepts and the result class it
     * produces.
     */
    public static final class Entry<Z, R> {
        public final Class<Z> sourceClass;

        public final Class<R> resultClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(
                Class<Z> sourceClass,
                Class<R> resultClass,
                ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.resultClass = resultClass;
            this.transcoder = transcoder;
        }
    }
}
