/*
 * Checks under Robolectric that a TaskCompletionSource settles once and hands its outcome to
 * listeners only when the main looper runs. Each test registers named listeners that append lines
 * to heard, completes the source, then tries to complete it again. After idling the looper, the
 * tests expect the second setResult or setException to change nothing, and expect listeners added
 * after completion to hear the stored outcome too.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A task completes once; its listeners hear the outcome on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class TaskCompletionSourceTest {
    private final List<String> heard = new ArrayList<>();

    /**
     * Adds both kinds of listener under one name, so each line in heard shows which kind ran, for
     * example early done or early failed: no image.
     */
    private void listen(TaskCompletionSource<String> source, String name) {
        OnSuccessListener<String> success = result -> heard.add(name + " " + result);
        OnFailureListener failure = e -> heard.add(name + " failed: " + e.getMessage());
        source.task.addOnSuccessListener(success);
        source.task.addOnFailureListener(failure);
    }

    @Test
    public void theFirstResultWinsAndReachesEarlyAndLateListeners() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        listen(source, "early");
        source.setResult("done");
        source.setException(new Exception("too late"));
        listen(source, "late");
        assertTrue("nothing runs before the main looper turns", heard.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("early done", "late done"), heard);
    }

    @Test
    public void aFailureReachesOnlyTheFailureListeners() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        listen(source, "early");
        source.setException(new Exception("no image"));
        source.setResult("too late");

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("early failed: no image"), heard);
    }
}
