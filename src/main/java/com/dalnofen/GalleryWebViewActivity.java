/*
 * Asks the server for a gallery address and shows that page in a WebView under a toolbar with an
 * up arrow. onCreate sets up the view and its clients, then getGalleryurl posts the user id and
 * uuid through post. Any reply without "success": false goes to onResSuccess, which loads
 * Gallery.galleryurl when Basic.success is true. Failures go to onResFailure, which toasts the
 * message or, for the token message, opens LoginActivity. While a page loads, the WebChromeClient
 * drives the Loader through showProgress and hideProgress.
 */
package com.dalnofen;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.dalnofen.interfaces.LoaderControl;
import com.dalnofen.utils.Loader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryWebViewActivity extends AppCompatActivity implements LoaderControl {

    final String TAG = "GalleryWebView";
    /**
     * For request 135, response and resJsonObject hold the same parsed reply; responseBasic and
     * responseGallery are its "Basic" and "Gallery" objects.
     */
    JSONObject response, responseBasic, resJsonObject, responseGallery;
    final String tag_json_obj = "tag_json_obj";
    String galleryURL;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.galleryWebView)
    WebView galleryWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_web_view);

        // Locked to portrait, so rotating the device does not recreate the activity and reload the
        // page.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only because setSupportActionBar ran on the
        // line above.
        getSupportActionBar().setTitle("Gallery");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Without a WebViewClient, links tapped inside the page would be handed to another app
        // instead of this view.
        galleryWebView.setWebViewClient(new MyBrowser());
        galleryWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Show the loader while the page loads, hide it once loading reaches 100%
                if (progress == 100) {
                    hideProgress();
                } else {
                    showProgress();
                }
            }
        });

        // The request is only queued here; its reply is delivered on the main thread after
        // onCreate returns, so the settings below are already applied when loadUrl runs.
        getGalleryurl();

        galleryWebView.getSettings().setLoadsImagesAutomatically(true);
        galleryWebView.getSettings().setJavaScriptEnabled(true);
        galleryWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Every load goes to the network and ignores cached copies.
        galleryWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM storage lets the page use localStorage and sessionStorage, which are off otherwise.
        galleryWebView.getSettings().setDomStorageEnabled(true);

        // This is a static call and affects every WebView in the process, not only this one. It
        // turns on only for debuggable builds.
        WebView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the Back button.
        onBackPressed();
        return true;
    }

    public void getGalleryurl() {
        final Map<String, String> request = new HashMap<String, String>();
        // Casting to App throws if the application object is another class; the catch logs it, and
        // the post below still runs with the keys put so far.
        try {

            request.put("userid", ((App) getApplicationContext()).getLoggedInUserId());
            request.put("uuid", ((App) getApplicationContext()).getUuid());

            Log.e(TAG, request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // onResSuccess and onResFailure check for the code 135; a reply under any other code is
        // ignored.
        post("https://ams.example/radams/Manappactions/getGalleryurl", request, 135);
    }

    /**
     * A top-level "success" key means failure only when it is false; all other replies reach
     * onResSuccess.
     */
    public void post(String postUrl, final Map<String, String> data, final int reqCode) {
        Log.i(TAG, " postUrl " + postUrl + " JSON " + data);

        StringRequest strRequest = new StringRequest(Request.Method.POST,
                postUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, "Post Res :" + response.toString());
                        try {
                            resJsonObject = new JSONObject(response);
                            Log.i(TAG, "Post Res :" + response.toString());

                            // Replies carrying "success": false are failures; all others reach
                            // onResSuccess.
                            if (resJsonObject.has("success")) {
                                if (!resJsonObject.getBoolean("success")) {
                                    // getString throws when "errormsg" is missing, so a bare
                                    // {"success": false} lands in the JSONException catch, and the
                                    // toast shows that exception's message.
                                    onResFailure("", resJsonObject.getString("errormsg"), reqCode, null);
                                } else {
                                    onResSuccess(resJsonObject, reqCode);
                                }
                            } else {
                                onResSuccess(resJsonObject, reqCode);
                            }

                        } catch (JSONException e) {
                            // Also reached when the body is not a JSON object or "success" cannot
                            // be read as a boolean.
                            onResFailure("", e.getMessage(), reqCode, null);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // Checked in order, so the first matching type picks the message; unlisted types
                // use the error's own text.
                String message = null;
                if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                } else {
                    message = error.getMessage();
                }
                onResFailure("", message, reqCode, null);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return data;
            }
        };
        // Each attempt waits up to 30000 ms, with Volley's default retry count and backoff
        // multiplier.
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strRequest.setRetryPolicy(policy);
        App.getInstance().addToRequestQueue(strRequest, tag_json_obj);


    }

    public void onResSuccess(JSONObject resJsonObject, int reqCode) {
        Log.e("ResSuccess", resJsonObject + " : " + reqCode);

        if (reqCode == 135) {
            try {
                this.response = resJsonObject;

                // A reply lacking "Basic" shows the generic error toast; one whose Basic.success
                // is false shows nothing.
                if (response.has("Basic")) {
                    responseBasic = response.getJSONObject("Basic");

                    if (responseBasic.getBoolean("success")) {
                        // The reply needs "Gallery" with a string "galleryurl":
                        // {"Basic":{"success":true},"Gallery":{"galleryurl":"..."}} loads that
                        // address, while a missing key throws into the catch and the page stays
                        // blank.
                        responseGallery = response.getJSONObject("Gallery");

                        galleryWebView.loadUrl(responseGallery.getString("galleryurl"));
                        Log.e(TAG, responseGallery.getString("galleryurl"));
                    }
                } else {//Others Error
                    Toast.makeText(this, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Exceptions here are only printed; the user sees no message.
                e.printStackTrace();
            }
        }
    }

    public void onResFailure(String title, String msg, int reqCode, JSONObject jsonObject) {
        Log.e("ResFailure", reqCode + " : " + msg);

        if (reqCode == 135) {
            // Exact match only; finish() keeps Back on the login screen from returning here.
            if ("Invalid Token Received.".equals(msg)) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the address in this same view and returning true keeps every followed link
            // inside the activity.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void showProgress() {
        // Called for every progress step below 100, so this runs many times per page load.
        Loader.getInstance(this).show();
    }

    @Override
    public void hideProgress() {
        Loader.getInstance(this).hide();

    }

}
