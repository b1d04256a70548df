/*
 * Shows a portrait-locked attendance screen: a toolbar with an up arrow above a tab strip and a
 * swipeable pager that always show the same page. The layout has to be set before the views are
 * bound, and the toolbar bound before it becomes the action bar. Both tabs are added before the
 * adapter is attached, because the adapter takes its page count from the tab count.
 */
package com.dalnofen;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Attendance screen with two tabs: the month calendar (AttendanceFragment) at position 0 and the
 * date-range report (ReportFragment) at position 1.
 */
public class AttendenceActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendence);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must come after setContentView, because it finds the fields' views in that layout; until
        // then the @BindView fields are null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Attendance");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tabs.addTab(tabs.newTab().setText("Attendance"));
        tabs.addTab(tabs.newTab().setText("Report"));
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the report, and each call builds a new fragment.
                return position == 0 ? new AttendanceFragment() : new ReportFragment();
            }

            @Override
            public int getCount() {
                // Gives 2 here, from the two tabs added above.
                return tabs.getTabCount();
            }
        });
        // Swiping moves the tab indicator, and tapping a tab moves the pager.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as the back key, and returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }
}
