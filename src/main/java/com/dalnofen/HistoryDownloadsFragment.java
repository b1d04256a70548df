/*
 * Shows the signed-in user's download history as a vertical list and reloads it from the server
 * each time the fragment resumes. onResume sends the user id and uuid from App through post, which
 * queues a Volley form POST and passes every outcome to onResSuccess or onResFailure with request
 * ID 110. onResSuccess refills downloadsModels, the same list the adapter was given in
 * onCreateView, so notifying the adapter is enough to redraw. Responses are acted on only while
 * the fragment is added. The RecyclerView field is bound in onCreateView and released in
 * onDestroyView.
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
import com.dalnofen.adapter.DownloadsAdapter;
import com.dalnofen.model.DownloadsModel;
import com.dalnofen.utils.CustomFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryDownloadsFragment extends Fragment {

    @BindView(R.id.downloadHistoryRecyclerView)
    RecyclerView downloadHistoryRecyclerView;
    Unbinder unbinder;
    DownloadsActivity downloadsActivity;
    CustomFunction customFunction;
    /**
     * Outlives each view: every onCreateView hands this same instance to a new adapter, so rows
     * loaded earlier show again until the next response clears them.
     */
    ArrayList<DownloadsModel> downloadsModels = new ArrayList<>();
    DownloadsAdapter downloadsAdapter;

    final String TAG = "DownloadsFragment";
    /**
     * Hold the latest parsed response and its parts between the network callback and onResSuccess;
     * each response overwrites them.
     */
    JSONObject resJsonObject,response,responseBasic,responseItem;
    JSONArray responseAssignment;

    /**
     * Tag under which App queues the request.
     */
    final String tag_json_obj = "tag_json_obj";

    public HistoryDownloadsFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both overloads keep the host cast to DownloadsActivity, and a different host throws
        // ClassCastException here. The reference serves as context for the layout manager, toasts
        // and intents, and as the App lookup for the request parameters.
        this.downloadsActivity = (DownloadsActivity) getActivity();
    }

    @SuppressWarnings("deprecation")
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
        this.downloadsActivity = (DownloadsActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_downloads, container, false);
        // Fills downloadHistoryRecyclerView through the generated binding; the returned Unbinder
        // must be released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        downloadsAdapter = new DownloadsAdapter(getContext(),downloadsModels);
        downloadHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(downloadsActivity, LinearLayoutManager.VERTICAL,false));
        // Adapter changes don't alter the RecyclerView's own size, so a refresh need not lay out
        // its parent again.
        downloadHistoryRecyclerView.setHasFixedSize(true);
        downloadHistoryRecyclerView.setAdapter(downloadsAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView reloads the list on every return to the
        // screen; onResSuccess clears before refilling, so repeats don't duplicate rows.
        getHistoryDownlaod();
    }

    public void getHistoryDownlaod() {
        Map<String, String> params = new HashMap<>();

        // If App cannot supply either value, the exception is printed and the request still goes
        // out with whatever keys were already put.
        try {
            params.put("userid",((App)downloadsActivity.getApplicationContext()).getLoggedInUserId());
            params.put("uuid",((App)downloadsActivity.getApplicationContext()).getUuid());
            Log.e(TAG,params.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // 110 is the request ID that onResSuccess and onResFailure match; callbacks carrying any
        // other ID do nothing.
        post("https://ams.school.example/ams/Manappactions/getHistoryDownloads",params,110);
    }

    /**
     * Sends json as form fields in a POST and turns every outcome into a call to onResSuccess or
     * onResFailure carrying ID. Volley delivers these callbacks on the main thread, so they may
     * touch views and show toasts directly.
     */
    public void post(String postUrl, final Map<String, String> json, final int ID) {
        Log.i(TAG, " postUrl " + postUrl + " JSON " + json.toString());
        StringRequest jsonObjRequest = new StringRequest(Request.Method.POST,
                postUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "Post Res :" + response.toString());
                try {
                    // A body that isn't a JSON object throws JSONException, reported below as a
                    // failure with the parser's message.
                    resJsonObject = new JSONObject(response);
                    Log.i(TAG,"Post Res :" + response.toString());
                    // The reply can arrive after the user has left the screen; this guard keeps
                    // the toasts and startActivity in the handlers from running against a detached
                    // fragment.
                    if (downloadsActivity != null && isAdded()) {
                        // A false top-level success flag passes errormsg to onResFailure; any
                        // other body reaches onResSuccess.
                        if (resJsonObject.has("success")) {
                            if (!resJsonObject.getBoolean("success")) {
                                // If errormsg is absent, getString throws and the catch reports
                                // the parser's message instead. Example:
                                // {"success":false,"errormsg":"Invalid Token Received."} makes
                                // onResFailure open the login screen.
                                onResFailure("", resJsonObject.getString("errormsg"), ID, null);
                            } else {
                                onResSuccess(resJsonObject, ID);
                            }
                        } else {
                            onResSuccess(resJsonObject, ID);
                        }
                    }
                } catch (JSONException e) {
                    if (downloadsActivity != null && isAdded()) {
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
                // The first matching class decides the text; an error of any other type passes its
                // own message, which may be null.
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
                }
                else
                {
                    errorMessage = error.getMessage();
                }

                // Same guard as the success path: nothing is shown once the fragment is detached.
                if (downloadsActivity != null && isAdded()) {
                    onResFailure("", errorMessage, ID, null);
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley encodes this map as the POST's form body.
                return json;
            }
        };
        int socketTimeout = 30000;//30 seconds
        // Each attempt waits up to 30000 ms on the socket; the retry count and backoff multiplier
        // keep Volley's default values.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjRequest.setRetryPolicy(policy);
        // Adding request to request queue
        App.getInstance().addToRequestQueue(jsonObjRequest, tag_json_obj);
    }

    /**
     * Expects a top-level Basic object with its own success flag plus an Assignment array of rows;
     * IDs other than 110 are ignored.
     */
    public void onResSuccess(JSONObject jsonObject, int ID) {
        Log.e("ResSuccess",jsonObject +" : "+ID);
        if (ID == 110) {
            try {
                response = jsonObject;
                responseBasic = response.getJSONObject("Basic");
                // Cleared before Basic's flag is checked, so a false flag leaves an empty list and
                // a toast rather than the old rows.
                downloadsModels.clear();
                if (responseBasic.getBoolean("success")) {
                    responseAssignment = response.getJSONArray("Assignment");
                    for (int i = 0; i < responseAssignment.length(); i++) {
                        responseItem = responseAssignment.getJSONObject(i);
                        // Every key is required. getString throws on the first missing one, which
                        // stops the loop; the catch still refreshes the adapter.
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
                                responseItem.getString("downloadlink")));
                    }
                } else {
                    Toast.makeText(downloadsActivity, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
                }
                // One full refresh after the loop, because the list was replaced as a whole.
                downloadsAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // A missing Basic, success or Assignment, or a bad row, lands here; the adapter
                // still shows whatever rows were added before the throw.
                downloadsAdapter.notifyDataSetChanged();
                e.printStackTrace();
            }
        }
    }

    /**
     * An invalid-token message sends the user to LoginActivity and closes the host; any other
     * message is toasted. equals is called on the constant, so a null errorMsg takes the toast
     * branch.
     */
    public void onResFailure(String responseString, String errorMsg, int ID, JSONObject response) {
        Log.e("ResFailure",ID +" : "+ errorMsg);
        if (ID == 110) {
            if("Invalid Token Received.".equals(errorMsg)) {
                startActivity(new Intent(downloadsActivity, LoginActivity.class));
                downloadsActivity.finish();
            }else{
                Toast.makeText(downloadsActivity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound RecyclerView field; the next onCreateView binds a fresh view.
        unbinder.unbind();
    }
}
