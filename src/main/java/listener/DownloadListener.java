package listener;

/** Who started a download; the task's completion and error steps tell it. */
public interface DownloadListener {
}
