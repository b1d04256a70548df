/*
 * Lets a user request a password-reset code. The form takes a username and a 10-character mobile
 * number. On submit, validateDetail checks the fields in order. checkCredentials posts them with
 * Volley under request code 120. On a reply whose Basic.success is true, onResSuccess opens
 * GenerateOTPActivity with the account's username, contact number and email. Any failure shows its
 * message as a toast. No loader is shown while the request runs.
 */
package com.dalnofen;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only views and the last parsed reply. There is no other state between requests.
 */
public class ForgetPasswordActivity extends AppCompatActivity {
    @BindView(R.id.heading)
    TextView heading;
    @BindView(R.id.closeLayout)
    LinearLayout closeLayout;
    @BindView(R.id.usernameTextView)
    TextView usernameTextView;
    @BindView(R.id.usernameEditText)
    EditText usernameEditText;
    @BindView(R.id.mobileTextView)
    TextView mobileTextView;
    @BindView(R.id.mobileEditText)
    EditText mobileEditText;
    @BindView(R.id.submitTextView)
    TextView submitTextView;
    @BindView(R.id.submitLayout)
    RelativeLayout submitLayout;

    final String TAG = "ForgetPassword";
    final String tag_json_obj = "tag_json_obj";



    JSONObject response, responseBasic, resJsonObject;
    JSONObject responseUserinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);

    }


    /**
     * A single click handler for both bound views, told apart by view id.
     */
    @OnClick({R.id.closeLayout, R.id.submitLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeLayout:

                // Closes the form without sending anything.
                finish();

                break;
            case R.id.submitLayout:

                validateDetail();

                break;
        }
    }

    private void validateDetail() {

        // Checks the fields in order and stops at the first failure, which shows an inline error.
        // For example, an empty username flags only the username, even if the mobile is also
        // empty. A mobile of "98765" has length 5 and gets the 10-digit error.
        if (usernameEditText.getText().length() == 0) {
            usernameEditText.setError("Enter valid username");
        } else if (mobileEditText.getText().length() == 0) {
            mobileEditText.setError("Enter mobile number");
        } else if (mobileEditText.getText().length() != 10) {
            mobileEditText.setError("Enter mobile number of 10 digit");
        } else {
            // The request is sent only once all three checks pass.
            checkCredentials();
        }
    }

    private void checkCredentials() {
        Map<String, String> params = new HashMap<>();
        try {

            params.put("username", usernameEditText.getText().toString());
            // The mobile number is sent under the key "emailid".
            params.put("emailid", mobileEditText.getText().toString());


            Log.e(TAG, params.toString());
        } catch (Exception e) {
        }

        // Code 120 is the only code the result handlers respond to.
        post("https://ams.portal.example/ams/Manappactions/generateotp", params, 120);
    }

    //For making post using Volley..
    public void post(String postUrl, final Map<String, String> params, final int requestCode) {
        Log.i(TAG, " postUrl " + postUrl + " JSON " + params.toString());

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, postUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.i(TAG, "Post Res :" + response.toString());


                try {
                    // A reply that is not a JSON object throws, and the parser message becomes the
                    // failure toast.
                    resJsonObject = new JSONObject(response);
                    Log.i(TAG, "Post Res :" + response.toString());

                    // A top-level success of false is reported with its errormsg. Any other
                    // reply reaches onResSuccess.
                    if (resJsonObject.has("success")) {
                        // A missing errormsg throws here, and the catch reports that exception's
                        // message instead.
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
                // Translates Volley error types into user messages. Other types fall back to the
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
                // Volley sends this map as the form-encoded body.
                return params;
            }
        };

        // Each attempt waits up to 30000 ms. Volley's default retry count and backoff multiplier
        // control any further attempts.
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);

        // Adding request to request queue
        App.getInstance().addToRequestQueue(jsonObjectRequest, tag_json_obj);


    }

    /**
     * For code 120, reads Basic.success and branches. Any missing key or wrong type throws into
     * the catch, which only prints the stack trace, so the user sees no message.
     */
    public void onResSuccess(JSONObject resJsonObject, int requestCode) {

        Log.e("ResSuccess", resJsonObject + " : " + requestCode);
        if (requestCode == 120) {

            try {


                response = resJsonObject;
                responseBasic = response.getJSONObject("Basic");


                /**
                 *
                 * Parsing the fetched Json String
                 */
                if (responseBasic.getBoolean("success")) {



                    // Userinfo must contain username, contact_no and email. If one is missing,
                    // getString throws before startActivity runs.
                    responseUserinfo = response.getJSONObject("Userinfo");

                    Intent intent = new Intent(ForgetPasswordActivity.this,GenerateOTPActivity.class);
                    intent.putExtra("username",responseUserinfo.getString("username"));
                    intent.putExtra("contact_no",responseUserinfo.getString("contact_no"));
                    intent.putExtra("email",responseUserinfo.getString("email"));
                    // This activity is not finished, so back from the code screen returns to this
                    // form.
                    startActivity(intent);

                } else {

                    // The server's reason text is shown as given. If reason is missing, the catch
                    // runs instead and no toast appears.
                    Toast.makeText(this, responseBasic.getString("reason"), Toast.LENGTH_SHORT).show();

                }


            } catch (Exception e) {

                e.printStackTrace();
            }

        }

    }

    /**
     * Handles only code 120. It shows the message as a toast. There is no loader to hide and no
     * redirect.
     */
    public void onResFailure(String errorCode, String errorMessage, int requestCode, JSONObject responseJson) {

        Log.e("ResFailure", requestCode + " : " + errorMessage);

        if (requestCode == 120) {

            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();

        }


    }


}
