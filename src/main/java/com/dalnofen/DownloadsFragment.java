/*
 * Shows the logged-in user's active downloads in a vertical list. Each time the fragment resumes
 * it posts the user id and uuid held by App to the server. The reply comes back through post,
 * which sends it to onResSuccess or onResFailure, and the request code passed along picks the
 * branch. onResSuccess refills downloadsModels, the same list that the adapter built in
 * onCreateView wraps, and then tells the adapter to redraw. The host must be a DownloadsActivity,
 * and onCreateView must have run before a reply arrives, since the callbacks use both the adapter
 * and the activity.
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
import com.dalnofen.adapter.DownloadsAdapter;
import com.dalnofen.model.DownloadsModel;
import com.dalnofen.utils.CustomFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadsFragment extends Fragment {


    final String TAG = "DownloadsFragment";
    /**
     * Tag passed with each request when it is queued on App's request queue.
     */
    final String tag_json_obj = "tag_json_obj";
    /**
     * Holds the last parsed reply and is overwritten on every response.
     */
    JSONObject resJsonObject;
    /**
     * Set in both onAttach overloads. It is used as the context for toasts, the layout manager and
     * the move to LoginActivity.
     */
    DownloadsActivity downloadsActivity;
    CustomFunction customFunction;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. Unbinding a
     * second time throws IllegalStateException.
     */
    Unbinder unbinder;
    @BindView(R.id.downloadRecyclerView)
    RecyclerView downloadRecyclerView;
    /**
     * Created once per fragment instance and shared with the adapter, so rows change by mutating
     * this list, never by replacing it.
     */
    ArrayList<DownloadsModel> downloadsModels = new ArrayList<>();
    DownloadsAdapter downloadsAdapter;
    /**
     * Scratch fields reused while onResSuccess walks a reply.
     */
    JSONObject response, responseBasic, responseItem;
    JSONArray responseAssignment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if any activity other than DownloadsActivity hosts
        // the fragment.
        downloadsActivity = (DownloadsActivity) getActivity();
    }//onAttach

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same assignment as the Activity overload. The annotation marks this overload for API
        // level M and above.
        downloadsActivity = (DownloadsActivity) getActivity();
    }//onAttach

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloads, container, false);
        // Binds downloadRecyclerView from the inflated view. This must come before the
        // RecyclerView is configured below, or the field would still be null.
        unbinder = ButterKnife.bind(this, view);
        customFunction = new CustomFunction();

        downloadsAdapter = new DownloadsAdapter(getContext(), downloadsModels);
        downloadRecyclerView.setLayoutManager(new LinearLayoutManager(downloadsActivity, LinearLayoutManager.VERTICAL, false));
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so
        // item changes skip a full relayout.
        downloadRecyclerView.setHasFixedSize(true);
        downloadRecyclerView.setAdapter(downloadsAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, not only on creation, so returning to the screen reloads the
        // list. onResSuccess clears the old rows first, so repeated fetches don't pile up.
        getActiveDownlaod();
    }//onResume

    public void getActiveDownlaod() {
        Map<String, String> map = new HashMap<>();
        // If the App lookup throws, the exception is only printed. The request is still sent with
        // whichever keys were already put.
        try {
            map.put("userid", ((App) downloadsActivity.getApplicationContext()).getLoggedInUserId());
            map.put("uuid", ((App) downloadsActivity.getApplicationContext()).getUuid());
            Log.e(TAG, map.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String postUrl = "https://ams.portal.example/portal/Manappactions/getActiveDownloads";
        // 109 is the request code. onResSuccess and onResFailure act only on case 109, so the
        // reply to this call lands in those branches.
        post(postUrl, map, 109);
    }

    /**
     * Sends jsonData as a form-encoded POST body and parses the reply as JSON. A top-level
     * "success" of false goes to onResFailure, and any other reply goes to onResSuccess.
     */
    public void post(String postUrl, final Map<String, String> jsonData, final int reqCode) {

        Log.i(TAG, " postUrl " + postUrl +
                " JSON " + jsonData.toString());

        // A StringRequest is used so the body can be parsed here, and a JSONException then reaches
        // onResFailure like any other failure.
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                postUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "Post Res :" + response.toString());
                try {
                    resJsonObject = new JSONObject(response);
                    Log.i(TAG, "Post Res :" + response.toString());
                    // Drops the reply when the fragment is no longer attached, so no toast or
                    // activity start is made without a host.
                    if (downloadsActivity != null && isAdded()) {
                        if (resJsonObject.has("success")) {
                            if (!resJsonObject.getBoolean("success")) {
                                // getString throws JSONException if errormsg is absent. The catch
                                // below then reports a failure carrying the parse message instead.
                                onResFailure("", resJsonObject.getString("errormsg"), reqCode, null);
                            } else {
                                onResSuccess(resJsonObject, reqCode);
                            }
                        } else {
                            onResSuccess(resJsonObject, reqCode);
                        }
                    }
                } catch (JSONException e) {
                    // Reached for a non-JSON body, for a success value that is not a boolean, or
                    // for a missing errormsg.
                    if (downloadsActivity != null && isAdded()) {
                        onResFailure("", e.getMessage(), reqCode, null);
                    }
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyLog.d(TAG, "Error: " + volleyError.getMessage());
                // Known Volley error types map to fixed user-facing text. Any other type falls
                // back to the error's own message.
                String errorMeassage = "";
                if (volleyError instanceof NetworkError) {
                    errorMeassage = "Cannot connect to Internet...Please check your connection!";
                } else if (volleyError instanceof ServerError) {
                    errorMeassage = "The server could not be found. Please try again after some time!!";
                } else if (volleyError instanceof AuthFailureError) {
                    errorMeassage = "Cannot connect to Internet...Please check your connection!";
                } else if (volleyError instanceof ParseError) {
                    errorMeassage = "Parsing error! Please try again after some time!!";
                } else if (volleyError instanceof NoConnectionError) {
                    errorMeassage = "Cannot connect to Internet...Please check your connection!";
                } else if (volleyError instanceof TimeoutError) {
                    errorMeassage = "Connection TimeOut! Please check your internet connection.";
                } else {
                    errorMeassage = volleyError.getMessage();
                }
                if (downloadsActivity != null && isAdded()) {
                    onResFailure("", errorMeassage, reqCode, null);
                }
            }//onErrorResponse
        }//Response.Error
        ) {

            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes the returned map as the POST body.
                return jsonData;
            }//getParams

        };//JsonObjReq

        // 30000 ms per attempt, with Volley's default retry count and backoff multiplier.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);

        // Adding request to request queue
        App.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);

    }//post

    /**
     * Handles a parsed reply whose top-level success was true or absent. For request 109 it
     * expects a Basic object with a boolean success. When that is true, it also expects an
     * Assignment array, and each element becomes one DownloadsModel in server order.
     */
    public void onResSuccess(JSONObject jsonObject, int reqCode) {
        Log.e("ResSuccess", jsonObject + " : " + reqCode);
        switch (reqCode) {
            case 109:
                try {
                    response = jsonObject;
                    responseBasic = response.getJSONObject("Basic");
                    // The list is cleared before the Basic check. A false Basic.success therefore
                    // leaves an empty list with a toast, and a repeated fetch replaces rows
                    // instead of appending them.
                    downloadsModels.clear();
                    if (responseBasic.getBoolean("success")) {
                        responseAssignment = response.getJSONArray("Assignment");
                        for (int i = 0; i < responseAssignment.length(); i++) {
                            responseItem = responseAssignment.getJSONObject(i);
                            // Every item needs all 17 keys. getString turns numbers into text, but
                            // a missing key throws, and the catch shows the rows read so far.
                            downloadsModels.add(new DownloadsModel(
                                    responseItem.getString("id"),
                                    responseItem.getString("employee_id"),
                                    responseItem.getString("category"),
                                    responseItem.getString("dateofissue"),
                                    responseItem.getString("dateofsubmission"),
                                    responseItem.getString("heading"),
                                    responseItem.getString("content"),
                                    responseItem.getString("classlist_id"),
                                    responseItem.getString("subject_id"),
                                    responseItem.getString("fileupload_id"),
                                    responseItem.getString("is_active"),
                                    responseItem.getString("verified"),
                                    responseItem.getString("created"),
                                    responseItem.getString("modified"),
                                    responseItem.getString("class"),
                                    responseItem.getString("subject"),
                                    responseItem.getString("downloadlink")
                            ));
                        }
                    } else {
                        Toast.makeText(downloadsActivity, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
                    }

                    // Redraws after the list has been refilled or emptied.
                    downloadsAdapter.notifyDataSetChanged();


                } catch (Exception e) {
                    // Also redraws when parsing fails. A missing Basic object leaves the
                    // just-cleared empty list, and a bad third element in a 5-item Assignment
                    // leaves 2 rows.
                    downloadsAdapter.notifyDataSetChanged();
                    e.printStackTrace();
                }
                break;
        }
    }//onResSuccess

    /**
     * Receives server errors, parse errors and network errors alike. For request 109 the exact
     * message "Invalid Token Received." opens LoginActivity and finishes the host activity, so
     * back does not return here. Any other message is shown as a short toast.
     */
    public void onResFailure(String type, String message, int reqCode, JSONObject jsonObject) {
        Log.e("ResFailure", reqCode + " : " + message);
        switch (reqCode) {
            case 109:
                if ("Invalid Token Received.".equals(message)) {
                    Intent i = new Intent(downloadsActivity, LoginActivity.class);
                    startActivity(i);
                    downloadsActivity.finish();
                } else {
                    Toast.makeText(downloadsActivity, message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }//onResFailure

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears downloadRecyclerView. The adapter and the list stay on the fragment, and the next
        // onCreateView builds a new adapter over the same list.
        unbinder.unbind();
    }//onDestroyView
}//Class
