package com.dalnofen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Small helpers the screens share: the connection check and date reformatting.
 */
public class CustomFunction {

    /**
     * True while the device has a connected network.
     */
    public boolean checkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Reformats a date string, e.g. "2024-1-7" from "yyyy-MM-dd" to "dd-MM-yyyy" gives
     * "07-01-2024". A value that does not parse is returned as it is.
     */
    public String getFormatedDateTime(String value, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.ENGLISH)
                    .format(new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(value));
        } catch (ParseException e) {
            e.printStackTrace();
            return value;
        }
    }
}
