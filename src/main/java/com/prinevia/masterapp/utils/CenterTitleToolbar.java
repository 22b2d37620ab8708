/*
 * Adds its own 20sp TextView, centred in the toolbar, and sends setTitle to it. It keeps the last
 * title in a field, so getTitle returns that title, or null before any call.
 */
package com.prinevia.masterapp.utils;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A toolbar whose title stands in its centre.
 */
public class CenterTitleToolbar extends Toolbar {
    private final TextView titleView;
    private CharSequence title;

    public CenterTitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextSize(20);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setTitle(CharSequence title) {
        // super.setTitle is skipped, so the toolbar's built-in title never receives this text.
        this.title = title;
        titleView.setText(title);
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }
}
