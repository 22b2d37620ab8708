package com.prinevia.masterapp.server;

import android.support.v4.app.Fragment;

/**
 * One drawer row: its title, icon, selected state and the fragment it shows (null for a row that
 * does something else).
 */
public class GetHomeModel {
    private final String title;
    private final int icon;
    /**
     * The only mutable field; NavigationAdapter sets it when a row is tapped.
     */
    private boolean selected;
    private final Fragment fragment;

    /**
     * The fragment may be null. The adapter treats such a row as the Telegram link, not as a
     * screen.
     */
    public GetHomeModel(String title, int icon, boolean selected, Fragment fragment) {
        this.title = title;
        this.icon = icon;
        this.selected = selected;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
