/*
 * Supplies the rows of a navigation drawer list, each showing a title and icon from a
 * NavItemModel. A tap on a row's layout passes that entry's mId, not its position, to
 * HomeActivity.selectItemFromDrawer, so the activity decides what to show by id.
 */
package com.dalnofen.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnofen.HomeActivity;
import com.dalnofen.R;
import com.dalnofen.model.NavItemModel;

import java.util.ArrayList;

public class DrawerListAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<NavItemModel> mNavItems;
    HomeActivity homeActivity;

    public DrawerListAdapter(Context context, ArrayList<NavItemModel> navItems, HomeActivity homeActivity) {
        mContext = context;
        mNavItems = navItems;
        this.homeActivity = homeActivity;
    }

    @Override
    public int getCount() {
        return mNavItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mNavItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports 0, so code that must tell items apart has to use the position or the
        // model's mId.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // A non-null convertView is a row reused from an earlier position, and only its contents
        // and listener are reset below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.drawer_item, null);
        } else {
            view = convertView;
        }

        TextView titleView = (TextView) view.findViewById(R.id.title);
        ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.itemLayout);

        titleView.setText(mNavItems.get(position).mTitle);
        iconView.setImageResource(mNavItems.get(position).mIcon);

        // The listener is replaced on each call so a reused row reports the position it now shows.
        // position is final so the listener can capture it.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("clicked", String.valueOf(mNavItems.get(position).mId));
                homeActivity.selectItemFromDrawer(mNavItems.get(position).mId);
            }
        });

        return view;
    }
}
