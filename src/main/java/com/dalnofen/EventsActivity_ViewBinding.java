/*
 * Fills EventsActivity's toolbar, tabs and viewpager fields from a view hierarchy and clears them
 * all on unbind. The one-argument constructor searches the activity window's decor view, so it
 * only finds views once the layout has been set. Each lookup throws if its id is missing or has
 * another view type.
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

public class EventsActivity_ViewBinding implements Unbinder {
  private EventsActivity target;

  @UiThread
  public EventsActivity_ViewBinding(EventsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventsActivity_ViewBinding(EventsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsActivity target = this.target;
    // target is nulled just after this check, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
