/*
 * One shared mutable instance holding the two timeout fields as plain ints with no
 * synchronisation.
 */
package core;

/** Timeouts, in milliseconds, shared by every download; 0 until a download first sets them. */
public final class DownloaderConfig {
    public static final DownloaderConfig instance = new DownloaderConfig();

    public int readTimeout;
    public int connectTimeout;
}
