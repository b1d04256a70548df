/*
 * Fetches the logged-in user's profile from a fixed endpoint and shows it on a portrait-only
 * screen. onCreate binds the views, sets up the toolbar and calls getProfileData. That method
 * builds the POST fields, and post sends them with request code 102. post parses the reply into
 * resJsonObject and routes it to onResSuccess or onResFailure. onResSuccess fills the header views
 * from "Basic", then builds one icon-and-text row per entry of "Contact" and "Personal" and
 * appends the rows to their section layouts. onResFailure shows a toast, or opens LoginActivity
 * when the server reports an invalid token.
 */
package com.dalnofen;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.dalnofen.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound view fields are filled by ButterKnife.bind in onCreate, so they are null before that call.
 * The JSON fields are written while a reply is handled and are read only inside that same
 * handling.
 */
public class ProfileActivity extends AppCompatActivity {
    /**
     * Log tag shared by every log call in this class except the two handler entry logs, which use
     * their own tags.
     */
    final  String TAG = "ProfileActivity";
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.studentImageView)
    ImageView studentImageView;
    @BindView(R.id.admissionNoTextView)
    TextView admissionNoTextView;
    @BindView(R.id.contactDetailTextView)
    TextView contactDetailTextView;
    @BindView(R.id.smsNumberHead)
    TextView smsNumberHead;
    @BindView(R.id.smsNumberTextView)
    TextView smsNumberTextView;
    @BindView(R.id.smsNumberLayout)
    LinearLayout smsNumberLayout;
    @BindView(R.id.addressHead)
    TextView addressHead;
    @BindView(R.id.addressTextView)
    TextView addressTextView;
    @BindView(R.id.addressLayout)
    LinearLayout addressLayout;
    @BindView(R.id.emailHead)
    TextView emailHead;
    @BindView(R.id.emailTextView)
    TextView emailTextView;
    @BindView(R.id.emailLayout)
    LinearLayout emailLayout;
    @BindView(R.id.contactDetailLayout)
    LinearLayout contactDetailLayout;
    @BindView(R.id.personalDetailTextView)
    TextView personalDetailTextView;
    @BindView(R.id.idHead)
    TextView idHead;
    @BindView(R.id.idTextView)
    TextView idTextView;
    @BindView(R.id.idLayout)
    LinearLayout idLayout;
    @BindView(R.id.studentNameHead)
    TextView studentNameHead;
    @BindView(R.id.studentNameTextView)
    TextView studentNameTextView;
    @BindView(R.id.nameLayout)
    LinearLayout nameLayout;
    @BindView(R.id.classHead)
    TextView classHead;
    @BindView(R.id.classTextView)
    TextView classTextView;
    @BindView(R.id.classLayout)
    LinearLayout classLayout;
    @BindView(R.id.fatherHead)
    TextView fatherHead;
    @BindView(R.id.fatherTextView)
    TextView fatherTextView;
    @BindView(R.id.fatherLayout)
    LinearLayout fatherLayout;
    @BindView(R.id.motherHead)
    TextView motherHead;
    @BindView(R.id.motherTextView)
    TextView motherTextView;
    @BindView(R.id.motherLayout)
    LinearLayout motherLayout;
    @BindView(R.id.dobHead)
    TextView dobHead;
    @BindView(R.id.dobTextView)
    TextView dobTextView;
    @BindView(R.id.dobLayout)
    LinearLayout dobLayout;
    @BindView(R.id.personalDetailLayout)
    LinearLayout personalDetailLayout;
    @BindView(R.id.classTextViewUp)
    TextView classTextViewUp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Written in onResponse just before either handler is called; onResSuccess reads this field
     * rather than its parameter, and the two hold the same object.
     */
    JSONObject resJsonObject;
    /**
     * The "Basic" object of the last successful reply; its "success" flag decides whether the
     * detail sections are built.
     */
    JSONObject responseBasic;
    /**
     * The "Personal" array, one label/value object per row.
     */
    JSONArray responsePersonal;
    /**
     * The "Contact" array, one label/value object per row.
     */
    JSONArray responseContact;
    /**
     * Tag passed along with every request this activity queues.
     */
    final String tag_json_obj = "tag_json_obj";
    /**
     * Current row object; both section loops reuse this one field, so it ends holding the last row
     * processed.
     */
    JSONObject responseItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because binding looks up each view id
        // inside the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Any id missing from activity_profile makes this call throw, so the layout and the bound
        // fields must stay in step.
        ButterKnife.bind(this);

        // The toolbar must be installed as the action bar first; otherwise getSupportActionBar
        // returns null and the next calls fail.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The request runs asynchronously; views keep their layout defaults until a reply arrives.
        getProfileData();
    }
    /**
     * The toolbar's up arrow behaves the same as the back button, and returning true marks the
     * event as handled.
     */
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    /**
     * Builds the form fields and always sends request 102, even when reading the ids fails.
     */
    public void getProfileData() {

        Map<String, String> postdata = new HashMap<>();

        // The casts assume the application object is App; a failure is only printed, and the
        // request still goes out with whichever fields were already put.
        try {
            postdata.put("userid", ((App)getApplicationContext()).getLoggedInUserId());
            postdata.put("uuid",((App)getApplicationContext()).getUuid());
            Log.e(TAG, postdata.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Endpoint returning the profile JSON with "Basic", "Contact" and "Personal" sections.
        String postUrl = "https://school.example/api/Manappactions/getProfileData";
        // Request code 102 is the only code either handler reacts to, so this value ties the reply
        // to the profile handling.
        post(postUrl, postdata,102);
    }
    /**
     * Sends postdata as a form-encoded POST and passes requestCode through unchanged to onResSuccess
     * or onResFailure. Volley delivers both callbacks on the main thread, so the handlers may
     * touch views.
     */
    public void post(String postUrl, final Map<String, String> postdata, final int requestCode) {

        Log.i(TAG," postUrl " + postUrl +" JSON "+postdata.toString());
        // The body is received as a plain string and parsed here, so a non-JSON body reaches
        // onResFailure with the parser's message instead of a Volley ParseError.
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                postUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "Post Res :" + response.toString());
                try {
                    // Stored in the field before routing, because onResSuccess reads the field.
                    resJsonObject = new JSONObject(response);//Response to JsonObject
                    Log.i(TAG, "Post Res :" + response.toString());
                    // If "success" is false, the reply goes to onResFailure with "errormsg";
                    // otherwise it goes to onResSuccess. A false reply without "errormsg" throws
                    // and is reported through the catch below.
                    if (resJsonObject.has("success")) {
                        if (resJsonObject.getBoolean("success") == false)
                            onResFailure("",resJsonObject.getString("errormsg"),requestCode,null);
                        else
                            onResSuccess(resJsonObject, requestCode);

                    } else
                        onResSuccess(resJsonObject, requestCode);
                } catch (JSONException e) {
                    onResFailure("", e.getMessage(), requestCode, null);
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Logged through VolleyLog, which prints only when Volley debug logging is
                // enabled.
                VolleyLog.d(TAG, "Error: " + error.getMessage());

                // Default text; every branch below overwrites it.
                String errorMsg = "Cannot connect to Internet...Please check your connection!";

                // Branch order matters: in Volley NoConnectionError extends NetworkError, so the
                // first branch already catches it, and both give the same text.
                if (error instanceof NetworkError)
                    errorMsg =  "Cannot connect to Internet...Please check your connection!";

                else if (error instanceof ServerError)
                    errorMsg =  "The server could not be found. Please try again after some time!!";

                else if (error instanceof AuthFailureError)
                    errorMsg =  "Cannot connect to Internet...Please check your connection!";

                else if (error instanceof ParseError)
                    errorMsg = "Parsing error! Please try again after some time!!";

                else if (error instanceof NoConnectionError)
                    errorMsg = "Cannot connect to Internet...Please check your connection!";

                else if (error instanceof TimeoutError)
                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                else
                    errorMsg = error.getMessage();

                // Every transport failure ends here with request code 102's code passed through,
                // so the user sees the chosen text as a toast.
                onResFailure("",errorMsg,requestCode,null);

            }
        }) {

            // Volley form-encodes this map as the POST body; the same map built in getProfileData
            // is sent on every retry.
            @Override
            protected Map<String, String> getParams() {
                return postdata;
            }
        };

        // A 30000 ms initial timeout for each attempt.
        int socketTimeout = 30000;//30 seconds
        // Volley's default retry count and backoff multiplier apply, so a retry may wait longer
        // than the first attempt.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        App.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }
    /**
     * Reacts only to request 102 replies that carry "Basic". The header views are filled first,
     * and the detail sections are built only when Basic.success is true.
     */
    public void onResSuccess(JSONObject response, int requestCode) {

        Log.e("ResSuccess", response + " : " + requestCode);
        // A reply without "Basic" is ignored silently: no toast, and the sections keep their
        // layout visibility.
        if (requestCode == 102 && resJsonObject.has("Basic")) {
            try {
                responseBasic = resJsonObject.getJSONObject("Basic");
                // getBoolean throws when "success" is absent, and that lands in the outer catch
                // with an error toast.
                if (responseBasic.getBoolean("success") == true) {
                    Log.e(TAG, "Success" + responseBasic.getBoolean("success"));

                    // If name, classname, admission_no or imagepath is missing, getString throws
                    // JSONException. The outer catch shows an error toast, and the detail sections
                    // are skipped as well.
                    nameTextView.setText(responseBasic.getString("name"));
                    classTextViewUp.setText(getResources().getString(R.string.class_head) + " " + responseBasic.getString("classname"));
                    admissionNoTextView.setText(getResources().getString(R.string.admission_head) + " " + responseBasic.getString("admission_no"));
                    Picasso.with(this).load(responseBasic.getString("imagepath"))
                            .transform(new CircleTransform())
                            .placeholder(getResources().getDrawable(R.drawable.default_child))
                            .error(getResources().getDrawable(R.drawable.default_child))
                            .into(studentImageView);

                } else {
                    // Basic.success false stops here without a toast, so neither detail section is
                    // built or hidden.
                    Log.e(TAG, "Success" + responseBasic.getBoolean("success"));
                    // Returning skips both the Contact and Personal handling below.
                    return;
                }

                // Catches whatever the section code throws, so a failure there never triggers the
                // error toast meant for header problems.
                try {
                    /*
                     * Contact Data
                     * */
                    if (resJsonObject.has("Contact")) {
                        // Rows are appended after whatever children the layout already holds;
                        // nothing here removes earlier rows.
                        contactDetailLayout.setVisibility(View.VISIBLE);
                        // A bad entry stops this loop, but rows already added stay and the
                        // Personal section still runs.
                        try {
                            responseContact = resJsonObject.getJSONArray("Contact");
                            // An empty array shows the visible section with no rows.
                            for (int i = 0; i < responseContact.length(); i++) {
                                responseItem = responseContact.getJSONObject(i);

                                // The row container is horizontal and vertically centred, with 40
                                // px of bottom padding separating it from the next row.
                                LinearLayout rootLayout = new LinearLayout(this);
                                rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                rootLayout.setOrientation(LinearLayout.HORIZONTAL);
                                rootLayout.setGravity(Gravity.CENTER_VERTICAL);
                                // Sum of the children's weights (0.1 + 0.6), so the icon gets
                                // 0.1/0.7, about one seventh, of the row width and the text column
                                // the other six sevenths.
                                rootLayout.setWeightSum(0.7f);
                                rootLayout.setPadding(0,0,0,40);

                                ImageView imageView = new ImageView(this);
                                // Width 0 with weight 0.1 lets the weight decide the width; the
                                // height is fixed at 60 px, with a 14 px gap to the text.
                                LinearLayout.LayoutParams imagePram = new LinearLayout.LayoutParams(0, 60, 0.1f);
                                imagePram.setMargins(0, 0, 14, 0);
                                imageView.setLayoutParams(imagePram);

                                LinearLayout childLayout = new LinearLayout(this);
                                // Width 0 with weight 0.6 gives the label/value column the rest of
                                // the row; the height wraps the two texts.
                                childLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .6f));
                                childLayout.setOrientation(LinearLayout.VERTICAL);
                                childLayout.setGravity(Gravity.CENTER_VERTICAL);

                                TextView labelTextView = new TextView(this);
                                TextView valueTextView = new TextView(this);
                                labelTextView.setTextColor(getResources().getColor(R.color.colorDarkGrey));
                                valueTextView.setTextColor(getResources().getColor(R.color.colorProfileDetailGrey));
                                labelTextView.setPadding(0, 0, 0, 4);
                                labelTextView.setTextSize(16);
                                valueTextView.setTextSize(16);
                                labelTextView.setText(responseItem.getString("label"));
                                valueTextView.setText(responseItem.getString("value"));

                                // The icon is chosen by exact, case-sensitive label text; any
                                // other label falls to the default icon.
                                switch (responseItem.getString("label")) {
                                    case "Address":
                                        imageView.setImageResource(R.drawable.agenda);
                                        break;
                                    case "Email":
                                        imageView.setImageResource(R.drawable.email);
                                        break;
                                    case "SMS Number":
                                        imageView.setImageResource(R.drawable.phone);
                                        break;
                                    default:
                                        imageView.setImageResource(R.drawable.agenda);
                                        break;
                                }
                                // Label goes above value because the column is vertical and
                                // children are shown in the order they are added.
                                childLayout.addView(labelTextView);
                                childLayout.addView(valueTextView);

                                rootLayout.addView(imageView);
                                rootLayout.addView(childLayout);

                                // Makes the icon re-measure with the layout params set above.
                                imageView.requestLayout();
                                // Each row is added as soon as it is complete, so a failure on a
                                // later entry leaves this row shown.
                                contactDetailLayout.addView(rootLayout);
                            }//for loop end


                        } catch (Exception e) {
                            // Only printed; no toast for a malformed Contact section.
                            e.printStackTrace();
                        }
                    } else {
                        // Hidden entirely when the reply has no "Contact" key.
                        contactDetailLayout.setVisibility(View.GONE);
                    }






                /*
                * Personal Detail Data
                * */
                    if (resJsonObject.has("Personal")) {
                        // Same row building as the Contact section, with its own icon mapping;
                        // rows are appended after the layout's existing children.
                        personalDetailLayout.setVisibility(View.VISIBLE);





                        try {
                            // getJSONArray throws when "Personal" is not an array, and the inner
                            // catch below swallows it.
                            responsePersonal = resJsonObject.getJSONArray("Personal");
                            for (int i = 0; i < responsePersonal.length(); i++) {
                                responseItem = responsePersonal.getJSONObject(i);
                                // Logs the index of each row being built.
                                Log.e(TAG,"loop"+String.valueOf(i));
                                LinearLayout rootLayout = new LinearLayout(this);
                                rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                rootLayout.setOrientation(LinearLayout.HORIZONTAL);
                                rootLayout.setGravity(Gravity.CENTER_VERTICAL);
                                rootLayout.setWeightSum(0.7f);
                                rootLayout.setPadding(0,0,0,40);

                                ImageView imageView = new ImageView(this);
                                LinearLayout.LayoutParams imagePram = new LinearLayout.LayoutParams(0, 60, 0.1f);
                                imagePram.setMargins(0, 0, 14, 0);
                                imageView.setLayoutParams(imagePram);

                                LinearLayout childLayout = new LinearLayout(this);
                                childLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .6f));
                                childLayout.setOrientation(LinearLayout.VERTICAL);
                                childLayout.setGravity(Gravity.CENTER_VERTICAL);

                                TextView labelTextView = new TextView(this);
                                TextView valueTextView = new TextView(this);
                                labelTextView.setTextColor(getResources().getColor(R.color.colorDarkGrey));
                                valueTextView.setTextColor(getResources().getColor(R.color.colorProfileDetailGrey));
                                labelTextView.setPadding(0, 0, 0, 4);
                                labelTextView.setTextSize(16);
                                valueTextView.setTextSize(16);
                                labelTextView.setText(responseItem.getString("label"));
                                valueTextView.setText(responseItem.getString("value"));

                                // Labels are matched exactly, case-sensitive; unknown labels get
                                // the default icon.
                                switch (responseItem.getString("label")) {
                                    case "Class":
                                        imageView.setImageResource(R.drawable.email);
                                        break;
                                    case "Father Name":
                                        imageView.setImageResource(R.drawable.father);
                                        break;
                                    case "Mother Name":
                                        imageView.setImageResource(R.drawable.mother);
                                        break;
                                    case "Name":
                                        imageView.setImageResource(R.drawable.agenda);
                                        break;
                                    case "Student Id":
                                        imageView.setImageResource(R.drawable.name);
                                        break;
                                    case "Date of Birth":
                                        imageView.setImageResource(R.drawable.dob);
                                        break;
                                    default:
                                        imageView.setImageResource(R.drawable.agenda);
                                        break;
                                }
                                childLayout.addView(labelTextView);
                                childLayout.addView(valueTextView);

                                rootLayout.addView(imageView);
                                rootLayout.addView(childLayout);

                                imageView.requestLayout();
                                // Added per entry, so rows before a failing entry remain visible.
                                personalDetailLayout.addView(rootLayout);
                            }//for loop end


                        } catch (Exception e) {
                            // A failure here is only printed, and rows added before it stay in
                            // place.
                            e.printStackTrace();
                        }

                    } else {
                        // Hidden entirely when the reply has no "Personal" key.
                        personalDetailLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Catches failures outside the per-section try blocks without telling the
                    // user.
                    e.printStackTrace();
                }

            } catch (Exception e) {
                // Reached for header failures: a missing or wrongly typed "Basic", "success",
                // "name", "classname", "admission_no" or "imagepath".
                Toast.makeText(this, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }



    }
    /**
     * Only request code 102 gets a reaction; tag and response are ignored.
     */
    public void onResFailure(String tag,String message, int requestCode,JSONObject response) {
        // message may come from the server's "errormsg", a JSON parse error or the Volley branch
        // text chosen in post.
        Log.e("ResFailure", requestCode + " : " + message);
        // Other request codes are only logged.
        if(requestCode == 102) {
            // Exact string comparison; any other wording falls through to the toast.
            if ("Invalid Token Received.".equals(message)) {
                Intent intent = new Intent(ProfileActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finishing removes the profile screen, so pressing back on the login screen does
                // not return here.
                finish();
            } else
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
