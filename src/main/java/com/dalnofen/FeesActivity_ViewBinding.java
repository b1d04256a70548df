/*
 * Binds FeesActivity's views for ButterKnife. The toolbar, the tabs and the ViewPager are looked
 * up by id in the given view, or in the window's decor view by default, and written into the
 * activity's fields. unbind clears the target and the three fields. A second call throws, because
 * the target is already null.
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

public class FeesActivity_ViewBinding implements Unbinder {
  private FeesActivity target;

  @UiThread
  public FeesActivity_ViewBinding(FeesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeesActivity_ViewBinding(FeesActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
