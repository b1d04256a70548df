/*
 * Stand-in for Firebase Instance ID (com.google.firebase.iid), which no registry serves here: the
 * service apps extend to hear of token refreshes. Starting it stands for the push service's
 * token-refresh event, so onStartCommand calls onTokenRefresh.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** Called each time the service is started; subclasses read the new token here. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
