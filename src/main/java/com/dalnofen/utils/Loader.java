package com.dalnofen.utils;

import android.app.ProgressDialog;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A progress indicator over one screen: one Loader per context, so each screen hides what it
 * showed. It holds its screen and dialog weakly, so a closed screen is dropped from the map; a
 * shown dialog is held by its window until it is dismissed.
 */
public class Loader {

    private static final Map<Context, Loader> loaders = new WeakHashMap<>();
    private final WeakReference<Context> context;
    private WeakReference<ProgressDialog> dialog = new WeakReference<>(null);

    private Loader(Context context) {
        this.context = new WeakReference<>(context);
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
        ProgressDialog progressDialog = dialog.get();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context.get());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            dialog = new WeakReference<>(progressDialog);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing when nothing is shown.
     */
    public void hide() {
        ProgressDialog progressDialog = dialog.get();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
