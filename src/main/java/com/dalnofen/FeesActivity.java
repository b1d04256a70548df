/*
 * Shows the fee screens as two swipeable tabs. The first tab pages to PayFeesFragment and the
 * second to PaidFeesFragment. Two listeners keep the ViewPager and the TabLayout in step both
 * ways: swiping updates the selected tab, and tapping a tab moves the pager. The tab count added
 * in onCreate sets how many pages the adapter reports.
 */
package com.dalnofen;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

public class FeesActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Fees");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // This tab order must match the positions in PagerAdapter.getItem: 0 is pay and 1 is paid.
        tabs.addTab(tabs.newTab().setText(R.string.pay_fees));
        tabs.addTab(tabs.newTab().setText(R.string.paid_fees));
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        // Takes its page count from the tabs just added, so it is 2 here.
        final PagerAdapter adapter = new PagerAdapter
                (getSupportFragmentManager(), tabs.getTabCount());
        viewpager.setAdapter(adapter);

        // Swiping the pager selects the matching tab.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        // Tapping a tab moves the pager to the same position. Reselecting a tab does nothing.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back.
        onBackPressed();
        return true;
    }
    /**
     * FragmentStatePagerAdapter may destroy pages that are off screen and call getItem again
     * later, so each call builds a fresh fragment.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions below getCount are requested, so with 2 tabs the null default is not
            // reached.
            switch (position) {
                case 0:
                    return new PayFeesFragment();
                case 1:
                    return new PaidFeesFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
}
