/*
 * Shows a portrait-locked library screen with an up arrow and a one-tab strip over a pager. Views
 * are bound after the layout is set and before the toolbar is used. The single tab is added before
 * the adapter, whose page count follows the tab count.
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
 * Library screen with one tab, the issued books (IssuedBookFragment).
 */
public class LibraryActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Library");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tabs.addTab(tabs.newTab().setText("Issued Books"));
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Ignores the position; with one tab the pager only asks for page 0, and each
                // request builds a new fragment.
                return new IssuedBookFragment();
            }

            @Override
            public int getCount() {
                return tabs.getTabCount();
            }
        });
        // Links swipes and tab taps between the pager and the tab strip.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves as back.
        onBackPressed();
        return true;
    }
}
