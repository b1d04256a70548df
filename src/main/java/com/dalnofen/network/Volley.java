/*
 * Wraps a Volley StringRequest for form posts. A caller takes the shared instance and calls post
 * with a URL, form fields, a listener and a request code. The request goes into App's queue. Its
 * reply text is parsed into a JSONObject and routed to onResSuccess or onResFailure, while
 * transport errors are turned into user-facing messages. The request code comes back unchanged, so
 * one listener running several requests can tell the replies apart. Each reply or error leads to
 * one listener call.
 */
package com.dalnofen.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.dalnofen.App;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts form fields through App's request queue and hands the JSON reply to an
 * AppNetworkResponse, tagged with the caller's request code.
 */
public class Volley {

    private static final String TAG = "Volley";
    final String tag_json_obj = "tag_json_obj";
    private static Volley instance;

    /**
     * Created lazily on the first call; synchronized so two threads cannot each create an
     * instance.
     */
    public static synchronized Volley getInstance() {
        if (instance == null) {
            instance = new Volley();
        }
        return instance;
    }

    /**
     * A reply whose "success" is false goes to onResFailure with its errormsg. Any other JSON
     * reply, with or without the key, goes to onResSuccess.
     */
    public void post(String postUrl, final Map<String, String> params, final AppNetworkResponse listener,
                     final int requestCode, Context context) {
        // Only the parameter names are logged, not their values.
        Log.i(TAG, " postUrl " + postUrl + " JSON " + params.keySet());

        // A StringRequest hands over raw text, so parsing happens below and non-JSON text becomes
        // a failure carrying the parser's message.
        StringRequest request = new StringRequest(Request.Method.POST, postUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "Post Res :" + response);
                try {
                    JSONObject resJsonObject = new JSONObject(response);
                    // For example, {"success":false,"errormsg":"Invalid Token Received."} reaches
                    // onResFailure with that text, which the screens compare against to restart
                    // login.
                    if (resJsonObject.has("success") && !resJsonObject.getBoolean("success")) {
                        // If "errormsg" is missing, getString throws and the catch reports the
                        // parser's message instead.
                        listener.onResFailure("", resJsonObject.getString("errormsg"), requestCode, null);
                    } else {
                        listener.onResSuccess(resJsonObject, requestCode);
                    }
                } catch (JSONException e) {
                    // Every failure call here passes an empty title and a null response.
                    listener.onResFailure("", e.getMessage(), requestCode, null);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                String errorMessage;
                // NoConnectionError is a NetworkError, so the first branch covers it too.
                if (error instanceof NetworkError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorMessage = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    errorMessage = "Parsing error! Please try again after some time!!";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                } else {
                    // VolleyError.getMessage may be null, so the listener can receive a null
                    // message.
                    errorMessage = error.getMessage();
                }
                listener.onResFailure("", errorMessage, requestCode, null);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map into the POST body.
                return params;
            }
        };

        // Each attempt waits 30 s, as in the screens' own post methods.
        RetryPolicy policy = new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // With DEFAULT_MAX_RETRIES at 1 and a backoff multiplier of 1, a timeout allows one retry
        // whose wait doubles to 60 s.
        request.setRetryPolicy(policy);
        // Volley delivers the listener calls above on the main thread.
        App.getInstance().addToRequestQueue(request, tag_json_obj);
    }
}
