/*
 * Shows the user's past holidays as a vertical list, reloaded each time the fragment resumes.
 * getHistoryHolidays sends the user id and uuid through post, which queues a Volley form POST
 * under request ID 132 and routes the reply to onResSuccess or onResFailure. A success rebuilds
 * holidayModels, the list the adapter was built over, and a failure toasts the message or sends
 * the user to login. Callbacks do nothing once the fragment is no longer added; the RecyclerView
 * is bound in onCreateView and released in onDestroyView.
 */
package com.dalnofen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.dalnofen.adapter.HolidayAdapter;
import com.dalnofen.model.HolidayModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryHolidaysFragment extends Fragment {

    @BindView(R.id.historyHolidaysRecyclerView)
    RecyclerView historyHolidaysRecyclerView;
    Unbinder unbinder;
    HolidayActivity holidayActivity;
    /**
     * Survives view recreation; each new adapter wraps this same list, so earlier rows return with
     * the view until a response clears them.
     */
    ArrayList<HolidayModel> holidayModels = new ArrayList<>();
    HolidayAdapter holidayAdapter;

    final String TAG = "DownloadsFragment";
    /**
     * Hold the last parsed response and the current row; each response overwrites them.
     */
    JSONObject resJsonObject, response, responseItem;
    JSONArray responseEvents;

    final String tag_json_obj = "tag_json_obj";

    public HistoryHolidaysFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both overloads store the host cast to HolidayActivity; any other host throws
        // ClassCastException.
        this.holidayActivity = (HolidayActivity) getActivity();
    }

    @SuppressWarnings("deprecation")
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
        this.holidayActivity = (HolidayActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_holidays, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Built over holidayModels, so refilling that list and notifying is enough to update the
        // screen.
        holidayAdapter = new HolidayAdapter(holidayActivity, holidayModels);
        historyHolidaysRecyclerView.setLayoutManager(new LinearLayoutManager(holidayActivity, LinearLayoutManager.VERTICAL, false));
        historyHolidaysRecyclerView.setHasFixedSize(true);
        historyHolidaysRecyclerView.setAdapter(holidayAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume; onResSuccess clears first, so rows are not repeated.
        getHistoryHolidays();
    }

    public void getHistoryHolidays() {
        Map<String, String> params = new HashMap<>();
        // If App cannot supply a value, the exception is printed and the POST still goes out with
        // the keys already put.
        try {
            params.put("userid", ((App) holidayActivity.getApplicationContext()).getLoggedInUserId());
            params.put("uuid", ((App) holidayActivity.getApplicationContext()).getUuid());
            Log.e(TAG, params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onResSuccess and onResFailure act only on ID 132.
        post("https://ams.school.example/ams/Manappactions/getHistoryHoliday", params, 132);
    }

    /**
     * Posts json as form fields and converts each result into onResSuccess or onResFailure with
     * ID; Volley runs these callbacks on the main thread.
     */
    public void post(String postUrl, final Map<String, String> json, final int ID) {
        Log.i(TAG, " postUrl " + postUrl + " JSON " + json.toString());
        StringRequest jsonObjRequest = new StringRequest(Request.Method.POST,
                postUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "Post Res :" + response.toString());
                try {
                    // A body that is not a JSON object throws, reported as a failure with the
                    // parser's message.
                    resJsonObject = new JSONObject(response);
                    Log.i(TAG, "Post Res :" + response.toString());
                    // Skips all handling if the reply arrives after the fragment left its
                    // activity, so no toast or intent runs on a detached fragment.
                    if (holidayActivity != null && isAdded()) {
                        if (resJsonObject.has("success")) {
                            if (!resJsonObject.getBoolean("success")) {
                                // A false flag without errormsg makes getString throw, and the
                                // catch reports the parser's message instead.
                                onResFailure("", resJsonObject.getString("errormsg"), ID, null);
                            } else {
                                onResSuccess(resJsonObject, ID);
                            }
                        } else {
                            onResSuccess(resJsonObject, ID);
                        }
                    }
                } catch (JSONException e) {
                    if (holidayActivity != null && isAdded()) {
                        onResFailure("", e.getMessage(), ID, null);
                    }
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                String errorMessage = "";
                // The first matching type decides the text; other errors fall through to their own
                // message, which may be null.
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

                if (holidayActivity != null && isAdded()) {
                    onResFailure("", errorMessage, ID, null);
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the request body.
                return json;
            }
        };
        int socketTimeout = 30000;//30 seconds
        // Each attempt allows 30000 ms on the socket; retries and backoff use Volley's default
        // constants.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjRequest.setRetryPolicy(policy);
        // Adding request to request queue
        App.getInstance().addToRequestQueue(jsonObjRequest, tag_json_obj);
    }

    /**
     * Reads the top-level success flag and an Events array whose rows become HolidayModel items.
     * When called from post, a body without a success key reaches here and getBoolean throws into
     * the catch.
     */
    public void onResSuccess(JSONObject jsonObject, final int ID) {
        Log.e("ResSuccess", jsonObject + " : " + ID);
        if (ID == 132) {
            try {
                response = jsonObject;
                if (response.getBoolean("success")) {
                    // Cleared only after success is confirmed, so a failed reply leaves the old
                    // rows shown.
                    holidayModels.clear();
                    responseEvents = response.getJSONArray("Events");
                    if (responseEvents.length() != 0) {
                        for (int i = 0; i < responseEvents.length(); i++) {
                            responseItem = responseEvents.getJSONObject(i);
                            // label, value and fig are required. A missing key throws, and the
                            // catch shows the rows read before it.
                            holidayModels.add(new HolidayModel(responseItem.getString("label"), responseItem.getString("value"), responseItem.getString("fig")));
                        }
                    } else {
                        // With the list already cleared, an empty array leaves an empty screen and
                        // a no-data toast.
                        Toast.makeText(holidayActivity, R.string.no_data, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(holidayActivity, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
                }
                holidayAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Refreshes even after a throw so rows added before it appear.
                holidayAdapter.notifyDataSetChanged();
                e.printStackTrace();
            }
        }
    }

    public void onResFailure(final String responseString, final String errorMsg, final int ID, final JSONObject response) {
        Log.e("ResFailure", ID + " : " + errorMsg);
        if (ID == 132) {
            // The invalid-token reply sends the user to LoginActivity and finishes the host;
            // constant-first equals routes a null message to the toast.
            if ("Invalid Token Received.".equals(errorMsg)) {
                startActivity(new Intent(holidayActivity, LoginActivity.class));
                holidayActivity.finish();
            } else {
                Toast.makeText(holidayActivity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound field; a new view is bound in the next onCreateView.
        unbinder.unbind();
    }
}
