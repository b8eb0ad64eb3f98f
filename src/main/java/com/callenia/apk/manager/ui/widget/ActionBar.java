/*
 * Inflates the action_bar layout into itself and exposes the Back button for the screen to wire.
 * When built with an Activity context, it shows that activity's title.
 */
package com.callenia.apk.manager.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.apk.manager.R;

/** A bar with a Back button and the activity's title. */
public class ActionBar extends LinearLayout {
    public final Button backButton;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.action_bar, this);
        backButton = findViewById(R.id.action_bar_back);
        // Under any other context, including one that wraps an Activity, the title keeps the
        // layout's text.
        if (context instanceof Activity) {
            ((TextView) findViewById(R.id.action_bar_title)).setText(((Activity) context).getTitle());
        }
    }
}
