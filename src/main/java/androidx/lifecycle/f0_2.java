/*
 * Groups constant tables and small conversions: 3x3 colour matrices, a white point used by c,
 * completion marker Symbols, two EmptyState values and four texture-coordinate sets. The colour
 * helpers linearize an 8-bit component (e), give the luminance of mid grey (g) and turn an L*
 * lightness into an ARGB colour (c). b picks one coordinate set by rotation and can mirror it
 * through a. f schedules a timer task, and then unwraps a Bundle task result or turns a failure
 * into an IOException.
 */
package androidx.lifecycle;

import android.os.Bundle;
import android.util.Log;

import colorspace.XyzColors;

import com.google.android.gms.ads.internal.util.zzbl;
import com.onesignal.e3_2;
import com.onesignal.n0_2;

import coroutines.EmptyState;

import markers.Symbol;

import rotation.Rotation;

import tasks.Task;
import tasks.TaskContinuation;

import text.Texts;

import java.io.IOException;
import java.util.Timer;

public final class f0_2 implements zzbl, TaskContinuation {
    public static final f0_2 a = new f0_2();
    public static final float[][] b = new float[][]{
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] c = new float[][]{
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}};
    public static final float[] d = new float[]{95.047f, 100.000f, 108.883f};
    public static final float[][] e = new float[][]{
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}};
    public static final f0_2 f = new f0_2();

    public static final Symbol g = new Symbol(9, "COMPLETING_ALREADY");
    public static final Symbol h = new Symbol(9, "COMPLETING_WAITING_CHILDREN");
    public static final Symbol i = new Symbol(9, "COMPLETING_RETRY");
    public static final Symbol j = new Symbol(9, "TOO_LATE_TO_CANCEL");
    public static final Symbol k = new Symbol(9, "SEALED");

    public static final EmptyState l = new EmptyState(false);
    public static final EmptyState m = new EmptyState(true);

    public static final float[] n = {0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F};
    public static final float[] o = {1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F};
    public static final float[] p = {1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F};
    public static final float[] q = {0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F};

    public static final f0_2 r = new f0_2();


    /**
     * Logs the request, then creates a new named Timer, with its own thread, on each call and runs
     * the task once after delay milliseconds.
     */
    public static void f(n0_2 task, String tag, long delay) {


        e3_2.b(6, "scheduleTrigger: "+tag + " delay: " + delay, null);

        Timer timer = new Timer(Texts.concat("trigger_timer:", tag));
        timer.schedule(task, delay);

    }

    /**
     * A successful task's result is cast to Bundle. A failed task is logged at debug level when
     * enabled and rethrown as an IOException carrying the original exception as its cause.
     */
    @Override
    public Object then(Task task) throws IOException {
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            String message = String.valueOf(task.getException());
            // 22 is the length of "Error making request: ", so the builder is sized exactly for
            // the final message.
            int capacity = message.length() + 22;
            Log.d("Rpc", new StringBuilder(capacity).append("Error making request: ").append(message).toString());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }

    /**
     * Turns a 0 to 255 component into linear light scaled to 0 to 100, using a straight segment at
     * or below 0.04045 and a power curve above; 0 gives 0, and 255 gives n = 1,
     * ((1.055)/1.055)^2.4 = 1, so 100.
     */
    public static float e(int component) {
        float n = component / 255.0f;
        return 100 * (n <= 0.04045f ? n / 12.92f : (float) Math.pow((n + 0.055f) / 1.055f, 2.4f));
    }



    /**
     * Inverts the L* curve at L* = 50: (66/116)^3 = 0.1842, times 100 gives about 18.42.
     */
    public static float g() {
        // L* = 50 is a visually neutral gray.
        return (float) Math.pow((50.0F + 16.0) / 116.0, 3.0) * 100.0F;
    }
   /**
    * L* below 1 returns opaque black and above 99 opaque white; in between, x, y and z all get the
    * same factor and are scaled by the white point. Example L* = 50: fy = 0.5690, the factor is
    * 0.1842, and toArgb receives about 17.51, 18.42 and 20.06.
    */
   public static int c(float l) {
        if (l < 1f) {
            return 0xff000000;
        } else if (l > 99f) {
            return 0xffffffff;
        }
        // Compute an intermediate Y value to determine if we're in the L* or linear y region
        // of the conversion
        float fy = (l + 16.0F) / 116.0F;
        float y = l > 8.0F ? fy * fy * fy : l / 903.2963F;
        float fyCubed = fy * fy * fy;
        // The cube is used above the threshold and the linear form below it; x and z share this
        // test, while y tests L* > 8 instead.
        boolean aboveThreshold = fyCubed > 0.008856452F;
        float x = aboveThreshold ? fyCubed : (fy * 116.0F - 16.0F) / 903.2963F;
        float z = !aboveThreshold ? (fy * 116.0F - 16.0F) / 903.2963F : fyCubed;
        float[] whitePoint = d;
        return XyzColors.toArgb(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
    }

  /**
   * Exactly 0 becomes 1 and anything else becomes 0, which swaps 0 and 1 in the coordinate sets; a
   * value other than 0 or 1 would collapse to 0.
   */
  public static float a(float value) {
        return value == 0f ? 1f : 0f;
    }


    /**
     * Ordinal 1 picks o, 2 picks p, 3 picks q, and any other ordinal, 0 included, picks n. With
     * neither flag set, the shared static array itself is returned, so writing into it changes
     * later results.
     */
    public static float[] b(Rotation rotation, boolean flipX, boolean flipY) {
        int ordinal = rotation.ordinal();
        float[] coords;
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    coords = n;
                } else {
                    coords = q;
                }
            } else {
                coords = p;
            }
        } else {
            coords = o;
        }



        // Flipping builds a new array instead of writing in place, keeping the shared constants
        // intact; flipX maps the even (x) slots and flipY the odd (y) slots.
        if (flipX) {

            coords = new float[]{a(coords[0]), coords[1],

                    a(coords[2]), coords[3],

                    a(coords[4]), coords[5],

                    a(coords[6]), coords[7]};
        }

        if (flipY) {

            coords = new float[]{coords[0],

                    a(coords[1]),

                    coords[2],

                    a(coords[3]),

                    coords[4],

                    a(coords[5]), coords[6],

                    a(coords[7])};
        }

        return coords;
    }
}
