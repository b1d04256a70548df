package com.dalnofen.utils;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A progress indicator over one screen: one Loader per context, so each screen hides what it
 * showed.
 */
public class Loader {

    private static final Map<Context, Loader> loaders = new WeakHashMap<>();
    private final Context context;
    private ProgressDialog progressDialog;

    private Loader(Context context) {
        this.context = context;
    }

    public static synchronized Loader getInstance(Context context) {
        Loader loader = loaders.get(context);
        if (loader == null) {
            loader = new Loader(context);
            loaders.put(context, loader);
        }
        return loader;
    }

    public void show() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing when nothing is shown.
     */
    public void hide() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
