/*
 * Immutable holder of the three values. build passes the builder itself to a new
 * ImageDownloadTask, so each call yields a separate task from the same values.
 */
package download.image;

/** What to download (url) and where to store it (directory + fileName). */
public final class ImageDownloadBuilder {
    public final String url;
    public final String directory;
    public final String fileName;

    public ImageDownloadBuilder(String url, String directory, String fileName) {
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
    }

    public ImageDownloadTask build() {
        return new ImageDownloadTask(this);
    }
}
