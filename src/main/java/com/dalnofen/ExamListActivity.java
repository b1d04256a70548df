/*
 * Loads the exam list each time the screen resumes and shows it in a vertical RecyclerView.
 * getExamList shows the loader and builds form params from the App's user id and uuid, then post
 * sends them with Volley. The reply comes back to onResSuccess or onResFailure, keyed by request
 * code 111. onResSuccess refills examListModels, the same list the adapter was built on, and
 * refreshes it. For code 111 every exit path of both handlers hides the loader that getExamList
 * showed.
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
import com.dalnofen.adapter.ExamListAdapter;
import com.dalnofen.interfaces.LoaderControl;
import com.dalnofen.model.ExamListModel;
import com.dalnofen.utils.Loader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LoaderControl so the Loader calls go through showProgress and hideProgress.
 */
public class ExamListActivity extends AppCompatActivity implements LoaderControl {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.examListRecyclerView)
    RecyclerView examListRecyclerView;

    /**
     * The adapter holds this same list object, so rows are changed in place and followed by
     * notifyDataSetChanged. Assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<ExamListModel> examListModels=new ArrayList<>();
    ExamListAdapter examListAdapter;
    final String TAG = "ExamList";
    final String tag_json_obj = "tag_json_obj";

    /**
     * Hold the most recent parsed reply. Each response overwrites them.
     */
    JSONObject response, responseBasic, resJsonObject;
    JSONArray responseExamlevel;
    JSONObject responseItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Exam List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The adapter is given the list reference before any data exists, so it starts empty until
        // the first reply.
        examListAdapter=new ExamListAdapter(this,examListModels);

        examListRecyclerView.setLayoutManager(new LinearLayoutManager(ExamListActivity.this, LinearLayoutManager.VERTICAL, false));
        examListRecyclerView.setHasFixedSize(true);
        examListRecyclerView.setAdapter(examListAdapter);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's Up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG,"onResume");
        // Runs on every resume, so coming back from another screen reloads the list. onResSuccess
        // clears the old rows first, so repeated loads do not stack duplicates.
        getExamList();
    }

    public void getExamList() {
        // Shown before the request. The code-111 paths in onResSuccess and onResFailure hide it
        // again.
        showProgress();
        Map<String, String> params = new HashMap<>();
        try {

            // If building the params throws, the loader is hidden and the catch falls through. The
            // request is still sent with whatever keys were added, possibly none.
            params.put("userid", ((App) getApplicationContext()).getLoggedInUserId());
            params.put("uuid", ((App) getApplicationContext()).getUuid());

            Log.e(TAG, params.toString());
        } catch (Exception e) {
            hideProgress();
            e.printStackTrace();
        }

        // Code 111 is the only code the two result handlers act on.
        post("https://ams.portal.example/ams/Manappactions/getExamlist", params, 111);
    }

    //For making post using Volley..
    public void post(String postUrl, final Map<String, String> params, final int requestCode) {
        // Sends params as a form-encoded POST and routes the parsed reply to onResSuccess or
        // onResFailure. Volley delivers both listeners on the main thread, so they may touch views
        // and show toasts.
        Log.i(TAG, " postUrl " + postUrl + " JSON " + params.toString());

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, postUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.i(TAG, "Post Res :" + response.toString());


                try {
                    // A body that is not a JSON object throws here, and the parser's message
                    // reaches onResFailure.
                    resJsonObject = new JSONObject(response);
                    Log.i(TAG, "Post Res :" + response.toString());

                    // A top-level success of false is reported with its errormsg. Any other
                    // reply reaches onResSuccess, which reads the status from Basic.
                    if (resJsonObject.has("success")) {
                        // If success is false but errormsg is missing, getString throws and the
                        // catch reports that exception's message instead.
                        if (!resJsonObject.getBoolean("success"))
                            onResFailure("", resJsonObject.getString("errormsg"), requestCode, null);
                        else
                            onResSuccess(resJsonObject, requestCode);
                    } else {
                        onResSuccess(resJsonObject, requestCode);
                    }

                } catch (JSONException e) {
                    onResFailure("", e.getMessage(), requestCode, null);
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());

                String mesage = null;
                // Maps each Volley error type to a user message. Any other type falls back to the
                // error's own message.
                if (error instanceof NetworkError) {
                    mesage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    mesage = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    mesage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    mesage = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    mesage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    mesage = "Connection TimeOut! Please check your internet connection.";
                } else {
                    mesage = error.getMessage();
                }
                onResFailure("", mesage, requestCode, null);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        // Each attempt waits up to 30000 ms. Volley's default retry count and backoff multiplier
        // decide how many attempts are made and how the timeout grows between them.
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);

        // Adding request to request queue
        App.getInstance().addToRequestQueue(jsonObjectRequest, tag_json_obj);


    }

    /**
     * For code 111, reads Basic.success and then Examlevel. For example,
     * {"Basic":{"success":true},"Examlevel":[{"examlevid":3,"examname":"A"}]} leaves one row, with
     * id 3 and name "A".
     */
    public void onResSuccess(JSONObject resJsonObject, int requestCode) {

        Log.e("ResSuccess", resJsonObject + " : " + requestCode);
        if (requestCode == 111) {

            try {

                response = resJsonObject;
                responseBasic = response.getJSONObject("Basic");
                // Cleared before the success check, so a reply whose Basic.success is false leaves
                // the list empty, with a toast.
                examListModels.clear();
                /**
                 *
                 * Parsing the fetched Json String
                 */
                if (responseBasic.getBoolean("success")) {

                    responseExamlevel = response.getJSONArray("Examlevel");


                    for (int i = 0; i < responseExamlevel.length(); i++) {

                        responseItem = responseExamlevel.getJSONObject(i);

                        // getInt and getString throw on a missing or mistyped key. That ends the
                        // loop and goes to the catch.
                        examListModels.add(new ExamListModel(responseItem.getInt("examlevid"),responseItem.getString("examname")));

                    }

                } else {

                    Toast.makeText(this, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();

                }

                // Runs after both branches. A missing key jumps to the catch instead, which shows
                // the rows read so far and an error toast.
                hideProgress();
                examListAdapter.notifyDataSetChanged();


            } catch (Exception e) {
                // Refreshes first so the partly filled list matches the adapter before the error
                // toast.
                examListAdapter.notifyDataSetChanged();
                Toast.makeText(this, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
                hideProgress();
                e.printStackTrace();
            }

        }

    }

    /**
     * Handles only code 111. Transport errors, parse errors and top-level success:false replies
     * all arrive here.
     */
    public void onResFailure(String errorCode, String errorMessage, int requestCode, JSONObject responseJson) {

        Log.e("ResFailure", requestCode + " : " + errorMessage);

        if (requestCode == 111) {

            hideProgress();

            // An exact match on this message opens the login screen. finish() removes this screen,
            // so back does not return to it.
            if("Invalid Token Received.".equals(errorMessage)){

                Intent intent=new Intent(ExamListActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();

            }else {

                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            }


        }


    }


    @Override
    public void showProgress() {

        // Both methods get the loader through Loader.getInstance(this), so show and hide act on
        // the instance that call returns for this activity.
        Loader.getInstance(this).show();

    }

    @Override
    public void hideProgress() {
        Loader.getInstance(this).hide();
    }

}
