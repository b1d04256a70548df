/*
 * Lets the user pick a start and end date, posts them with the logged-in user's id and uuid to an
 * attendance endpoint, and lists the day entries that come back. Clicks on the three bound layouts
 * go through onViewClicked. The two date layouts open pickers whose listeners fill reportStartDate
 * and reportEndDate, and the submit layout runs checkDate, which calls getReport only when both
 * dates are set. getReport hands a form map to post, which queues a Volley request and sends the
 * parsed reply to onResSuccess or onResFailure with request code 107. onResSuccess refills
 * reportModels, the same list the ReportAdapter was built on, and then notifies the adapter.
 */
package com.dalnofen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.dalnofen.adapter.ReportAdapter;
import com.dalnofen.model.ReportModel;
import com.dalnofen.utils.CustomFunction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportFragment extends Fragment {
    JSONObject response;
    Unbinder unbinder;
    ReportAdapter reportAdapter;
    /**
     * Host activity, cast in both onAttach overloads, so attaching to any other activity type
     * throws ClassCastException. It is the context for toasts, the adapter, the layout manager and
     * the App lookup in getReport.
     */
    AttendenceActivity attendenceActivity;
    JSONObject responseItem, responseAttendence;
    /**
     * Shared by both date listeners and both pickers, so each picker opens on the last date chosen
     * in either one. Before any pick it holds the time the fragment was created.
     */
    Calendar myCalendar = Calendar.getInstance();
    CustomFunction customFunction;
    /**
     * Last picked month, zero-based as the picker gives it, and day of month. Both listeners write
     * them.
     */
    int month, day;
    JSONArray responseDayList;

    @BindView(R.id.startDate)
    TextView startDate;
    @BindView(R.id.startDateLayout)
    LinearLayout startDateLayout;
    @BindView(R.id.endDate)
    TextView endDate;
    @BindView(R.id.endDateLayout)
    LinearLayout endDateLayout;
    @BindView(R.id.submitTextView)
    TextView submitTextView;
    @BindView(R.id.submitLayout)
    RelativeLayout submitLayout;
    @BindView(R.id.reportRecyclerView)
    RecyclerView reportRecyclerView;
    JSONObject resJsonObject;
    final String TAG = "ReportFragment";
    final String tag_json_obj = "tag_json_obj";
    /**
     * Backing list given to ReportAdapter in onCreateView. It is changed in place and never
     * replaced, so notifyDataSetChanged is enough to refresh the rows.
     */
    ArrayList<ReportModel> reportModels = new ArrayList<>();
    /**
     * Request dates as year-month-day with unpadded parts. An empty string means no date was
     * picked yet, and checkDate rejects that.
     */
    String reportStartDate = "", reportEndDate = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both overloads set the same field from getActivity(), so running both leaves the same
        // value.
        attendenceActivity = (AttendenceActivity) getActivity();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
        attendenceActivity = (AttendenceActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_report, container, false);
        // Binding has to come before the RecyclerView setup below, which reads the bound field.
        // The Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, rootView);
        customFunction = new CustomFunction();
        reportAdapter = new ReportAdapter(reportModels, attendenceActivity);
        reportRecyclerView.setLayoutManager(new LinearLayoutManager(attendenceActivity, LinearLayoutManager.VERTICAL, false));
        // Tells the RecyclerView that adapter changes don't change its own size, so it can skip
        // re-measuring itself on updates.
        reportRecyclerView.setHasFixedSize(true);
        reportRecyclerView.setAdapter(reportAdapter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so code that runs after this point must not touch them.
        unbinder.unbind();
    }

    @OnClick({R.id.startDateLayout, R.id.endDateLayout, R.id.submitLayout})
    public void onViewClicked(View view) {
        // Each id in the OnClick annotation has a case here. Any other id does nothing.
        switch (view.getId()) {
            case R.id.startDateLayout:
                selectStartDate();
                break;
            case R.id.endDateLayout:
                selectEndDate();
                break;
            case R.id.submitLayout:
                checkDate();

                break;
        }
    }

    /**
     * Checks only that both dates are set, start first. It never compares them, so a start after
     * the end is still sent.
     */
    private void checkDate() {
        if (reportStartDate.isEmpty()) {
            Toast.makeText(getActivity(), "Select Start Date", Toast.LENGTH_SHORT).show();
        } else if (reportEndDate.isEmpty()) {
            Toast.makeText(getActivity(), "Select End Date", Toast.LENGTH_SHORT).show();
        } else {
            getReport();
        }
    }

    /**
     * Builds the form fields for the date-wise attendance request. If reading the App's user id or
     * uuid throws, the exception is only printed, and the request is still posted with the keys
     * put before the failure.
     */
    private void getReport() {
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("userid", ((App) attendenceActivity.getApplicationContext()).getLoggedInUserId());
            map.put("uuid", ((App) attendenceActivity.getApplicationContext()).getUuid());
            map.put("fromdate", reportStartDate);
            map.put("todate", reportEndDate);
            Log.e(TAG, "" + map.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String urlName = "https://attendance.example/ams/Manappactions/getAttendanceDateWise";
        // 107 is the only code that onResSuccess and onResFailure act on. Both ignore any other
        // code.
        post(urlName, map,
                107);

    }

    /**
     * Queues a form-encoded POST on the App's Volley queue. Volley delivers both callbacks on the
     * main thread. Each callback checks that the fragment is still attached before handing off, so
     * a reply that arrives after the fragment is detached is dropped.
     */
    public void post(String postUrl, final Map<String, String> jsonRequest,
                     final int requestCode) {
        Log.i(TAG, " postUrl " + postUrl + " JSON " + jsonRequest.toString());

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                postUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "Post Res :" + response.toString());

                try {
                    resJsonObject = new JSONObject(response);
                    Log.i(TAG, "Post Res :" + response.toString());
                    if (attendenceActivity != null && isAdded()) {


                        // A reply with success false goes to onResFailure with its errormsg. A
                        // reply with no success key counts as success. If errormsg is missing,
                        // getString throws and the catch below reports the exception message
                        // instead.
                        if (resJsonObject.has("success")) {
                            if (!resJsonObject.getBoolean("success")) {
                                onResFailure("", resJsonObject.getString("errormsg"), requestCode, null);
                            } else {
                                onResSuccess(resJsonObject, requestCode);
                            }
                        } else {
                            onResSuccess(resJsonObject, requestCode);
                        }

                    }

                } catch (JSONException e) {
                    // Reached when the body is not a JSON object and when a key read above is
                    // missing.
                    if (attendenceActivity != null && isAdded()) {
                        onResFailure("", e.getMessage(), requestCode, null);
                    }
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());

                // Maps the Volley error class to a user message. The first instanceof branch that
                // matches wins, so the order of the checks decides the text.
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

                    // Any other error type shows Volley's own message.
                    errorMessage = error.getMessage();
                }
                if (attendenceActivity != null && isAdded()) {

                    onResFailure("", errorMessage, requestCode, null);
                }

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes these pairs into the POST body.
                return jsonRequest;
            }

        };

        // 30000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        App.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);

    }

    /**
     * Expects response.Attendance.daylist, an array of objects with label and value. An empty
     * array only shows a toast and leaves the current rows on screen. Items whose value is an
     * empty string are skipped, so three items with one empty value give two rows.
     */
    public void onResSuccess(JSONObject response, int requestCode) {

        Log.e("ResSuccess", response + " : " + requestCode);
        if (requestCode == 107) {
            try {
                this.response = response;

                responseAttendence = this.response.getJSONObject("Attendance");
                responseDayList = responseAttendence.getJSONArray("daylist");
                if (responseDayList.length()==0){

                    Toast.makeText(attendenceActivity,R.string.no_data,Toast.LENGTH_SHORT).show();
                }
                else {
                    // The list is cleared before the loop. If an item lacks "label" or "value",
                    // the exception leaves the list partly refilled, and the catch shows it.
                    reportModels.clear();
                    for (int i = 0; i < responseDayList.length(); i++) {
                        responseItem = responseDayList.getJSONObject(i);
                        if (!responseItem.getString("value").equals("")) {
                            reportModels.add(new ReportModel(responseItem.getString("label"), responseItem.getString("value")));

                        }
                    }
                    reportAdapter.notifyDataSetChanged();

                }

            } catch (Exception e) {
                // A missing Attendance, daylist, label or value lands here with no toast.
                // Notifying shows whatever the list holds at that point.
                reportAdapter.notifyDataSetChanged();
                e.printStackTrace();
            }
        }

    }

    /**
     * Only the exact message "Invalid Token Received." sends the user to LoginActivity and
     * finishes the host. Any other message is shown as a toast.
     */
    public void onResFailure(String bodyMessage, String errorMessage,
                             int requestCode, JSONObject postData) {
        Log.e("ResFailure", requestCode + " : " + errorMessage);
        if (requestCode == 107) {
            if ("Invalid Token Received.".equals(errorMessage)) {
                Intent intent = new Intent(attendenceActivity, LoginActivity.class);
                startActivity(intent);
                attendenceActivity.finish();
            } else {
                Toast.makeText(attendenceActivity, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores the pick in myCalendar, so the next picker opens on it, and in reportStartDate. The
     * month is shifted up from the picker's zero-based value and no part is zero-padded, so
     * monthOfYear 2 and dayOfMonth 5 give a string ending in -3-5. The label text comes from
     * CustomFunction converting that string from the yyyy-MM-dd pattern to dd-MM-yyyy.
     */
    DatePickerDialog.OnDateSetListener startDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            month = monthOfYear;
            day = dayOfMonth;
            reportStartDate = year + "-" + (month + 1) + "-" + day;
            startDate.setText(customFunction.getFormatedDateTime(reportStartDate, "yyyy-MM-dd", "dd-MM-yyyy"));
            Log.e(TAG, "startDate after change " + reportStartDate);
        }

    };
    /**
     * End date listener. It does the same conversion as startDateSetListener but writes reportEndDate
     * and endDate.
     */
    DatePickerDialog.OnDateSetListener endDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            month = monthOfYear;
            day = dayOfMonth;
            reportEndDate = year + "-" + (month + 1) + "-" + day;
            endDate.setText(customFunction.getFormatedDateTime(reportEndDate, "yyyy-MM-dd", "dd-MM-yyyy"));
            Log.e(TAG, "endDate after change " + reportEndDate);
        }

    };

    /**
     * Opens a picker on the date in myCalendar, capped at the current time so future days can't be
     * chosen. The choice goes to startDateSetListener.
     */
    public void selectStartDate() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DateDialogTheme, startDateSetListener,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

    /**
     * Works like selectStartDate but feeds endDateSetListener. Its lower bound is not tied to the
     * chosen start date.
     */
    public void selectEndDate() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DateDialogTheme, endDateSetListener,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }
}
