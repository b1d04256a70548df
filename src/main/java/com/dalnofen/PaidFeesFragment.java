/*
 * Shows the logged-in user's fee transactions as a vertical list and fetches them again from the
 * server each time the fragment resumes. onResume calls getFeesTransactionList, which puts the
 * userid and uuid form fields from App into a map and passes it to post with request code 114.
 * post queues a Volley POST and sends the parsed reply to onResSuccess or onResFailure, but only
 * while the fragment is still added. onResSuccess refills paidFeesModels, which is the same list
 * object the adapter received in onCreateView, so notifyDataSetChanged is enough to redraw the
 * rows. onResume runs after onCreateView, so the adapter exists before the first reply is handled.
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
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.dalnofen.adapter.PaidFeesAdapter;
import com.dalnofen.model.PaidFeesModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaidFeesFragment extends Fragment {

    final String TAG = "PaidFees";
    /**
     * This list is shared by reference with the adapter. It is cleared and refilled in place,
     * never reassigned, so the adapter always reads the current rows.
     */
    ArrayList<PaidFeesModel> paidFeesModels = new ArrayList<>();
    /**
     * Set in onCreateView and released in onDestroyView; releasing it nulls the bound RecyclerView
     * field.
     */
    Unbinder unbinder;
    @BindView(R.id.paidFeesRecyclerView)
    RecyclerView paidFeesRecyclerView;
    PaidFeesAdapter paidFeesAdapter;

    /**
     * The host activity, cached at attach time. It is the context for the layout manager, toasts,
     * intents and the App lookup. The cast throws ClassCastException if the fragment is hosted by
     * any other activity type.
     */
    FeesActivity feesActivity;

    public PaidFeesFragment() {
        // Required empty public constructor
    }

    /**
     * Both onAttach overloads set feesActivity from getActivity(), so the field is set whichever
     * overload the framework calls on this platform version.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        feesActivity = (FeesActivity) getActivity();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
        feesActivity = (FeesActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view field. A second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_paid_fees, container, false);
        // Fills paidFeesRecyclerView from the inflated view, so it must run before the
        // RecyclerView setup lines below.
        unbinder = ButterKnife.bind(this, view);

        // The adapter is handed the shared paidFeesModels list, so later changes to that list
        // reach it without passing the list again.
        paidFeesAdapter = new PaidFeesAdapter(getContext(), paidFeesModels);
        paidFeesRecyclerView.setLayoutManager(new LinearLayoutManager(feesActivity, LinearLayoutManager.VERTICAL, false));
        paidFeesRecyclerView.setHasFixedSize(true);
        paidFeesRecyclerView.setAdapter(paidFeesAdapter);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from another screen reloads the list, and each call
        // queues a new request.
        getFeesTransactionList();
    }


    public void getFeesTransactionList() {


        Map<String, String> params = new HashMap<String, String>();

        try {
            // If the application object is not App, or a getter throws, the exception is only
            // printed. The request is still posted with whichever fields were put before the
            // failure, possibly none.
            params.put("userid", ((App) feesActivity.getApplicationContext()).getLoggedInUserId());
            params.put("uuid", ((App) feesActivity.getApplicationContext()).getUuid());
            Log.e(TAG, params.toString());


        } catch (Exception e) {
            e.printStackTrace();
        }
        String postUrl = "https://api.feeportal.example/app/Manappactions/getFeetransactionList";
        // Request code 114 tags this call. onResSuccess and onResFailure act only on this code.
        post(postUrl, params, 114);
    }

    /**
     * Overwritten by every response, so it holds only the latest parsed body.
     */
    JSONObject resJsonObject;

    public void post(String postUrl, Map<String, String> parammap, final int reqCode) {
        Log.i(TAG, " postUrl " + postUrl + " JSON " + parammap.toString());

        // Volley delivers both listeners on the main thread, which is why they can touch views,
        // toasts and activities directly.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                postUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "Post Res :" + response.toString());
                try {
                    // A body that is not a JSON object throws JSONException here. The catch below
                    // then reports it as a failure carrying the parser's message.
                    resJsonObject = new JSONObject(response);
                    Log.i(TAG, "Post Res :" + response.toString());

                    // make sure the fragment is attached to avoid "not attached to Activity" exception
                    if (feesActivity != null && isAdded()) {

                        // "success": false passes its "errormsg" to onResFailure; any other
                        // body reaches onResSuccess.
                        if (resJsonObject.has("success")) {

                            if (!resJsonObject.getBoolean("success")) {
                                // getString throws if "errormsg" is absent, and that case also
                                // lands in the JSONException catch.
                                String errorMsg = resJsonObject.getString("errormsg");
                                onResFailure("", errorMsg, reqCode, null);
                            } else {
                                onResSuccess(resJsonObject, reqCode);
                            }
                        } else
                            onResSuccess(resJsonObject, reqCode);
                    }
                } catch (JSONException e) {

                    // The isAdded guard matters because onResFailure shows toasts and may start an
                    // activity through feesActivity.
                    if (feesActivity != null && isAdded())
                        onResFailure("", e.getMessage(),
                                reqCode, null);
                    e.printStackTrace();

                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());

                // The branches are checked in order, and the first matching error type decides the
                // text shown to the user.
                String errorMessage = "";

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
                    // Error types not matched above fall back to Volley's own message.
                    errorMessage = error.getMessage();

                }
                // Failures that arrive after the fragment is detached are dropped without any
                // toast.
                if (feesActivity != null && isAdded())

                    onResFailure("", errorMessage, reqCode, null);
            }
        }) {

            /**
             * Passing the request parameters
             */
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body.
                return parammap;
            }

        };

        // Adding request to request queue for Json strReq
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uses an initial timeout of 30000 ms with Volley's default retry count and backoff
        // multiplier. The request goes onto App's shared queue under tag_json_obj.
        App.getInstance().addToRequestQueue(strReq,
                tag_json_obj);

    }

    /**
     * This is an instance field initialised at construction, so it is already set by the time post
     * reads it, even though it is declared below post.
     */
    final String tag_json_obj = "tag_json_obj";

    public void onResSuccess(JSONObject response, int reqCode) {
        Log.e("ResSuccess", response + " : " + reqCode);

        // Replies carrying any other request code are ignored.
        if (reqCode == 114) {
            try {

                this.response = response;
                // Expects {"Basic":{"success":...},"Transaction":[...]}. A missing key throws, the
                // exception is printed, and the adapter is notified of what was read.
                responseBasic = this.response.getJSONObject("Basic");

                // When Basic.success is false, a generic toast is shown and the earlier rows stay,
                // because the list is cleared only inside this branch.
                if (responseBasic.getBoolean("success")) {
                    paidFeesModels.clear();
                    responseTransaction = this.response.getJSONArray("Transaction");

                    // An empty Transaction array still clears the list, so the no-data toast
                    // appears over an empty screen.
                    if (responseTransaction.length() != 0) {

                        for (int i = 0; i < responseTransaction.length(); i++) {
                            responseItem = responseTransaction.getJSONObject(i);


                            // Each item needs all five keys. If one is missing, the list is
                            // already cleared and partly refilled; the catch shows those rows.
                            paidFeesModels.add(new PaidFeesModel(
                                    responseItem.getString("transaction_date"),
                                    responseItem.getString("start_date"),
                                    responseItem.getString("end_date"),
                                    responseItem.getString("total_paid"),
                                    responseItem.getString("transaction_id")
                            ));
                        }
                    } else {
                        Toast.makeText(feesActivity, R.string.no_data, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(feesActivity, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
                }

                // Both this line and the catch notify the adapter, so every outcome redraws
                // whatever is in the list.
                paidFeesAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                paidFeesAdapter.notifyDataSetChanged();
                e.printStackTrace();
            }
        }
    }

    /**
     * Scratch fields reused by each call; after a reply they hold the last parsed pieces.
     */
    JSONObject response, responseBasic, responseItem;
    JSONArray responseTransaction;


    public void onResFailure(String title, String message,
                             int reqCode, JSONObject responseData) {
        Log.e("ResFailure", reqCode + " : " + message);
        if (reqCode == 114) {
            // The comparison is an exact, case-sensitive match on the server's text. This one
            // message sends the user to LoginActivity and finishes the host activity; any other
            // message becomes a toast.
            if ("Invalid Token Received.".equals(message)) {

                startActivity(new Intent(feesActivity, LoginActivity.class));
                feesActivity.finish();
            } else {
                Toast.makeText(feesActivity, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
