/*
 * Runs MainActivity through setup and calls e().g() on it, then idles the main looper so posted
 * work runs first. Finally it prints each shown TextView's text in depth-first order, starting
 * from the decor view.
 */
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callenia.apk.manager.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Starts MainActivity under Robolectric, opens its menu and prints the texts that the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.e().g();
        ShadowLooper.idleMainLooper();
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown also checks every ancestor, so text in a hidden page is skipped even when its
        // own visibility is VISIBLE.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // The instanceof test in the loop condition makes the loop run zero times for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
