/*
 * Receiver that Activity_Splash registers for ACTION_UPDATE_DATA; its onReceive takes no action on
 * the broadcast.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class UpdateDataReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {

    }
}
