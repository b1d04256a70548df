/*
 * Shows the user's active holidays in a vertical list inside a HolidayActivity. On every resume,
 * getActiveHolidays sends the logged-in user id and uuid through post as a Volley form POST to the
 * getActiveHoliday endpoint. post routes a parsed JSON reply to onResSuccess unless it carries
 * success false. Bad JSON, a false success flag and Volley errors go to onResFailure as a message.
 * onResSuccess rebuilds the holiday list and refreshes the adapter; onResFailure sends the user to
 * login or shows a toast.
 */
package com.dalnofen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

public class CurrentHolidaysFragment extends Fragment {
     @BindView(R.id.currentHolidaysRecyclerView)
    RecyclerView currentHolidaysRecyclerView;
    Unbinder unbinder;
    HolidayAdapter holidayAdapter;
    ArrayList<HolidayModel> holidayModels = new ArrayList<>();
    final String TAG = "DownloadsFragment";
    /**
     * resJsonObject holds the latest reply parsed in post; response holds the one last handed to
     * onResSuccess.
     */
    JSONObject response,resJsonObject;
    JSONArray responseEvents;
    JSONObject responseItem;
    HolidayActivity holidayActivity;
    /**
     * Tag passed with every request added to App's request queue.
     */
    final String tag_json_obj = "tag_json_obj";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both onAttach overloads set holidayActivity, so it is filled whichever one the platform
        // calls. A host other than HolidayActivity throws ClassCastException.
        this.holidayActivity = (HolidayActivity) getActivity();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.holidayActivity = (HolidayActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_holidays, container, false);
        unbinder = ButterKnife.bind(this, view);
        holidayAdapter = new HolidayAdapter(holidayActivity, holidayModels);
        currentHolidaysRecyclerView.setLayoutManager(new LinearLayoutManager(holidayActivity, OrientationHelper.VERTICAL, false));
        currentHolidaysRecyclerView.setHasFixedSize(true);
        currentHolidaysRecyclerView.setAdapter(holidayAdapter);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        getActiveHolidays();
    }


    /**
     * The userid and uuid go into params, which getParams in post sends as POST form fields.
     */
    public void getActiveHolidays() {
        //  active holidays
        Map<String, String> params = new HashMap<>();
        try {
            params.put("userid", ((App) holidayActivity.getApplicationContext()).getLoggedInUserId());
            params.put("uuid", ((App) holidayActivity.getApplicationContext()).getUuid());
            Log.e(TAG, params.toString());
        } catch (Exception e) {
            // If reading the user id or uuid throws, the trace is printed and the request still
            // goes out with whatever params were put before the failure.
            e.printStackTrace();
        }
        // 133 is the request type carried through post into both callbacks, which act only on that
        // value.
        post(BuildConfig.SERVER_URL + "getActiveHoliday", params,133);
    }




    public void post(final String postUrl, final Map<String, String> params, final int requestType){
        Log.i(TAG," postUrl "+postUrl+" JSON "+params.toString());
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, postUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i(TAG,"Post Res :"+response.toString());
                try {
                    resJsonObject = new JSONObject(response);
                    Log.i(TAG,"Post Res :"+response.toString());
                    // Callbacks run only while the host is set and the fragment is still added, so
                    // a reply arriving after the fragment is removed is dropped.
                    if(holidayActivity != null && isAdded()) {
                        // Example: {"success":false,"errormsg":"x"} goes to onResFailure with "x".
                        // A reply with success true, or with no success key at all, goes to
                        // onResSuccess. If errormsg is absent, getString throws and the catch
                        // below reports the parser's message instead.
                        if(resJsonObject.has("success")) {
                            if(!resJsonObject.getBoolean("success")) {
                                onResFailure("",resJsonObject.getString("errormsg"),requestType,null);
                            }else{
                                onResSuccess(resJsonObject,requestType);
                            }
                        }else{
                            onResSuccess(resJsonObject,requestType);
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON object ends up here, carrying the parser's
                    // message.
                    if(holidayActivity != null && isAdded()) {
                        onResFailure("",e.getMessage(),requestType,null);
                    }
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                String message = "";
                // Each listed Volley error class maps to a fixed user-facing message; an unlisted
                // class falls back to the error's own message.
                if(error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if(error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if(error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if(error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if(error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if(error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }else{
                    message = error.getMessage();
                }
                if(holidayActivity != null && isAdded()) {
                    onResFailure("",message,requestType,null);
                }
            }
        }) {

            /**
             * Passing the request body parameters
             */
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        // Each attempt waits up to 30000 ms, with Volley's default retry count and backoff
        // multiplier.
        int socketTimeout=30000;//30 seconds
        RetryPolicy policy=new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        App.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }


    public void onResSuccess(JSONObject jsonObject, int requestType) {
        Log.e("ResSuccess",""+jsonObject+" : "+requestType);
        if (requestType == 133) {
            try {
                this.response = jsonObject;
                // Clearing first means repeated loads never duplicate rows and a failure below
                // leaves the list empty.
                holidayModels.clear();
                // A reply with no success key reaches here from post and makes getBoolean throw,
                // so it ends in the catch with an empty list.
                boolean isSuccess = this.response.getBoolean("success");
                if (isSuccess) {
                    responseEvents = this.response.getJSONArray("Events");
                    if (responseEvents.length() != 0) {
                        for (int i = 0; i < responseEvents.length(); i++) {
                            responseItem = responseEvents.getJSONObject(i);
                            // Every item needs label, value and fig. A missing key throws and
                            // skips the remaining items, while items added earlier stay.
                            holidayModels.add(new HolidayModel(responseItem.getString("label"),
                                    responseItem.getString("value"), responseItem.getString("fig")));
                        }
                    } else {
                        Toast.makeText(holidayActivity, R.string.no_data, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(holidayActivity, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
                }
                // Refreshing on both the normal and the exception path keeps the screen matching
                // the rebuilt list.
                holidayAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                holidayAdapter.notifyDataSetChanged();
                ex.printStackTrace();
            }
        }
    }
    public void onResFailure(String status, String error, int requestType, JSONObject jsonObject) {
        Log.e("ResFailure",""+requestType+" : "+error);
        if (requestType == 133) {
            // An error equal to this exact text opens LoginActivity and finishes the host
            // activity. Any other message, including those from post's error listener, is shown as
            // a toast.
            if ("Invalid Token Received.".equals(error)) {
                startActivity(new Intent(holidayActivity, LoginActivity.class));
                this.holidayActivity.finish();
            } else {
                Toast.makeText(holidayActivity, error, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears currentHolidaysRecyclerView; the adapter and list fields are kept.
        unbinder.unbind();
    }
}
