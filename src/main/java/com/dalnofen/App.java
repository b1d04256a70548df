package com.dalnofen;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application. It holds the one Volley request queue every screen posts through, and the
 * userid and uuid of the logged-in student that every data call sends.
 */
public class App extends Application {

    private static App instance;
    private RequestQueue requestQueue;
    private String userId, uuid;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized App getInstance() {
        return instance;
    }

    /**
     * The queue is made on first use. Callers on SplashActivity's worker thread and on the main
     * thread share it, hence synchronized.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public void setUserInfo(String userId, String uuid) {
        this.userId = userId;
        this.uuid = uuid;
    }

    // Not getUserId(): Context already has a hidden getUserId() that returns an int.
    public String getLoggedInUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }
}
