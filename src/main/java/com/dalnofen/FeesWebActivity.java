/*
 * Runs a fee payment page inside a WebView. The page URL joins the App's uuid with the optional
 * monthInd extra from the intent. WebChromeClient progress updates show or hide the shared loader.
 * MyBrowser keeps every link inside the view and watches finished pages. When the page is the
 * success or the failure endpoint, it shows a matching toast and closes the screen. JavaScript is
 * enabled and caching is turned off, so every load goes to the network.
 */
package com.dalnofen;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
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

import com.dalnofen.interfaces.LoaderControl;
import com.dalnofen.utils.Loader;

public class FeesWebActivity extends AppCompatActivity implements LoaderControl{
    @BindView(R.id.webView)
    WebView webView;
    final String TAG = "FeesWeb";
    Bundle bundle;
    String url,monthInd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees_web);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Pay Fees");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // If the extra is absent, monthInd stays null, and string concatenation puts the text
        // "null" into the URL.
        bundle=getIntent().getExtras();

        if (bundle!=null)
        {
            if (bundle.containsKey("monthInd")){
                monthInd=bundle.getString("monthInd");
            }
        }



        // Must be set before loading, so link clicks and page-finished events go through
        // MyBrowser.
        webView.setWebViewClient(new MyBrowser());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e(TAG, "Progress : " + String.valueOf(newProgress));

                // Called repeatedly during a load. Every value below 100 calls showProgress again,
                // and 100 hides it.
                if (newProgress == 100){
                    //hide progress
                    hideProgress();
                }else {
                    //show progress bar
                    showProgress();

                }
            }
        });

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Clearing the cache together with LOAD_NO_CACHE makes each visit fetch the page fresh.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);



        url="https://ams.portal.example/ams/Manappactions/getfeecoldetail/sid:" + ((App) getApplicationContext()).getUuid() +"/monthval:"+ monthInd;

        webView.loadUrl(url);

        Log.e(TAG, url);

        // Remote inspection of the WebView's content is turned on only when the app is built
        // debuggable.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Clears cached page data again as the screen is left.
        webView.clearCache(true);


    }

    @Override
    public void showProgress() {
        Loader.getInstance(this).show();
    }

    @Override
    public void hideProgress() {
        Loader.getInstance(this).hide();
    }


    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this same view and returns true, so no external browser opens.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            Log.d(TAG, "onPageFinished" + url);

            // An exact string comparison, so the same page with a query string or trailing slash
            // goes to the log-only branch.
            if (url.equals("https://ams.portal.example/ams/Manappactions/feesuccess")){

                hideProgress();
                Toast.makeText(FeesWebActivity.this, "Payment Made Successfully", Toast.LENGTH_SHORT).show();

                // Closing the screen returns to the screen that opened it.
                finish();

            } else if (url.equals("https://ams.portal.example/ams/Manappactions/feefail")){

                hideProgress();

                Toast.makeText(FeesWebActivity.this, "Payment Terminated, Kindly Try Again.", Toast.LENGTH_SHORT).show();
                finish();

            }else {
                Log.d(TAG, "onPageFinished1" + url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);

            Log.d(TAG, "onPageStarted" + url);
        }
    }

}
