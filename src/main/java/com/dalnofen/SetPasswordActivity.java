/*
 * Collects a new password and its confirmation, checks them on the device, and posts them to the
 * server with the username and "encryptedusername" values taken from the launching intent's
 * extras. Clicks on the two eye icons switch masking on their fields. A click on the change layout
 * runs checkInput, which calls savePassword only when both fields are filled and equal. post sends
 * the form through the App's Volley queue, and the callbacks route the outcome to onResSuccess or
 * onResFailure by request code 124. A confirmed save returns to LoginActivity on a cleared task.
 */
package com.dalnofen;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class SetPasswordActivity extends AppCompatActivity {
    
    
    @BindView(R.id.password)
    TextView password;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.passwordImage)
    ImageView passwordImage;
    @BindView(R.id.confirmPassword)
    TextView confirmPassword;
    @BindView(R.id.confirmPasswordEditText)
    EditText confirmPasswordEditText;
    @BindView(R.id.confirmImage)
    ImageView confirmImage;
    @BindView(R.id.changePasswordTextView)
    TextView changePasswordTextView;
    @BindView(R.id.changeLayout)
    RelativeLayout changeLayout;
    
    /**
     * Intent extras from onCreate; may be null when the activity is started without extras.
     */
    Bundle bundle;
    
    final String TAG  = "SetPassword";
    final String tag_json_obj = "tag_json_obj";
    
    JSONObject resJsonObject;
    JSONObject response;
    JSONObject responseBasic;
    
    /**
     * Both values are set only when the extras contain "encryptedusername"; otherwise they stay
     * null and savePassword puts null into the "username" and "h" form fields.
     */
    String username;
    String encryptedusername;
    
    /**
     * Start false, so the first click on an eye icon applies PasswordTransformationMethod
     * (masked); each later click flips between masked and plain text.
     */
    boolean passwordCheck = false;
    boolean confirmPasswordCheck = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        
        bundle = getIntent().getExtras();
        
        if (bundle != null) {
            if (bundle.containsKey("encryptedusername")) {
                username = bundle.getString("username");
                encryptedusername = bundle.getString("encryptedusername");
            }
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes this activity; LoginActivity is then started
        // explicitly, so back leads to login rather than to whatever activity lay below.
        startActivity(new Intent(SetPasswordActivity.this, LoginActivity.class));
        finish();
    }
    
    /**
     * A single handler serves the three views that SetPasswordActivity_ViewBinding wires to it,
     * dispatched by view id.
     */
    @OnClick({R.id.passwordImage, R.id.confirmImage, R.id.changeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.passwordImage:
                if (!passwordCheck) {
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordCheck = true;
                } else {
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordCheck = false;
                }
                break;
            case R.id.confirmImage:
                if (!confirmPasswordCheck) {
                    confirmPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPasswordCheck = true;
                } else {
                    confirmPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPasswordCheck = false;
                }
                break;
            case R.id.changeLayout:
                checkInput();
                break;
        }
    }
    
    private void checkInput() {
        // Checks run in order and the first failure shows its message and stops. Only emptiness is
        // checked, with no length or content rule. The match is exact, so "abc" and "abc " count
        // as different.
        if (passwordEditText.getText().length() == 0) {
            passwordEditText.setError("Enter Password");
        } else if (confirmPasswordEditText.getText().length() == 0) {
            confirmPasswordEditText.setError("Enter Confirm Password");
        } else if (!passwordEditText.getText().toString().equals(confirmPasswordEditText.getText().toString())) {
            Toast.makeText(this, "Password and Confirm Password are not same", Toast.LENGTH_SHORT).show();
        } else {
            savePassword();
        }
    }
    
    
    private void savePassword() {
        // Form fields sent to the server: "username", "h", "password" and "repassword"; the log
        // line prints only the key set, not the values.
        Map<String, String> jsonBody = new HashMap<>();
        try {
            jsonBody.put("username", username);
            jsonBody.put("h", encryptedusername);
            jsonBody.put("password", passwordEditText.getText().toString());
            jsonBody.put("repassword", confirmPasswordEditText.getText().toString());
            Log.e(TAG,jsonBody.keySet().toString());
        } catch (Exception e) {
        }
        
        final String postUrl = "https://portal.example/app/Manappactions/savepassword";
        // Request code 124 is the value onResSuccess and onResFailure test before acting.
        post(postUrl, jsonBody, 124);
    }
    
    
    /**
     * Volley calls getParams below and sends the returned map as the POST body. The success
     * callback parses the body as JSON, and the error callback turns the VolleyError into a
     * message; both end in onResSuccess or onResFailure with the given reqCode.
     */
    public void post(final String postUrl, final Map<String, String> jsonBody, final int reqCode) {
        Log.i(TAG, " postUrl " + postUrl + " JSON " + jsonBody.keySet());
        
        StringRequest sr = new StringRequest(Request.Method.POST, postUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "Post Res :" + response.toString());
                try {
                    // A body that is not a JSON object throws JSONException and reaches
                    // onResFailure with the parser's message.
                    resJsonObject = new JSONObject(response);
                    Log.i(TAG, "Post Res :" + response.toString());
                    // A body with "success" false goes to onResFailure with its "errormsg". Any
                    // other body reaches onResSuccess.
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
                    onResFailure("", e.getMessage(), reqCode, null);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // Each known Volley error class maps to a fixed user message. Any other type
                // passes the error's own message, which can be null, to the toast.
                String errorMessage = null;
                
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
                    errorMessage = error.getMessage();
                }
                onResFailure("", errorMessage, reqCode, null);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return jsonBody;
            }
        };
        
        // 30000 ms socket timeout, combined with Volley's default retry count and backoff
        // multiplier.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        App.getInstance().addToRequestQueue(sr, tag_json_obj);
    }
    
    /**
     * Expects a nested object, for example {"Basic":{"success":true,"reason":"Saved"}}, which
     * toasts "Saved" and opens LoginActivity. With "success" false only the reason is toasted and
     * the user stays here. If "Basic" is absent, a generic error is toasted. A missing "success"
     * or "reason" throws and is only printed, so the user sees nothing. This inner "success" is
     * separate from the top-level one checked in post.
     */
    public void onResSuccess(JSONObject response, int reqCode) {
        Log.e("ResSuccess", response + " : " + reqCode);
        
        if (reqCode == 124) {
            try {
                this.response = response;
                if (this.response.has("Basic")) {
                    responseBasic = this.response.getJSONObject("Basic");
                    if (responseBasic.getBoolean("success")) {
                        Toast.makeText(this, responseBasic.getString("reason"), Toast.LENGTH_SHORT).show();
                        
                        Intent intent = new Intent(this, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so back from
                        // the login screen cannot return to this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(this, responseBasic.getString("reason"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Only request code 124 shows the error text as a toast; any other code is only logged.
     */
    public void onResFailure(String res, String error, int reqCode, JSONObject errorJsonObject) {
        Log.e("ResFailure", reqCode + " : " + error);
        if (reqCode == 124) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
        
    }
}
