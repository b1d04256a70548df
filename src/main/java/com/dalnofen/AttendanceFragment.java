/*
 * Shows the logged-in user's attendance as a month calendar plus five summary counts. On every
 * resume, and each time the user pages to another month, it posts the user id, uuid and a
 * yyyy-MM-dd date through the app-wide Volley queue. The reply is parsed into CalenderModel
 * entries and the count TextViews are filled. The calendar is then redrawn, and the inner day
 * decorator matches each cell's dd-MM-yyyy date against those entries to colour it. Errors become
 * a toast, except an invalid-token message, which sends the user to the login screen.
 */
package com.dalnofen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.imanoweb.calendarview.CalendarListener;
import com.imanoweb.calendarview.CustomCalendarView;
import com.imanoweb.calendarview.DayDecorator;
import com.imanoweb.calendarview.DayView;
import com.dalnofen.interfaces.LoaderControl;
import com.dalnofen.model.CalenderModel;
import com.dalnofen.utils.Loader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceFragment extends Fragment implements LoaderControl {
    /**
     * These fields hold the parts of the last reply handled for request code 104; each such reply
     * overwrites them.
     */
    JSONObject response, responseItem, responseAttendence;
    final String TAG = "AttendenceFrag";

    JSONArray responseDayList;

    /**
     * Cached by both onAttach overloads by casting the host, so hosting this fragment in any other
     * activity throws ClassCastException; it serves as the Context for toasts, the loader and the
     * App lookup.
     */
    AttendenceActivity attendenceActivity;
    final String tag_json_obj = "tag_json_obj";

    /**
     * Shared between the reply handler, which clears and refills it, and the day decorator, which
     * reads it on every cell draw; while it is empty no day is coloured.
     */
    ArrayList<CalenderModel> calenderModels = new ArrayList<>();

    JSONObject resJsonObject;
    /**
     * Today's date in yyyy-MM-dd, set once in onCreateView; onResume always requests this date,
     * not the month last paged to.
     */
    String date;
    Calendar currentCalendar;

    Unbinder unbinder;

    /**
     * These bound views are assigned by AttendanceFragment_ViewBinding inside onCreateView and set
     * back to null in onDestroyView.
     */
    @BindView(R.id.calendar_view)
    CustomCalendarView calendarView;
    @BindView(R.id.presentValue)
    TextView presentValue;
    @BindView(R.id.unMarkedValue)
    TextView unMarkedValue;
    @BindView(R.id.absentsValue)
    TextView absentsValue;
    @BindView(R.id.workingDaysValue)
    TextView workingDaysValue;
    @BindView(R.id.holidaysValue)
    TextView holidaysValue;

    public AttendanceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attendenceActivity = (AttendenceActivity) getActivity();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attendenceActivity = (AttendenceActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance, container, false);
        // Binding must happen before any bound view is used below; the Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);

        currentCalendar = Calendar.getInstance(Locale.getDefault());

        calendarView.setFirstDayOfWeek(Calendar.SUNDAY);
        calendarView.setShowOverflowDate(false);
        Date currentDate = currentCalendar.getTime();
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is, so the server
        // always receives a form such as yyyy-MM-dd.
        SimpleDateFormat simpledate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        date = simpledate.format(currentDate);
        Log.e(TAG,date);
        calendarView.setCalendarListener(new CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                Log.d(TAG, "click_data");
            }

            @Override
            public void onMonthChanged(Date date) {
                // The loader shown here is hidden when the reply or the error arrives.
                showProgress();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                // The whole date that the library reports for the newly shown month is sent as the
                // month parameter.
                String selectedDateStr = df.format(date);
                getAttendenceCalender(selectedDateStr);
            }
        });

        List<DayDecorator> decorators = new ArrayList<>();
        // The decorator runs for every cell on each refreshCalendar, so the redraw done after a
        // reply arrives is what applies the attendance colours.
        decorators.add(new DisabledColorDecorator());
        calendarView.setDecorators(decorators);
        // No attendance has been read yet, so this first draw colours no days.
        calendarView.refreshCalendar(currentCalendar);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


        // onResume runs after onCreateView, so date and the bound views already exist; every
        // return to the fragment fetches again.
        getAttendenceCalender(date);
    }

    private void getAttendenceCalender(String date) {
        Map<String, String> params = new HashMap<>();
        // If the App lookups throw, the trace is printed and the request is still sent with only
        // the parameters put before the failure.
        try {
            params.put("userid", ((App) attendenceActivity.getApplicationContext()).getLoggedInUserId());
            params.put("uuid", ((App) attendenceActivity.getApplicationContext()).getUuid());
            params.put("month", date);
            Log.e(TAG, params.toString());
        } catch (Exception e) {

            e.printStackTrace();
        }
        String postUrl = "https://ams.example/app/Manappactions/getAttendanceCalendar";
        // 104 is the request code of the attendance calendar call
        post(postUrl, params, 104);
    }


    public void post(String postUrl, final Map<String, String> params, final int reqCode) {

        Log.i(TAG, " postUrl " + postUrl + " JSON " + params.toString());
        // A StringRequest hands over the raw body text, which is parsed as JSON in the listener;
        // getParams below supplies the map as the POST form fields.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, postUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "Post Res :" + response.toString());

                try {
                    resJsonObject = new JSONObject(response);
                    Log.i(TAG, "Post Res :" + response.toString());
                    // A response arriving after the fragment has left its activity is dropped, so
                    // no UI is touched; the loader is hidden first, as in the error listener.
                    hideProgress();
                    if (attendenceActivity == null || !isAdded())
                        return;
                    // A reply without a success key counts as success. For example,
                    // {"success":false,"errormsg":"Invalid Token Received."} goes to onResFailure,
                    // which opens the login screen.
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
                    hideProgress();
                    // Unparseable text is reported through onResFailure with the parser's message,
                    // but only while the fragment is still attached.
                    if (attendenceActivity != null && isAdded())
                        onResFailure("", e.getMessage(), reqCode, null);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();

                VolleyLog.d(TAG, "Error: " + error.getMessage());
                String errorMessage = null;
                // The class of the Volley error picks a user-facing message; any other type falls
                // back to error.getMessage(), which may be null and is then shown as an empty
                // toast.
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

                // The loader is already hidden above, so leaving here after the fragment has gone
                // leaves no spinner behind.
                if (attendenceActivity == null || !isAdded())
                    return;

                onResFailure("", errorMessage, reqCode, null);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        // The 30000 ms initial timeout is used with Volley's default retry count and backoff
        // multiplier of 1, so a retry waits 30000 + 30000 × 1 = 60000 ms.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        App.getInstance().
                addToRequestQueue(jsonObjectRequest, tag_json_obj);

    }

    public void onResSuccess(JSONObject response, int reqCode) {
        Log.e("ResSuccess", response + " : " + reqCode);
        // Only request code 104 is handled; any other code is ignored without hiding the loader.
        if (reqCode == 104) {
            try {
                this.response = response;
                // Expected shape:
                // {"Attendance":{"daylist":[{"label":"dd-MM-yyyy","value":"P"},...],"presentscount":...,"unmarkedcount":...,"absentscount":...,"workingdays":...,"holidays":...}}.
                // A missing key throws into the catch below, which only hides the loader.
                responseAttendence = this.response.getJSONObject("Attendance");
                // The list is cleared before daylist is read, so a reply without daylist leaves
                // the calendar uncoloured on its next redraw.
                calenderModels.clear();
                responseDayList = responseAttendence.getJSONArray("daylist");
                // With an empty daylist the counts and the calendar keep their previous values and
                // only a toast is shown.
                if (responseDayList.length() == 0) {

                    Toast.makeText(attendenceActivity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < responseDayList.length(); i++) {
                        responseItem = responseDayList.getJSONObject(i);
                        // Labels must be in dd-MM-yyyy form, because the decorator compares them
                        // as strings with each cell's date formatted the same way.
                        calenderModels.add(new CalenderModel(responseItem.getString("label"), responseItem.getString("value")));
                    }

                    presentValue.setText(responseAttendence.getString("presentscount"));
                    unMarkedValue.setText(responseAttendence.getString("unmarkedcount"));
                    absentsValue.setText(responseAttendence.getString("absentscount"));
                    workingDaysValue.setText(responseAttendence.getString("workingdays"));
                    holidaysValue.setText(responseAttendence.getString("holidays"));
                    Calendar calendar = Calendar.getInstance();

                    // responseItem is the last daylist entry at this point, so the calendar is
                    // redrawn on the month of that last label. If the label fails to parse, the
                    // counts are already set but the days stay uncoloured.
                    calendar.setTime(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(responseItem.getString("label")));
                    calendarView.refreshCalendar(calendar);
                }
                hideProgress();
            } catch (Exception e) {
                hideProgress();
                e.printStackTrace();
            }
        }
    }

    public void onResFailure(String errorCode, String errorMessage, int reqCode, JSONObject errorJson) {
        Log.e("ResFailure", reqCode + " : " + errorMessage);
        hideProgress();
        if (reqCode == 104) {
            // This is an exact string match. Finishing the host after starting LoginActivity
            // removes it from the back stack.
            if ("Invalid Token Received.".equals(errorMessage)) {
                startActivity(new Intent(attendenceActivity, LoginActivity.class));
                attendenceActivity.finish();
            } else {
                // Any other failure for this request, including network errors, is shown to the
                // user as a short toast.
                Toast.makeText(attendenceActivity, errorMessage, Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void showProgress() {
        Loader.getInstance(attendenceActivity).show();
    }

    @Override
    public void hideProgress() {
        Loader.getInstance(attendenceActivity).hide();
    }

    /**
     * Applied to each DayView on every calendar redraw; it looks up that cell's date among
     * calenderModels.
     */
    private class DisabledColorDecorator implements DayDecorator {


        @Override
        public void decorate(DayView cellView) {
            // Every cell gets a click listener that only logs a message.
            cellView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "click_dateeee");

                }
            });
            if (calenderModels.size() != 0) {

                Date date = cellView.getDate();
                // Any selected state is cleared before the colour is applied.
                cellView.setSelected(false);
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                String selectedDateStr = df.format(date);
                // Every entry is scanned for each cell. If a label appears twice, the later
                // matching entry is applied last and its colour wins.
                for (int i = 0; i < calenderModels.size(); i++) {
                    if (selectedDateStr.equals(calenderModels.get(i).getLabel())) {
                        switch (calenderModels.get(i).getValue()) {
                            case "P":

                                cellView.setBackgroundColor(Color.parseColor("#45ff67"));
                                cellView.setTextColor(Color.parseColor("#ffffff"));
                                break;
                            case "A":
                                cellView.setBackgroundColor(Color.parseColor("#d80027"));
                                cellView.setTextColor(Color.parseColor("#ffffff"));
                                break;
                            // For "U", and for any value not listed, the cell keeps its default
                            // look; "H" changes only the background and keeps the text colour.
                            case "U":

                                break;
                            case "H":
                                cellView.setBackgroundColor(Color.parseColor("#ffda44"));
                                break;
                        }
                    }
                }
            } else {
                // This branch covers draws before any reply has filled the list, including the
                // first draw in onCreateView.
                Log.e(TAG, "no api data");
            }
        }
    }
}
