/*
 * Looks up three views by id in one view tree and stores them straight into HolidayActivity's
 * fields, which therefore cannot be private. Each lookup is required: ButterKnife throws
 * IllegalStateException when an id is absent or names a view of another type, and the quoted
 * description names the field in that message.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills HolidayActivity's toolbar, tabs and viewpager fields from its layout, and clears them
 * on unbind.
 */
public class HolidayActivity_ViewBinding implements Unbinder {
  private HolidayActivity target;

  @UiThread
  public HolidayActivity_ViewBinding(HolidayActivity target) {
    // The decor view contains the inflated layout only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HolidayActivity_ViewBinding(HolidayActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
