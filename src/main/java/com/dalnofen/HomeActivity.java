/*
 * Runs the home screen. It fills the drawer header from the login extras, builds seven fixed
 * drawer entries and a two-column dashboard grid, and on every resume posts the stored userid and
 * uuid to getDashboard under code 105. The response callbacks refill the grid's shared list or, on
 * the exact invalid-token message, send the user back to login. Drawer taps come back through
 * selectItemFromDrawer, which maps each entry id to a screen. Views must be bound before the
 * toolbar, drawer toggle and header are set up.
 */
package com.dalnofen;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnofen.adapter.DashBoardAdapter;
import com.dalnofen.adapter.DrawerListAdapter;
import com.dalnofen.model.DashBoardModel;
import com.dalnofen.model.NavItemModel;
import com.dalnofen.network.AppNetworkResponse;
import com.dalnofen.network.Volley;
import com.dalnofen.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home screen: dashboard tiles, fetched again on every resume, and a navigation drawer for the
 * sections no tile opens. The "name", "classname" and "imagepath" extras from login fill the
 * drawer header; a true "notification" extra opens the notifications on arrival.
 */
public class HomeActivity extends AppCompatActivity implements AppNetworkResponse {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.dashboardRecyclerView)
    RecyclerView dashboardRecyclerView;
    @BindView(R.id.profileImage)
    ImageView profileImage;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.classText)
    TextView classText;
    @BindView(R.id.navList)
    ListView navList;

    /**
     * Shared with the adapter, so it is cleared and refilled in place.
     */
    ArrayList<DashBoardModel> dashBoardModels = new ArrayList<>();
    DashBoardAdapter dashBoardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Passing the toolbar makes its navigation icon open and close the drawer; syncState then
        // sets that icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        Intent intent = getIntent();
        // A missing extra gives null, which the label shows as empty text.
        nameText.setText(intent.getStringExtra("name"));
        classText.setText(intent.getStringExtra("classname"));
        String imagepath = intent.getStringExtra("imagepath");
        // Crops the photo to a circle; the default child image shows while loading and stays in
        // place if loading fails.
        Picasso.with(this).load(imagepath)
                .transform(new CircleTransform())
                .placeholder(R.drawable.default_child)
                .error(R.drawable.default_child)
                .into(profileImage);

        // The ids are what selectItemFromDrawer switches on.
        ArrayList<NavItemModel> navItems = new ArrayList<>();
        navItems.add(new NavItemModel(1, "Time Table", R.drawable.agenda));
        navItems.add(new NavItemModel(2, "Exams", R.drawable.assignment));
        navItems.add(new NavItemModel(3, "Library", R.drawable.portion));
        navItems.add(new NavItemModel(4, "Holidays", R.drawable.notice));
        navItems.add(new NavItemModel(5, "Albums", R.drawable.project));
        navItems.add(new NavItemModel(6, "Gallery", R.drawable.homework));
        navItems.add(new NavItemModel(7, "Syllabus", R.drawable.syllabus));
        navList.setAdapter(new DrawerListAdapter(this, navItems, this));

        dashBoardAdapter = new DashBoardAdapter(this, dashBoardModels);
        // Two tiles per row.
        dashboardRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        dashboardRecyclerView.setAdapter(dashBoardAdapter);

        // Only on first creation, so a recreated activity does not open it again.
        if (savedInstanceState == null && intent.getBooleanExtra("notification", false)) {
            startActivity(new Intent(this, NotificationActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the tiles reload whenever the user comes back; userid and uuid
        // go in as null if App never received them.
        Map<String, String> params = new HashMap<>();
        params.put("userid", ((App) getApplication()).getLoggedInUserId());
        params.put("uuid", ((App) getApplication()).getUuid());
        Volley.getInstance().post(BuildConfig.SERVER_URL + "getDashboard", params, this, 105, this);
    }

    /**
     * Called by DrawerListAdapter with the tapped item's id.
     */
    public void selectItemFromDrawer(int id) {
        // Closed first, so the drawer is shut when the user returns; an id outside 1 to 7 only
        // closes it.
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (id) {
            case 1:
                startActivity(new Intent(this, TimeTableActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, ExamListActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, LibraryActivity.class));
                break;
            case 4:
                startActivity(new Intent(this, HolidayActivity.class));
                break;
            case 5:
                // Entry 5, labelled Albums, opens GalleryActivity, while entry 6, labelled
                // Gallery, opens GalleryWebViewActivity.
                startActivity(new Intent(this, GalleryActivity.class));
                break;
            case 6:
                startActivity(new Intent(this, GalleryWebViewActivity.class));
                break;
            case 7:
                // The syllabus has no screen of its own: WebAPIActivity receives the title and the
                // API name as extras.
                startActivity(new Intent(this, WebAPIActivity.class)
                        .putExtra("title", "Syllabus").putExtra("api", "getSyllabus"));
                break;
        }
    }

    /**
     * Expects {"success":true,"Dashboard":[{"heading","show","subheading","subvalue"},...]}.
     */
    @Override
    public void onResSuccess(JSONObject response, int req_code) {
        // Logs every response, whatever its code, before filtering on 105.
        Log.e("ResSuccess", response + " : " + req_code);
        if (req_code != 105) return;
        // Cleared before parsing, so old tiles never mix with new ones; if, say, the third item
        // lacks "show", the first two stay, the toast is skipped and the grid shows two tiles.
        dashBoardModels.clear();
        try {
            JSONArray items = response.getJSONArray("Dashboard");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // getInt accepts a number or a numeric string for "show"; anything else throws and
                // ends the loop.
                dashBoardModels.add(new DashBoardModel(item.getString("heading"), item.getInt("show"),
                        item.getString("subheading"), item.getString("subvalue")));
            }
            if (items.length() == 0) {
                Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the grid redraws even when parsing failed.
        dashBoardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResFailure(String title, String message, int req_code, JSONObject response) {
        Log.e("ResFailure", req_code + " : " + message);
        if (req_code != 105) return;
        // Only this exact message is treated as a rejected token; finishing keeps back from
        // returning to a home screen with no valid login.
        if ("Invalid Token Received.".equals(message)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
