/*
 * Puts a SlidingMenu in the window during onCreate. Afterwards setBehindContentView fills the menu
 * frame and setContentView(int) fills the content frame. Both need super.onCreate to have run,
 * because slidingMenu is null before that.
 */
package com.callenia.apk.manager.ui.widget.slidingmenu.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.callenia.apk.manager.ui.widget.slidingmenu.SlidingMenu;

/** A FragmentActivity whose window holds a SlidingMenu: a view behind, the layout in front. */
public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu slidingMenu;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        super.setContentView(slidingMenu);
    }

    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
    }

    public void setContentView(int layoutRes) {
        // Inflated without a parent, so the layout root's layout_ attributes are dropped.
        slidingMenu.setContent(getLayoutInflater().inflate(layoutRes, null));
    }

    public SlidingMenu e() {
        return slidingMenu;
    }
}
