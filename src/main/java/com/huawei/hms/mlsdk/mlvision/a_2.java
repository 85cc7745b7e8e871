/*
 * Hands the string to qd0.c and returns the StringBuilder it gives back.
 */
package com.huawei.hms.mlsdk.mlvision;

import com.google.android.gms.internal.ads.qd0;

public class a_2 {
    public static StringBuilder a(String str) {
        return qd0.c(str);
    }
}
