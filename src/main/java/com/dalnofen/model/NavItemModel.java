/*
 * Bundles an id, a title and an icon integer in public fields, without accessors.
 */
package com.dalnofen.model;

public class NavItemModel {
    public String mTitle;
    public int mIcon, mId;

    public NavItemModel(int mId, String mTitle, int mIcon) {
        this.mTitle = mTitle;
        this.mIcon = mIcon;
        this.mId = mId;
    }
}
