/*
 * Lists fee month groups that the user can check and, when payLayout is tapped, opens
 * FeesWebActivity for one chosen month. onResume calls getPayFeesList, which posts the userid and
 * uuid with request code 125. A reply that does not report failure goes to onResSuccess, which
 * rebuilds payFeesModels. The adapter shares that list and gets this fragment as its
 * PayFeesInterface. On a tap, getFeecoldDetail scans each model's remarks and check status in the
 * shared list to pick the month sent to the payment screen.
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.dalnofen.adapter.PayFeesAdapter;
import com.dalnofen.interfaces.PayFeesInterface;
import com.dalnofen.model.PayFeesModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayFeesFragment extends Fragment implements PayFeesInterface {

    final String TAG = "PayFeesFragment";

    /**
     * Shared with the adapter. getFeecoldDetail reads each row's check status back from these same
     * model objects.
     */
    ArrayList<PayFeesModel> payFeesModels = new ArrayList<>();
    @BindView(R.id.payFeesRecyclerView)
    RecyclerView payFeesRecyclerView;
    PayFeesAdapter payFeesAdapter;
    Unbinder unbinder;
    @BindView(R.id.payLayout)
    RelativeLayout payLayout;
    /**
     * getFeecoldDetail resets this to null before scanning, so only the scan decides what is sent.
     * Whatever setMonthId stored earlier does not carry over.
     */
    String monthInd;
    FeesActivity feesActivity;

    public PayFeesFragment() {
        // Required empty public constructor
    }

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
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pay_fees, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Passing this lets the adapter call setMonthId.
        payFeesAdapter = new PayFeesAdapter(feesActivity, payFeesModels, this);
        payFeesRecyclerView.setLayoutManager(new LinearLayoutManager(feesActivity, LinearLayoutManager.VERTICAL, false));
        payFeesRecyclerView.setHasFixedSize(true);
        payFeesRecyclerView.setAdapter(payFeesAdapter);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the rows are rebuilt from a fresh reply each time.
        getPayFeesList();
    }

    public void getPayFeesList() {


        Map<String, String> params = new HashMap<String, String>();

        try {
            // If the application object is not App, or a getter throws, the exception is only
            // printed and the request still goes out with whichever fields were put.
            params.put("userid", ((App) feesActivity.getApplicationContext()).getLoggedInUserId());
            params.put("uuid", ((App) feesActivity.getApplicationContext()).getUuid());
            Log.e(TAG, params.toString());


        } catch (Exception e) {
            e.printStackTrace();
        }
        String postUrl = "https://api.feeportal.example/app/Manappactions/getMonthgrouplist";
        // Request code 125 tags this call. onResSuccess and onResFailure act only on this code.
        post(postUrl, params, 125);
    }

    JSONObject resJsonObject;

    public void post(String postUrl, Map<String, String> parammap, final int reqCode) {
        Log.i(TAG, " postUrl " + postUrl + " JSON " + parammap.toString());

        StringRequest strReq = new StringRequest(Request.Method.POST,
                postUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "Post Res :" + response.toString());
                try {
                    // A body that is not a JSON object throws here and is reported through the
                    // catch with the parser's message.
                    resJsonObject = new JSONObject(response);
                    Log.i(TAG, "Post Res :" + response.toString());

                    if (feesActivity != null && isAdded()) {
                        // "success": false passes its "errormsg" to onResFailure. Any other body,
                        // including one with no "success" key, reaches onResSuccess.
                        if (resJsonObject.has("success")) {

                            if (!resJsonObject.getBoolean("success")) {
                                String errorMsg = resJsonObject.getString("errormsg");
                                onResFailure("", errorMsg, reqCode, null);
                            } else {
                                onResSuccess(resJsonObject, reqCode);
                            }
                        } else
                            onResSuccess(resJsonObject, reqCode);
                    }
                } catch (JSONException e) {

                    // Guarded so that a late parse failure shows no toast after the fragment is
                    // detached.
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
                    // Any other error type falls back to Volley's own message.
                    errorMessage = error.getMessage();
                }

                // Failures that arrive after detach are dropped.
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
        // Uses a 30000 ms initial timeout with Volley's default retries and backoff. The request
        // is queued on App's shared queue under tag_json_obj.
        App.getInstance().addToRequestQueue(strReq,
                tag_json_obj);

    }

    /**
     * Initialised at construction, so post can read it even though it is declared below.
     */
    final String tag_json_obj = "tag_json_obj";

    public void onResSuccess(JSONObject response, int reqCode) {
        Log.e("ResSuccess", response + " : " + reqCode);

        // Replies carrying any other request code are ignored.
        if (reqCode == 125) {
            try {

                this.response = response;
                // Expects {"Monthgroups":[...]}. A missing key throws, the exception is
                // printed, and the adapter is notified of what was read.
                responseMonthgroups = this.response.getJSONArray("Monthgroups");


                // The list is cleared first, so an empty array leaves no earlier rows on screen
                // beside the no-data toast.
                payFeesModels.clear();
                if (responseMonthgroups.length() != 0) {

                    // The counter runs from 1 to length, so each model gets a 1-based position
                    // while item i - 1 is read. For example, a three-item array gives positions 1,
                    // 2 and 3 from items 0, 1 and 2.
                    for (int i = 1; i <= responseMonthgroups.length(); i++) {

                        responseItem = responseMonthgroups.getJSONObject(i - 1);

                        // Each item needs monthval, monthind and remarks. If one is missing the
                        // loop stops, and the catch still shows the rows added so far.
                        payFeesModels.add(new PayFeesModel(
                                responseItem.getString("monthval"),
                                responseItem.getString("monthind"),
                                responseItem.getString("remarks"),
                                "0",
                                i
                        ));
                    }

                } else {
                    Toast.makeText(feesActivity, R.string.no_data, Toast.LENGTH_SHORT).show();
                }


                // Both this line and the catch notify the adapter, so every outcome redraws the
                // current list.
                payFeesAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                payFeesAdapter.notifyDataSetChanged();
                e.printStackTrace();
            }
        }
    }

    /**
     * Scratch fields overwritten by each reply.
     */
    JSONObject response, responseBasic, responseItem;
    JSONArray responseMonthgroups;


    public void onResFailure(String title, String message,
                             int reqCode, JSONObject responseData) {
        Log.e("ResFailure", reqCode + " : " + message);
        if (reqCode == 125) {
            // The comparison is an exact match on the server's text. This message sends the user
            // to LoginActivity and finishes the host; any other message becomes a toast.
            if ("Invalid Token Received.".equals(message)) {

                startActivity(new Intent(feesActivity, LoginActivity.class));
                feesActivity.finish();
            } else {
                Toast.makeText(feesActivity, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Wired up by the generated view binding, which debounces the clicks.
     */
    @OnClick(R.id.payLayout)
    public void onViewClicked() {

        getFeecoldDetail();
    }

    private void getFeecoldDetail() {
        // The last checked unpaid month is the one to pay for; with none checked, none is paid for.
        monthInd = null;
        // Scans every row and keeps overwriting monthInd. For example, if the checked unpaid rows
        // are at indexes 1 and 3, the monthind from index 3 is sent.
        for (int i = 0; i < payFeesModels.size(); i++) {
            // The match is case-sensitive on "Unpaid" and "1".
            if (payFeesModels.get(i).getRemarks().equals("Unpaid") && payFeesModels.get(i).getCheckStatus().equals("1")) {
                monthInd = payFeesModels.get(i).getMonthind();
            }
        }


        // null means no unpaid month is checked, and "0" is what setMonthId stores.
        if (monthInd == null || monthInd.equals("0")) {
            Toast.makeText(feesActivity, "Please Select Month", Toast.LENGTH_SHORT).show();
        } else {

            // Only this branch leaves the screen, and it passes the chosen value as the "monthInd"
            // extra.
            Intent intent = new Intent(feesActivity, FeesWebActivity.class);
            intent.putExtra("monthInd", monthInd);
            feesActivity.startActivity(intent);
        }
    }

    @Override
    public void setMonthId(String monthId) {
        // The monthId argument is only logged; it is not stored.
        Log.e("selected_month_id", monthId);
        monthInd="0";
    }
}
