/*
 * Broadcast receiver whose onReceive ignores every intent it gets, so receiving one has no effect.
 */
package com.bririvia.wutopon.easemob.hooliganism;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver1 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
