/*
 * Looks up the seven views HomeActivity reads in a view tree: the toolbar, the drawer, the
 * dashboard grid, the profile image, the name and class labels and the drawer list. It stores each
 * one in the activity's field and nulls all of them on unbind. None of them gets a click listener
 * here, so unbind only has to clear references.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills HomeActivity's toolbar, drawer, dashboard and drawer header fields from its layout, and
 * clears them on unbind.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message; the first failure stops the binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.dashboardRecyclerView = Utils.findRequiredViewAsType(source, R.id.dashboardRecyclerView, "field 'dashboardRecyclerView'", RecyclerView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.classText = Utils.findRequiredViewAsType(source, R.id.classText, "field 'classText'", TextView.class);
    target.navList = Utils.findRequiredViewAsType(source, R.id.navList, "field 'navList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so no code may use them once unbound.
    target.toolbar = null;
    target.drawerLayout = null;
    target.dashboardRecyclerView = null;
    target.profileImage = null;
    target.nameText = null;
    target.classText = null;
    target.navList = null;
  }
}
