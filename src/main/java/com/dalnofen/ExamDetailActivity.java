/*
 * Shows the label and value details for one exam level, whose id comes from the launching intent's
 * extras under examLevID. On every resume it posts the user id, the uuid and that id. post parses
 * the reply and routes it by request code to onResSuccess or onResFailure. onResSuccess flattens
 * the nested exam details into examDetailsModels, the list that the adapter from onCreate wraps,
 * and redraws it. A token failure sends the user back to LoginActivity and closes this screen.
 */
package com.dalnofen;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.dalnofen.adapter.ExamDetailsAdapter;
import com.dalnofen.model.ExamDetailsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamDetailActivity extends AppCompatActivity {

    final String TAG = "ExamDetails";
    final String tag_json_obj = "tag_json_obj";
    JSONObject resJsonObject;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.examDetailsRecyclerView)
    RecyclerView examDetailsRecyclerView;
    Bundle bundle;
    /**
     * Stays null when the intent carries no examLevID extra, and in that case it is still put into
     * the request map.
     */
    String examLevID;
    /**
     * Shared with the adapter, so rows change only by mutating this list.
     */
    ArrayList<ExamDetailsModel> examDetailsModels = new ArrayList<>();
    ExamDetailsAdapter examDetailsAdapter;
    /**
     * Scratch fields reused while onResSuccess walks a reply.
     */
    JSONObject response, responseBasic, responseDetail, responseItem;
    JSONArray responseExamDetails, responseDetailArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);
        // Locks the screen to portrait, so rotation does not recreate the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must come before setSupportActionBar, which needs the bound toolbar.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above.
        getSupportActionBar().setTitle("Exam List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("examLevID")) {
            examLevID = bundle.getString("examLevID");
        }

        examDetailsAdapter = new ExamDetailsAdapter(ExamDetailActivity.this, examDetailsModels);
        examDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(ExamDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        examDetailsRecyclerView.setHasFixedSize(true);
        examDetailsRecyclerView.setAdapter(examDetailsAdapter);

    }//onCreate

    @Override
    public boolean onSupportNavigateUp() {
        // Makes Up in the toolbar act like back. Returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // Refetches on every resume, so returning from another screen reloads the details.
        getExamDetails();
    }//onResume

    private void getExamDetails() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("userid", ((App) getApplicationContext()).getLoggedInUserId());
            map.put("uuid", ((App) getApplicationContext()).getUuid());
            map.put(" examlevel_id", examLevID);

            Log.e(TAG, map.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String postUrl = "https://ams.portal.example/portal/Manappactions/getExammarkdet";
        // 112 is the request code that onResSuccess and onResFailure switch on.
        post(postUrl, map, 112);
    }

    public void post(String postUrl, final Map<String, String> jsonData, final int reqCode) {

        Log.i(TAG, " postUrl " + postUrl +
                " JSON " + jsonData.toString());

        // Parsing the string body here lets a malformed reply reach onResFailure through the
        // JSONException catch.
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                postUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "Post Res :" + response.toString());
                try {
                    resJsonObject = new JSONObject(response);
                    Log.i(TAG, "Post Res :" + response.toString());
                    // "success" false goes to onResFailure, and any other reply goes to
                    // onResSuccess.
                    if (resJsonObject.has("success")) {
                        if (!resJsonObject.getBoolean("success")) {
                            onResFailure("", resJsonObject.getString("errormsg"), reqCode, null);
                        } else {
                            onResSuccess(resJsonObject, reqCode);
                        }
                    } else {
                        onResSuccess(resJsonObject, reqCode);
                    }
                } catch (JSONException e) {
                    // Covers a non-JSON body, a success value that is not a boolean, and a false
                    // success without errormsg.
                    onResFailure("", e.getMessage(), reqCode, null);
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyLog.d(TAG, "Error: " + volleyError.getMessage());
                // Known Volley error types get fixed text. Other types pass through the error's
                // own message.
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

                // Every network error reaches onResFailure with the mapped text.
                onResFailure("", errorMeassage, reqCode, null);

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
     * For request 112 it expects a Basic object with a boolean success. When that is true, it also
     * expects an Examdetail array whose elements each hold a Detail array. All Detail entries are
     * flattened in order into one list, so two exams with 3 and 4 details give 7 rows, with the
     * first exam's 3 coming first.
     */
    public void onResSuccess(JSONObject jsonObject, int reqCode) {
        Log.e("ResSuccess", jsonObject + " : " + reqCode);
        switch (reqCode) {
            case 112:
                try {
                    response = jsonObject;
                    responseBasic = response.getJSONObject("Basic");
                    // The list is cleared before the Basic check. A false Basic.success therefore
                    // leaves an empty list with a toast, and a repeated fetch replaces rows
                    // instead of appending them.
                    examDetailsModels.clear();
                    if (responseBasic.getBoolean("success")) {
                        responseExamDetails = response.getJSONArray("Examdetail");
                        for (int i = 0; i < responseExamDetails.length(); i++) {
                            responseDetail = responseExamDetails.getJSONObject(i);
                            // An Examdetail element without a Detail array throws here and ends
                            // parsing, but rows from earlier elements are kept.
                            responseDetailArray = responseDetail.getJSONArray("Detail");
                            for (int j = 0; j < responseDetailArray.length(); j++) {
                                responseItem = responseDetailArray.getJSONObject(j);

                                // A missing label or value throws. The catch logs it and shows
                                // the rows read so far.
                                examDetailsModels.add(new ExamDetailsModel(
                                        responseItem.getString("label"),
                                        responseItem.getString("value")
                                ));
                            }
                        }
                    } else {
                        Toast.makeText(ExamDetailActivity.this, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
                    }

                    examDetailsAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    // Redraws even when parsing fails, so a missing Basic object shows the
                    // just-cleared empty list.
                    examDetailsAdapter.notifyDataSetChanged();
                    e.printStackTrace();
                }
                break;
        }
    }//onResSuccess

    /**
     * For request 112 the message is shown as a toast, except the exact text "Invalid Token
     * Received.". That text opens LoginActivity and finishes this activity, so back does not
     * return to it.
     */
    public void onResFailure(String type, String message, int reqCode, JSONObject jsonObject) {
        Log.e("ResFailure", reqCode + " : " + message);
        switch (reqCode) {
            case 112:
                if ("Invalid Token Received.".equals(message)) {
                    Intent i = new Intent(this, LoginActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }//onResFailure

}//class
