// Stand-in for Criteo's action receiver, an ad service that is not rebuilt here:
// it hands each broadcast's "name" and "params" to its listener.
package com.criteo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionReceiver extends BroadcastReceiver {
    private final OnActionListener listener;

    public ActionReceiver(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onActionData(intent.getStringExtra("name"), intent.getStringExtra("params"));
    }

    public interface OnActionListener {
        void onActionData(String name, String params);
    }
}
