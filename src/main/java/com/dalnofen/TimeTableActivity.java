/*
 * Fetches the logged-in user's weekly timetable once, from onCreate, under request code 134. The
 * reply is split into one JSON array string per day, and each string reaches a day fragment
 * through the "data" argument. Tabs are created up front, and two listeners keep the tabs and the
 * pager in step in both directions. Failures either restart login on a rejected token or show the
 * message.
 */
package com.dalnofen;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnofen.network.AppNetworkResponse;
import com.dalnofen.network.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Weekly timetable, a tab per day from Monday to Sunday. The pager gets its adapter only once the
 * getTimetable reply is in, because each day fragment reads its "data" argument in onCreateView.
 */
public class TimeTableActivity extends AppCompatActivity implements AppNetworkResponse {
    /**
     * The order fixes every index: tab position i, data[i] and the cases in getItem all assume
     * Monday at 0 through Sunday at 6.
     */
    static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Time Table");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The seven tabs exist before any pager adapter, so they show while the reply is pending.
        for (String day : DAYS) {
            tabs.addTab(tabs.newTab().setText(day));
        }
        // A swipe selects the matching tab, and a tab tap moves the pager; both listeners are
        // needed for two-way sync.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager));

        Map<String, String> params = new HashMap<>();
        params.put("userid", ((App) getApplication()).getLoggedInUserId());
        params.put("uuid", ((App) getApplication()).getUuid());
        // Sent only once per activity creation, with the activity as both listener and Context.
        Volley.getInstance().post(BuildConfig.SERVER_URL + "getTimetable", params, this, 134, this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Expects {"success":true,"Timetable":{"Monday":[...],...}}. A day missing from Timetable gets
     * an empty array, which its fragment reports as no data.
     */
    @Override
    public void onResSuccess(JSONObject response, int req_code) {
        Log.e("ResSuccess", response + " : " + req_code);
        if (req_code != 134) return;
        try {
            JSONObject timetable = response.getJSONObject("Timetable");
            // Final so the anonymous adapter can read it; each slot holds JSON text, for example a
            // Monday with two periods becomes a two-element array string.
            final String[] data = new String[DAYS.length];
            for (int i = 0; i < DAYS.length; i++) {
                // optJSONArray gives null both for a missing day and for a value that is not an
                // array, and both become "[]".
                JSONArray day = timetable.optJSONArray(DAYS[i]);
                data[i] = day == null ? "[]" : day.toString();
            }
            // A new adapter is set on each reply; FragmentStatePagerAdapter creates pages lazily
            // through getItem.
            viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    Fragment fragment;
                    // For example, position 3 (Thursday) falls to default and gets a
                    // WednesdayFragment carrying data[3].
                    switch (position) {
                        case 0:
                            fragment = new MondayFragment();
                            break;
                        case 4:
                            fragment = new FridayFragment();
                            break;
                        case 5:
                            fragment = new SaturdayFragment();
                            break;
                        case 6:
                            fragment = new SundayFragment();
                            break;
                        default:
                            // Tuesday, Wednesday and Thursday: WednesdayFragment shows any one day.
                            fragment = new WednesdayFragment();
                    }
                    // The arguments are attached before the fragment is returned, so they exist by
                    // the time its onCreateView runs.
                    Bundle args = new Bundle();
                    args.putString("data", data[position]);
                    fragment.setArguments(args);
                    return fragment;
                }

                @Override
                public int getCount() {
                    // Seven pages, one per tab.
                    return data.length;
                }
            });
            // A tab tapped before the reply came has no page to move to yet.
            viewpager.setCurrentItem(tabs.getSelectedTabPosition());
        } catch (Exception e) {
            // A reply without a "Timetable" object ends here, leaving the pager without an adapter
            // and showing no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onResFailure(String title, String message, int req_code, JSONObject response) {
        Log.e("ResFailure", req_code + " : " + message);
        if (req_code != 134) return;
        // Matched against the exact server text; finish keeps back from login from returning here.
        if ("Invalid Token Received.".equals(message)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
