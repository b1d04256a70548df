/*
 * Shows a splash screen, then waits two seconds on a background thread before choosing where to
 * go. With no connection it toasts and closes the task. With no stored "uuid" it opens
 * LoginActivity. Otherwise it posts userid and uuid to the profile endpoint. A response whose
 * "success" is true, or that has no "success" key, stores the user info on App and opens
 * HomeActivity with the "notification" extra. A false "success", an unparsable body or any Volley
 * error opens LoginActivity. onDestroy interrupts the waiting thread.
 */
package com.dalnofen;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.dalnofen.utils.CustomFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    final String TAG = "SplashActivity";
    final String tag_json_obj = "tag_json_obj";
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Stays false unless the launching intent carries a "notification" extra; goToHome passes it
     * on to HomeActivity.
     */
    boolean notification = false;
    Bundle bundle;
    CustomFunction customFunction;
    JSONObject resJsonObject;
    /**
     * Kept as a field so that onDestroy can interrupt the splash wait.
     */
    Thread thread;

    String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        bundle = getIntent().getExtras();

        Log.i(TAG, "Splash");

        if (bundle != null) {
            if (bundle.containsKey("notification")) {
                notification = bundle.getBoolean("notification");
            }
        }

        // The same "dalnoFen" preferences file holds "uuid" and "userId". checkUuid() reads
        // both from it.
        preferences = getSharedPreferences("dalnoFen", Context.MODE_PRIVATE);
        editor = preferences.edit();
        customFunction = new CustomFunction();

        // Must run after preferences and customFunction are assigned, because the background
        // thread reads both.
        checkInternet();
    }

    /**
     * Runs on the background thread started by checkInternet. A stored "uuid" without "userId"
     * still posts, sending the default "NA" as userid.
     */
    public void checkUuid(){
        if (preferences.contains("uuid")) {
            uuid = preferences.getString("uuid", "NA");
            Log.i(TAG, "session found");

            Map<String, String> jsonBody = new HashMap<>();
            try {
                jsonBody.put("userid", preferences.getString("userId", "NA"));
                jsonBody.put("uuid", uuid);
                Log.e(TAG, jsonBody.keySet().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            final String postUrl = "https://portal.example/app/Manappactions/getProfileData";
            post(postUrl, jsonBody, 102);
        } else {
           goToLogin();
        }
    }

    public void post(final String postUrl, final Map<String, String> jsonBody, final int reqCode) {
        Log.i(TAG, " postUrl " + postUrl + " JSON " + jsonBody.keySet());

        StringRequest sr = new StringRequest(Request.Method.POST, postUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "Post Res :" + response.toString());
                try {
                    resJsonObject = new JSONObject(response);
                    // A body without a "success" key is treated like success and leads home; only
                    // an explicit false leads to login.
                    if (resJsonObject.has("success")) {
                        // The user id and uuid are read again from preferences and passed to App
                        // before HomeActivity opens, with "NA" substituted when either key is
                        // absent.
                        if (resJsonObject.getBoolean("success")) {
                            ((App) getApplication()).setUserInfo(preferences.getString("userId", "NA"), preferences.getString("uuid", "NA"));
                            goToHome();

                        } else {
                            goToLogin();
                        }
                    } else {
                        ((App) getApplication()).setUserInfo(preferences.getString("userId", "NA"), preferences.getString("uuid", "NA"));
                        goToHome();
                    }


                } catch (JSONException e) {
                    // A body that does not parse as JSON goes to login silently, without a toast.
                    goToLogin();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                String errorMessage = null;

                if (error instanceof NetworkError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorMessage = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    errorMessage = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                } else {
                    errorMessage = error.getMessage();
                }
                // Every network error ends at login, with the error toasted.
                goToLogin();

                Toast.makeText(SplashActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return jsonBody;
            }
        };

        // 30000 ms socket timeout with Volley's default retry count and backoff multiplier.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        App.getInstance().addToRequestQueue(sr, tag_json_obj);
    }


    /**
     * finish removes the splash screen, so back from HomeActivity does not return here.
     */
    private void goToHome() {
        Intent i = new Intent(getApplicationContext(), HomeActivity.class);
        i.putExtra("notification", notification);
        startActivity(i);

        finish();
    }

    /**
     * finishAndRemoveTask exists only from API 21; the annotation marks that for lint but adds no
     * runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void checkInternet() {

        thread = new Thread() {
            @Override
            public void run() {
                try {
                    // 2000 ms splash delay. onDestroy interrupts it, and then no check runs.
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }

                // checkConnection runs on this background thread, and checkUuid is called from
                // here too, so the Volley request is queued from this thread.
                if (customFunction.checkConnection(SplashActivity.this)) {
                    checkUuid();
                } else {
                    // The toast is posted to the UI thread because the worker thread has no Looper
                    // to show it on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Sorry! No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    });

                    // Closes the activity and removes its task, so the app is gone from recents as
                    // well.
                    finishAndRemoveTask();
                }
            }
        };
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting during the sleep makes run return before any check. If the thread has
        // already passed the sleep, the interrupt does not stop the rest of run.
        thread.interrupt();
    }

    private void goToLogin() {
        Intent login = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(login);
        finish();
    }
}
