/*
 * Lets a user choose whether a one-time password goes to the phone, the email address or both,
 * then asks the server to send it. onCreate fills the two checkbox labels from intent extras.
 * Tapping the send layout runs setSendOTP, which needs at least one ticked box before
 * checkCredentials posts the username and two flags through post. A reply whose Basic.success is
 * true opens VerificationActivity with the username the server returned. Failures are toasted, and
 * the close layout simply finishes the screen.
 */
package com.dalnofen;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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

public class GenerateOTPActivity extends AppCompatActivity {

    final String TAG = "GenerateOTP";
    Bundle bundle;
    /**
     * username is read from the extras and later posted; the phone number and email are shown
     * through the checkbox labels.
     */
    String username, contact_no, email;
    /**
     * resJsonObject holds each parsed reply; for request 121, response is the same object, and
     * responseBasic and responseUserinfo are its "Basic" and "Userinfo" parts.
     */
    JSONObject response, responseBasic, responseUserinfo, resJsonObject;
    final String tag_json_obj = "tag_json_obj";

    @BindView(R.id.closeLayout)
    LinearLayout closeLayout;

    @BindView(R.id.heading)
    TextView heading;

    @BindView(R.id.mobileCheckBox)
    CheckBox mobileCheckBox;

    @BindView(R.id.mobileTextView)
    TextView mobileTextView;

    @BindView(R.id.emailCheckBox)
    CheckBox emailCheckBox;

    @BindView(R.id.emailTextView)
    TextView emailTextView;

    @BindView(R.id.generateOTPLayout)
    RelativeLayout generateOTPLayout;

    @BindView(R.id.generateTextView)
    TextView generateTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_otp);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);

        bundle = getIntent().getExtras();
        if (bundle != null) {
            // The labels are filled only when "username" is present; without it both checkboxes
            // keep their layout text and username stays null.
            if (bundle.containsKey("username")) {
                username = bundle.getString("username");
                mobileCheckBox.setText(bundle.getString("contact_no"));
                emailCheckBox.setText(bundle.getString("email"));
            }
        }
    }

    @OnClick({R.id.closeLayout, R.id.generateOTPLayout})
    public void onViewClicked(View view) {
        // Both views are wired to this one handler, so the view id decides the action.
        switch (view.getId()) {
            case R.id.closeLayout:
                finish();
                break;
            case R.id.generateOTPLayout:
                setSendOTP();
                break;
        }
    }

    private void setSendOTP() {
        // With neither box ticked, no request is made; only the hint toast appears.
        if (mobileCheckBox.isChecked() || emailCheckBox.isChecked()) {
            checkCredentials();
        } else {
            Toast.makeText(this, "Select Mobile or Email to get OTP", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkCredentials() {

        final Map<String, String> request = new HashMap<String, String>();
        try {

            request.put("username", username);
            // Each flag is "1" when its box is ticked and "0" otherwise; mobile ticked and email
            // not gives smsflag=1 and emailflag=0.
            if (mobileCheckBox.isChecked()) {
                request.put("smsflag", "1");
            } else {
                request.put("smsflag", "0");
            }
            if (emailCheckBox.isChecked()) {
                request.put("emailflag", "1");
            } else {
                request.put("emailflag", "0");
            }

            Log.e(TAG, request.toString());
        } catch (Exception e) {
        }

        // onResSuccess and onResFailure check for the code 121; replies under other codes are
        // ignored.
        post("https://ams.example/radams/Manappactions/sendotp", request, 121);
    }

    public void post(String postUrl, final Map<String, String> data, final int reqCode) {
        Log.i(TAG, " postUrl " + postUrl + " JSON " + data);

        // Volley delivers both listeners on the main thread, so they may show toasts and start
        // activities.
        StringRequest strRequest = new StringRequest(Request.Method.POST,
                postUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, "Post Res :" + response.toString());
                        try {
                            resJsonObject = new JSONObject(response);
                            Log.i(TAG, "Post Res :" + response.toString());

                            // A top-level "success" key means failure only when it is false;
                            // all other replies reach onResSuccess.
                            if (resJsonObject.has("success")) {
                                if (!resJsonObject.getBoolean("success")) {
                                    // A reply with "success": false but no "errormsg" throws here
                                    // and ends in the catch below, which toasts the JSON
                                    // exception's message instead.
                                    onResFailure("", resJsonObject.getString("errormsg"), reqCode, null);
                                } else {
                                    onResSuccess(resJsonObject, reqCode);
                                }
                            } else {
                                onResSuccess(resJsonObject, reqCode);
                            }

                        } catch (JSONException e) {
                            onResFailure("", e.getMessage(), reqCode, null);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // Checked in order, so the first matching error type decides the message.
                String message = null;
                if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                } else {
                    // Error types not listed above fall back to the error's own message.
                    message = error.getMessage();
                }
                onResFailure("", message, reqCode, null);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map (username, smsflag, emailflag) as the form-encoded POST
                // body.
                return data;
            }
        };
        // Each attempt waits up to 30000 ms; the retry count and backoff multiplier are Volley's
        // defaults.
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strRequest.setRetryPolicy(policy);
        App.getInstance().addToRequestQueue(strRequest, tag_json_obj);


    }

    public void onResSuccess(JSONObject resJsonObject, int reqCode) {
        Log.e("ResSuccess", resJsonObject + " : " + reqCode);

        if (reqCode == 121) {
            try {
                this.response = resJsonObject;

                // A reply without "Basic" throws here; the catch only prints it, so the user sees
                // no message.
                responseBasic = response.getJSONObject("Basic");

                if (responseBasic.getBoolean("success")) {
                    // The username passed on comes from the server's Userinfo, not from the intent
                    // extra.
                    responseUserinfo = response.getJSONObject("Userinfo");

                    Intent intent = new Intent(this, VerificationActivity.class);
                    Toast.makeText(this, "OTP sent successfully", Toast.LENGTH_SHORT).show();
                    intent.putExtra("username", responseUserinfo.getString("username"));
                    // This screen is not finished, so Back from VerificationActivity returns here
                    // and the user can request another code.
                    startActivity(intent);
                } else {//Others Error
                    // Reached when Basic.success is false.
                    Toast.makeText(this, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onResFailure(String title, String msg, int reqCode, JSONObject jsonObject) {
        Log.e("ResFailure", reqCode + " : " + msg);

        // Every failure for request 121 is toasted, including a token message; no screen change
        // follows.
        if (reqCode == 121) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
