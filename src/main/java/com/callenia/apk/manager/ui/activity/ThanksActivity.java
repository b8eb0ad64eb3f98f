/*
 * Shows a thanks screen whose translate and donate texts can be replaced by config values, with
 * two buttons that open web pages. Lifecycle callbacks report creation and destruction to
 * ActivityTracker and pair a_2 calls in onResume and onPause, and the activity itself handles the
 * clicks of both buttons.
 */
package com.callenia.apk.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callenia.apk.manager.R;
import com.callenia.apk.manager.config.AppConfig;
import com.callenia.apk.manager.ui.widget.ActionBar;
import com.callenia.apk.manager.util.ActivityTracker;
import com.umeng.a.a_2;

public class ThanksActivity
        extends Activity
        implements View.OnClickListener {
    private static final String TAG = ThanksActivity.class.getSimpleName();
    private Context appContext;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = this.getApplicationContext();
        ActivityTracker.getInstance(appContext).onCreated(TAG);
        this.setContentView(R.layout.activity_thanks);
        // The action bar's back button finishes directly, skipping onBackPressed and its exit
        // animation.
        final ActionBar actionBar = this.findViewById(R.id.action_bar);
        actionBar.backButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                finish();
            }
        });
        String text;
        // An empty or missing config value leaves the layout's own text in place; the same rule
        // holds for the donate text.
        text = AppConfig.getString(appContext, "thanks_translate_content");
        if (!TextUtils.isEmpty(text))
            ((TextView) this.findViewById(R.id.thanks_translate_content)).setText(text);
        text = AppConfig.getString(appContext, "thanks_donate_content");
        if (!TextUtils.isEmpty(text))
            ((TextView) this.findViewById(R.id.thanks_donate_content)).setText(text);
        // Both buttons route to onClick below.
        this.findViewById(R.id.btn_translate).setOnClickListener(this);
        this.findViewById(R.id.btn_donate).setOnClickListener(this);
    }

    protected void onResume() {
        super.onResume();
        a_2.b(this);
    }

    protected void onPause() {
        super.onPause();
        a_2.a(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance(appContext).onDestroyed(TAG);
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super, so the slide-out runs as this activity finishes.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    public void onClick(View view) {
        // Null views and unknown ids are ignored.
        if (null != view) {
            switch (view.getId()) {
                case R.id.btn_translate: {
                    // If no app can open the page, the exception from startActivity is swallowed
                    // and nothing happens; the donate button behaves the same way.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://appsite.example/translate"));
                        this.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                break;
                case R.id.btn_donate: {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://appsite.example/donate"));
                        this.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                break;
            }
        }
    }
}
