/*
 * Lets a user recover a forgotten username by entering an admission number and a mobile number and
 * posting them to a server endpoint. Taps on close and submit arrive in onViewClicked. Submit runs
 * the local checks in validateDetail, which calls checkCredentials only when they pass, and that
 * sends the request with tag 129. The reply comes back through the AppNetworkResponse callbacks:
 * success shows the server's message and closes the screen, while failure shows the error text and
 * leaves the form open.
 */
package com.dalnofen;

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

import com.dalnofen.network.AppNetworkResponse;
import com.dalnofen.network.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgetUsernameActivity extends AppCompatActivity implements AppNetworkResponse {


    final String TAG = "ForgetUsername";
    JSONObject response;

    @BindView(R.id.closeLayout)
    LinearLayout closeLayout;
    @BindView(R.id.heading)
    TextView heading;
    @BindView(R.id.admissionTextView)
    TextView admissionTextView;
    @BindView(R.id.admissionEditText)
    EditText admissionEditText;
    @BindView(R.id.mobileTextView)
    TextView mobileTextView;
    @BindView(R.id.mobileEditText)
    EditText mobileEditText;
    @BindView(R.id.submitTextView)
    TextView submitTextView;
    @BindView(R.id.submitLayout)
    RelativeLayout submitLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_username);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.closeLayout, R.id.submitLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeLayout:
                finish();
                break;
            case R.id.submitLayout:
                validateDetail();
                break;
        }
    }

    private void validateDetail() {
        // Checks run in order and stop at the first failure, so an empty mobile field gets "Enter
        // mobile number" rather than the 10-digit message. Only length is tested: "98765" (5
        // characters) fails, but any 10 characters pass.
        if (admissionEditText.getText().length() == 0) {
            admissionEditText.setError("Enter valid admission");
        } else if (mobileEditText.getText().length() == 0) {
            mobileEditText.setError("Enter mobile number");
        } else if (mobileEditText.getText().length() != 10) {
            mobileEditText.setError("Enter mobile number of 10 digit");
        } else {
            checkCredentials();
        }
    }


    private void checkCredentials() {
        String postUrl = "https://ams.portal.example/portalams/Manappactions/forgotuserid";

        Map<String, String> jsonParams = new HashMap<String, String>();
        try {
            jsonParams.put("admission_no", admissionEditText.getText().toString());
            jsonParams.put("mobile", mobileEditText.getText().toString());
            Log.e(TAG, jsonParams.toString());
        } catch (Exception e) {
        }
        // The activity is passed as both context and callback. 129 tags the request, so the
        // callbacks below act only on replies that carry the same tag.
        Volley.getInstance().post(postUrl, jsonParams, this, 129, this);
    }


    @Override
    public void onResSuccess(JSONObject response, int requestType) {

        Log.e("ResSuccess", response + " : " + requestType);

        if (requestType == 129) {
            try {
                this.response = response;
                // A reply without successmsg throws here. The catch only prints the trace, so no
                // toast appears and the screen stays open.
                Toast.makeText(this, this.response.getString("successmsg"), Toast.LENGTH_SHORT).show();
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onResFailure(String jsonString, String error, int requestType, JSONObject jsonObject) {
        Log.e("ResFailure", requestType + " : " + error);

        if (requestType == 129) {
            // After a failure the form stays open with its entries intact, so the user can correct
            // them and submit again.
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
    }
}
