package listener;

/** A download's request hook; the task drops it when the download ends. */
public interface DownloadRequestListener {
}
