/*
 * Lets a user enter a six-digit OTP for the username passed in the launch intent, or ask for a new
 * one once a three-minute countdown ends. Clicks go through onViewClicked to either the confirm
 * path or the resend path. Each path builds a form map and calls post with its own request code:
 * 123 for confirm and 122 for resend. post parses the reply and hands it to onResSuccess or
 * onResFailure, which switch on that code. A confirmed OTP opens SetPasswordActivity with the
 * returned user fields and closes this screen, and the JSONObject fields hold the last parsed
 * replies between these callbacks.
 */
package com.dalnofen;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificationActivity extends AppCompatActivity {

    @BindView(R.id.closeLayout)
    LinearLayout closeLayout;
    @BindView(R.id.otpEditText)
    EditText otpEditText;
    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.timerLayout)
    LinearLayout timerLayout;
    @BindView(R.id.resendOTP)
    TextView resendOTP;
    @BindView(R.id.submitLayout)
    RelativeLayout submitLayout;

    /**
     * Read once from the "username" extra in onCreate and stays null when that extra is absent;
     * both the resend and confirm requests put it into their form map.
     */
    String username;

    Bundle bundle;
    final String TAG = "VerificationActivity";
    final String tag_json_obj = "tag_json_obj";
    /**
     * Last parsed server replies: resJsonObject is overwritten by every reply in post, the other
     * three only by the confirm branch of onResSuccess.
     */
    JSONObject response, responseBasic, responseUserinfo, resJsonObject;

    /**
     * Kept in a field so onDestroy can cancel it; a running CountDownTimer would otherwise keep
     * calling onTick on this activity's views after it is gone.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);

        bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("username")) {
                username = bundle.getString("username");
            }
        }
        // The countdown starts as soon as the screen opens, so the resend link stays hidden for
        // the first three minutes.
        timeCounter();
    }

    /**
     * Shows the seconds label and hides the resend link, then runs a 180000 ms (3 * 60 * 1000)
     * countdown that ticks once a second.
     */
    public void timeCounter() {
        timer.setVisibility(View.VISIBLE);
        resendOTP.setVisibility(View.GONE);
        countDownTimer = new CountDownTimer(3 * 60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division drops the milliseconds, so 42700 ms left shows as "42 s".
                timer.setText(millisUntilFinished / 1000 + " s");
            }

            public void onFinish() {
                // At the end the whole timer row is hidden and the resend link appears; this is
                // the only place the resend link is made visible.
                timerLayout.setVisibility(View.INVISIBLE);
                resendOTP.setVisibility(View.VISIBLE);
            }

        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    /**
     * One handler for the three bound clicks; the binding class wires each view to this method,
     * and the view id picks the action.
     */
    @OnClick({R.id.closeLayout, R.id.resendOTP, R.id.submitLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeLayout:
                finish();
                break;
            case R.id.resendOTP:
                getresendOTP();
                break;
            case R.id.submitLayout:
                getconfirmOTP();
                break;
        }
    }

    private void getconfirmOTP() {
        // Only a minimum length is checked: "12345" is rejected with a toast, while "123456" or a
        // longer entry such as "1234567" is sent unchanged.
        if (otpEditText.getText().length() < 6) {
            Toast.makeText(this, "Enter OTP of 6 digit", Toast.LENGTH_SHORT).show();
        } else {
            confirmOTP();
        }
    }

    private void getresendOTP() {
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("username", username);
            Log.e(TAG, params.toString());
        } catch (Exception e) {

        }
        // Request code 122 makes onResSuccess show the "sent" toast and onResFailure show the
        // error text.
        post("https://api.campusapp.example/portal/Manappactions/resendotp", params, 122);
    }

    private void confirmOTP() {
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("username", username);
            params.put("otp", otpEditText.getText().toString());
        } catch (Exception e) {

        }
        // Request code 123 makes onResSuccess check the "Basic" block and move on to setting a
        // password.
        post("https://api.campusapp.example/portal/Manappactions/confirmotp", params, 123);
    }

    /**
     * Sends postParams as a form POST. reqCode is passed back so the callbacks know which call
     * answered. If the body has "success" set to false, the call fails with "errormsg". Any other
     * body goes to onResSuccess. A body that is not JSON fails with the parser's message.
     */
    public void post(String postUrl, final Map<String, String> postParams, final int reqCode) {
        Log.i(TAG, " postUrl " + postUrl);

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, postUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, "Post Res :" + response.toString());
                        try {
                            resJsonObject = new JSONObject(response);
                            Log.i(TAG, "Post Res :" + response.toString());
                            if (resJsonObject.has("success")) {
                                // If "success" is false but "errormsg" is missing, getString
                                // throws, and the catch below reports the parser's message
                                // instead.
                                if (!resJsonObject.getBoolean("success")) {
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
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        String errMsg;

                        // Turns Volley error types into user messages; network, auth and
                        // no-connection failures all share the same connection text.
                        if (error instanceof NetworkError) {
                            errMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            errMsg = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            errMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            errMsg = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof NoConnectionError) {
                            errMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof TimeoutError) {
                            errMsg = "Connection TimeOut! Please check your internet connection.";
                        } else {
                            errMsg = error.getMessage();
                        }

                        onResFailure("", errMsg, reqCode, null);
                    }
                }) {

            // Volley calls this to build the form-encoded body, so the map given to post is
            // exactly what the server receives.
            @Override
            protected Map<String, String> getParams() {
                return postParams;
            }
        };

        // Each attempt waits 30000 ms before timing out, with Volley's default retry count and
        // backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        App.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    public void onResSuccess(JSONObject res, int reqCode) {
        Log.e("ResSuccess", res + " : " + reqCode);
        // Reached for any reply whose top-level "success" is true or absent; a second "success"
        // flag inside "Basic" decides the confirm outcome.
        switch (reqCode) {
            case 122:
                Toast.makeText(this, "OTP sent successfully", Toast.LENGTH_SHORT).show();
                break;
            case 123:
                try {
                    response = res;
                    responseBasic = response.getJSONObject("Basic");
                    if (responseBasic.getBoolean("success")) {
                        responseUserinfo = response.getJSONObject("Userinfo");
                        Intent intent = new Intent(this, SetPasswordActivity.class);
                        // Both user fields come from the reply, not from local state; a missing
                        // key throws into the catch below, which only prints the stack trace.
                        intent.putExtra("username", responseUserinfo.getString("username"));
                        intent.putExtra("encryptedusername", responseUserinfo.getString("encryptedusername"));
                        startActivity(intent);
                        // finish removes this screen from the back stack, so pressing back on the
                        // password screen does not return to OTP entry.
                        finish();
                    } else {
                        Toast.makeText(this, responseBasic.getString("reason"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void onResFailure(String title, String msg, int reqCode, JSONObject errorRes) {
        Log.e("ResFailure", reqCode + " : " + msg);
        // Both request codes show msg as a toast; any other code is only logged.
        switch (reqCode) {
            case 122:
            case 123:
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                break;
        }
    }


}
