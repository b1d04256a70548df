/*
 * Connects ProfileActivity's view fields to views in a given root. Each field is looked up by its
 * R.id, checked against the expected view class and assigned directly to the activity. The
 * one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set. unbind nulls every one of those fields and the stored target. After that, a
 * second unbind throws, so each binding instance is released only once.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Holds the activity between binding and unbinding; a null target means the bindings were already
 * cleared.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which makes repeated unbind calls fail fast instead of nulling fields
   * again.
   */
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Searching from the decor view covers the whole window, including the toolbar inside the
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    // Kept so unbind can null the same activity's fields later.
    this.target = target;

    // ButterKnife's Utils throws IllegalStateException when the id is absent under source, and the
    // quoted field description goes into that message. It also fails when the view is not of the
    // requested class.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.studentImageView = Utils.findRequiredViewAsType(source, R.id.studentImageView, "field 'studentImageView'", ImageView.class);
    target.admissionNoTextView = Utils.findRequiredViewAsType(source, R.id.admissionNoTextView, "field 'admissionNoTextView'", TextView.class);
    target.contactDetailTextView = Utils.findRequiredViewAsType(source, R.id.contactDetailTextView, "field 'contactDetailTextView'", TextView.class);
    target.smsNumberHead = Utils.findRequiredViewAsType(source, R.id.smsNumberHead, "field 'smsNumberHead'", TextView.class);
    target.smsNumberTextView = Utils.findRequiredViewAsType(source, R.id.smsNumberTextView, "field 'smsNumberTextView'", TextView.class);
    target.smsNumberLayout = Utils.findRequiredViewAsType(source, R.id.smsNumberLayout, "field 'smsNumberLayout'", LinearLayout.class);
    target.addressHead = Utils.findRequiredViewAsType(source, R.id.addressHead, "field 'addressHead'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", LinearLayout.class);
    target.emailHead = Utils.findRequiredViewAsType(source, R.id.emailHead, "field 'emailHead'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.emailTextView, "field 'emailTextView'", TextView.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailLayout, "field 'emailLayout'", LinearLayout.class);
    target.contactDetailLayout = Utils.findRequiredViewAsType(source, R.id.contactDetailLayout, "field 'contactDetailLayout'", LinearLayout.class);
    target.personalDetailTextView = Utils.findRequiredViewAsType(source, R.id.personalDetailTextView, "field 'personalDetailTextView'", TextView.class);
    target.idHead = Utils.findRequiredViewAsType(source, R.id.idHead, "field 'idHead'", TextView.class);
    target.idTextView = Utils.findRequiredViewAsType(source, R.id.idTextView, "field 'idTextView'", TextView.class);
    target.idLayout = Utils.findRequiredViewAsType(source, R.id.idLayout, "field 'idLayout'", LinearLayout.class);
    target.studentNameHead = Utils.findRequiredViewAsType(source, R.id.studentNameHead, "field 'studentNameHead'", TextView.class);
    target.studentNameTextView = Utils.findRequiredViewAsType(source, R.id.studentNameTextView, "field 'studentNameTextView'", TextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", LinearLayout.class);
    target.classHead = Utils.findRequiredViewAsType(source, R.id.classHead, "field 'classHead'", TextView.class);
    target.classTextView = Utils.findRequiredViewAsType(source, R.id.classTextView, "field 'classTextView'", TextView.class);
    target.classLayout = Utils.findRequiredViewAsType(source, R.id.classLayout, "field 'classLayout'", LinearLayout.class);
    target.fatherHead = Utils.findRequiredViewAsType(source, R.id.fatherHead, "field 'fatherHead'", TextView.class);
    target.fatherTextView = Utils.findRequiredViewAsType(source, R.id.fatherTextView, "field 'fatherTextView'", TextView.class);
    target.fatherLayout = Utils.findRequiredViewAsType(source, R.id.fatherLayout, "field 'fatherLayout'", LinearLayout.class);
    target.motherHead = Utils.findRequiredViewAsType(source, R.id.motherHead, "field 'motherHead'", TextView.class);
    target.motherTextView = Utils.findRequiredViewAsType(source, R.id.motherTextView, "field 'motherTextView'", TextView.class);
    target.motherLayout = Utils.findRequiredViewAsType(source, R.id.motherLayout, "field 'motherLayout'", LinearLayout.class);
    target.dobHead = Utils.findRequiredViewAsType(source, R.id.dobHead, "field 'dobHead'", TextView.class);
    target.dobTextView = Utils.findRequiredViewAsType(source, R.id.dobTextView, "field 'dobTextView'", TextView.class);
    target.dobLayout = Utils.findRequiredViewAsType(source, R.id.dobLayout, "field 'dobLayout'", LinearLayout.class);
    // The two section containers bound here are the parents ProfileActivity appends its generated
    // rows to.
    target.personalDetailLayout = Utils.findRequiredViewAsType(source, R.id.personalDetailLayout, "field 'personalDetailLayout'", LinearLayout.class);
    target.classTextViewUp = Utils.findRequiredViewAsType(source, R.id.classTextViewUp, "field 'classTextViewUp'", TextView.class);
    // Bound as the support Toolbar class, matching the type setSupportActionBar expects in
    // onCreate.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can be cleared after this.target is reset.
    ProfileActivity target = this.target;
    // A second unbind on the same instance ends here with an exception instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields are cleared, so the activity is no longer referenced by this binding
    // even if a later line fails.
    this.target = null;

    // Each bound view reference is dropped; any access to these fields after unbind sees null.
    target.nameTextView = null;
    target.studentImageView = null;
    target.admissionNoTextView = null;
    target.contactDetailTextView = null;
    target.smsNumberHead = null;
    target.smsNumberTextView = null;
    target.smsNumberLayout = null;
    target.addressHead = null;
    target.addressTextView = null;
    target.addressLayout = null;
    target.emailHead = null;
    target.emailTextView = null;
    target.emailLayout = null;
    target.contactDetailLayout = null;
    target.personalDetailTextView = null;
    target.idHead = null;
    target.idTextView = null;
    target.idLayout = null;
    target.studentNameHead = null;
    target.studentNameTextView = null;
    target.nameLayout = null;
    target.classHead = null;
    target.classTextView = null;
    target.classLayout = null;
    target.fatherHead = null;
    target.fatherTextView = null;
    target.fatherLayout = null;
    target.motherHead = null;
    target.motherTextView = null;
    target.motherLayout = null;
    target.dobHead = null;
    target.dobTextView = null;
    target.dobLayout = null;
    target.personalDetailLayout = null;
    target.classTextViewUp = null;
    target.toolbar = null;
  }
}
