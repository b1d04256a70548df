/*
 * Shows a page chosen by the server inside a WebView. The launch intent supplies a toolbar title
 * and an endpoint name, and loadAPI posts the logged-in user id and uuid to that endpoint. The
 * reply's "Webview" block then gives the URL to load. post and its callbacks follow the same
 * pattern as VerificationActivity, using request code 137. The WebView's progress callback drives
 * the loader through the LoaderControl methods, every link followed inside the page stays in the
 * same WebView, and an "Invalid Token Received." failure sends the user back to LoginActivity.
 */
package com.dalnofen;

import android.content.Intent;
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

public class WebAPIActivity extends AppCompatActivity implements LoaderControl {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.apiWebView)
    WebView apiWebView;

    Bundle bundle;
    final String TAG = "APIWebView";
    final String tag_json_obj = "tag_json_obj";
    JSONObject response, responseBasic, responseAPI, resJsonObject;

    /**
     * apiUrl is the endpoint name that loadAPI appends to the portal base path.
     */
    String apiUrl, galleryURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_api);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                getSupportActionBar().setTitle(bundle.getString("title"));
                // The endpoint comes from the "api" extra but is read only when "title" is
                // present, so callers must send both extras together.
                apiUrl = bundle.getString("api");
            }
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        apiWebView.setWebViewClient(new MyBrowser());
        // Any progress below 100 shows the loader and 100 hides it, so every page load, including
        // one started by a link click, brings the loader up again.
        apiWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    hideProgress();
                } else {
                    showProgress();
                }
            }
        });

        // loadAPI only queues the request; the page itself loads later in onResSuccess, which runs
        // on the main thread after onCreate returns, so the settings below are in place by then.
        loadAPI();

        apiWebView.getSettings().setLoadsImagesAutomatically(true);
        apiWebView.getSettings().setJavaScriptEnabled(true);
        apiWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        apiWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Remote debugging of the page's content is turned on only when the app build is marked
        // debuggable.
        WebView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like the back button and reports the event as handled.
        onBackPressed();
        return true;
    }

    public void loadAPI() {
        Map<String, String> params = new HashMap<String, String>();
        try {
            // Both values come from the App instance; if either lookup throws, the catch prints it
            // and the request goes out with whatever was already put into the map.
            params.put("userid", ((App) getApplicationContext()).getLoggedInUserId());
            params.put("uuid", ((App) getApplicationContext()).getUuid());
            Log.e(TAG, params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Request code 137 is the only code that onResSuccess and onResFailure handle in this
        // class.
        post("https://api.campusapp.example/portal/Manappactions/" + apiUrl, params, 137);
    }

    /**
     * Response handling matches VerificationActivity.post. If "success" is false, the call fails
     * with "errormsg". Any other body goes to onResSuccess. Unknown error types
     * pass Volley's own message.
     */
    public void post(String postUrl, final Map<String, String> postParams, final int reqCode) {
        Log.i(TAG, " postUrl " + postUrl + " JSON " + postParams.toString());

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, postUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, "Post Res :" + response.toString());
                        try {
                            resJsonObject = new JSONObject(response);
                            Log.i(TAG, "Post Res :" + response.toString());
                            if (resJsonObject.has("success")) {
                                if (!resJsonObject.getBoolean("success")) {
                                    // A false "success" without "errormsg" makes getString throw,
                                    // so the catch reports the parser's message instead.
                                    onResFailure("", resJsonObject.getString("errormsg"), reqCode, null);
                                } else {
                                    onResSuccess(resJsonObject, reqCode);
                                }
                            } else {
                                onResSuccess(resJsonObject, reqCode);
                            }
                        } catch (JSONException e) {
                            onResFailure("", e.getMessage(), reqCode, null);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        String errMsg;

                        // Same mapping as in VerificationActivity: network, auth and no-connection
                        // errors share one connection message.
                        if (error instanceof NetworkError) {
                            errMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            errMsg = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            errMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            errMsg = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof NoConnectionError) {
                            errMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof TimeoutError) {
                            errMsg = "Connection TimeOut! Please check your internet connection.";
                        } else {
                            errMsg = error.getMessage();
                        }
                        onResFailure("", errMsg, reqCode, null);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                return postParams;
            }


        };

        // Allows 30000 ms per attempt, with Volley's default retries and backoff.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        App.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    public void onResSuccess(JSONObject res, int reqCode) {
        Log.e("ResSuccess", res + " : " + reqCode);
        switch (reqCode) {
            case 137:
                try {
                    response = res;
                    // Three outcomes: with no "Basic" block a generic error toast is shown; if
                    // "Basic" has success false nothing visible happens; if it has success true
                    // the "webviewurl" from "Webview" is loaded. A missing "Webview" block or URL
                    // key throws into the catch, which only prints the stack trace.
                    if (response.has("Basic")) {
                        responseBasic = response.getJSONObject("Basic");
                        if (responseBasic.getBoolean("success")) {
                            responseAPI = response.getJSONObject("Webview");
                            apiWebView.loadUrl(responseAPI.getString("webviewurl"));
                            Log.e(TAG, responseAPI.getString("webviewurl"));
                        }
                    } else {
                        Toast.makeText(this, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void onResFailure(String title, String msg, int reqCode, JSONObject errorRes) {
        Log.e("ResFailure", reqCode + " : " + msg);
        switch (reqCode) {
            case 137:
                // Only this exact, case-sensitive text returns the user to login; the activity is
                // finished so that back does not reopen it.
                if ("Invalid Token Received.".equals(msg)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showProgress() {
        // Called from onProgressChanged on every progress step below 100, so it can run many times
        // during one load.
        Loader.getInstance(this).show();
    }

    @Override
    public void hideProgress() {
        Loader.getInstance(this).hide();
    }

    /**
     * Keeps all navigation inside this WebView: loading the URL here and returning true stops the
     * system from passing the link to another app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
