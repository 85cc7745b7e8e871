package listener;

/** Told when a download is cancelled. */
public interface CancelListener {
}
