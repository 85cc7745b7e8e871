package listener;

/** Told when a download starts. */
public interface DownloadCallback {
}
