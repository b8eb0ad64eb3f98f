/*
 * Drives MainActivity, its exit dialog, menu, sharing, ThanksActivity and WXEntryActivity under
 * Robolectric. Results are checked through views, started intents, stored preferences and the log
 * lines that the ad, analytics and update classes write. start stores the exit dialog type before
 * building the activity. The other helpers find a ListView under a frame, press keys, seed remote
 * config, install packages and unwrap share choosers.
 */
package com.callenia.apk.manager.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.callenia.apk.manager.R;
import com.callenia.apk.manager.ads.AdsBase;
import com.callenia.apk.manager.prefs.LocalSwitch;
import com.callenia.apk.manager.ui.dialog.ExitDialog;
import com.callenia.apk.manager.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String PACKAGE = "com.callenia.apk.manager";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Writes the type before buildActivity, so setup sees it. A second start in one test replaces
     * controller and main, as exitDialogTypes does.
     */
    private MainActivity start(int exitDialogType) {
        LocalSwitch.putInt(app, "app_exit_dialog_type", exitDialogType);
        controller = buildActivity(MainActivity.class);
        return main = controller.setup().get();
    }

    /**
     * Calls onKeyUp directly, with no key-down dispatch, then runs posted main-thread work so its
     * effects are visible.
     */
    private void key(int code) {
        main.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Descends through first children until it reaches a ListView, so the list must lie on the
     * first-child chain; otherwise the loop throws.
     */
    private ListView list(int frame) {
        View view = main.findViewById(frame);
        while (!(view instanceof ListView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return (ListView) view;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Writes into the same app_config file that AppConfig reads, using commit so the write is done
     * when it returns.
     */
    private void config(String key, String value) {
        app.getSharedPreferences("app_config", 0).edit().putString(key, value).commit();
    }

    /**
     * Returns the message texts logged under the tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Registers a package with the shadow package manager, so lookups by name such as
     * getPackageInfo find it with the given versionCode.
     */
    private PackageInfo install(String name, int version) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = version;
        info.applicationInfo = new ApplicationInfo();
        shadowOf(app.getPackageManager()).installPackage(info);
        return info;
    }

    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Asserts that the next started activity is a chooser and returns the text of the intent it
     * wraps. Each call consumes one started intent.
     */
    private String shared() {
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void launchShowsMenuAndHomeListAndStartsServices() {
        install("zz.a", 1).applicationInfo.nonLocalizedLabel = "Aardvark";
        start(1);
        // Before any refresh, row 0 holds the plain menu_items text; the count appears only after
        // refresh.
        assertEquals("Home", list(R.id.menu_frame).getAdapter().getItem(0));
        ListView home = list(R.id.content_frame);
        // With this app and zz.a installed, Aardvark sorts before the app's own label, so rows 0
        // and 1 read Aardvark and APK Manager.
        assertEquals("Aardvark APK Manager", home.getAdapter().getItem(0) + " " + home.getAdapter().getItem(1));
        // Expects the setup and session-start lines for MainActivity, and ads enabled for its
        // class.
        assertTrue(logs("a_2").containsAll(List.of("setup", "session start MainActivity")));
        assertTrue(AdsBase.isEnabledFor(main));
    }

    @Test
    public void menuKeyTogglesMenuAndBackClosesIt() {
        start(1);
        key(KeyEvent.KEYCODE_MENU);
        // The first Menu press refreshes row 0; only this app is installed, so the count is 1.
        assertEquals("Home (1)", ((TextView) list(R.id.menu_frame).getChildAt(0)).getText().toString());
        key(KeyEvent.KEYCODE_MENU);
        // h() is true after the second press and false after the third, so the first press opened
        // the menu. Back then closes it instead of leaving.
        assertTrue(main.e().h());
        key(KeyEvent.KEYCODE_MENU);
        assertFalse(main.e().h());
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(main.e().h());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeItemShowsDetailsUntilBack() {
        start(1);
        ListView home = list(R.id.content_frame);
        // A null view still reaches HomeFragment.onItemClick with position 0, which is this app
        // because it is the only package installed.
        home.performItemClick(null, 0, 0);
        // The details TextView is the page's second child, added after the list.
        TextView details = (TextView) ((ViewGroup) home.getParent()).getChildAt(1);
        assertTrue(details.isShown() && details.getText().toString().contains(PACKAGE));
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(home.isShown() && !main.isFinishing());
        key(KeyEvent.KEYCODE_BACK);
        // Expects the second Back to finish the activity with no exit dialog created.
        assertTrue(main.isFinishing());
        assertNull(main.exitDialog);
    }

    @Test
    public void menuHomeReturnsToContent() {
        start(1);
        ListView home = list(R.id.content_frame);
        home.performItemClick(null, 0, 0);
        main.e().g();
        list(R.id.menu_frame).performItemClick(null, 0, 0);
        // Expects menu row 0 to close the menu and bring the list back, even though details were
        // open.
        assertTrue(main.e().h() && home.isShown());
    }

    @Test
    public void supportDialogRatesAndExits() {
        start(1);
        key(KeyEvent.KEYCODE_BACK);
        ExitDialog dialog = main.exitDialog;
        assertEquals("Leaving already?", dialog.titleView.getText().toString());
        dialog.checkBox.setChecked(true);
        // Checking the box stores 3 and unchecking restores 1, both under the same key that start
        // set.
        assertEquals(3, LocalSwitch.getInt(app, "app_exit_dialog_type", 0));
        dialog.checkBox.setChecked(false);
        assertEquals(1, LocalSwitch.getInt(app, "app_exit_dialog_type", 0));
        dialog.actionButton.performClick();
        assertEquals("market://details?id=" + PACKAGE, next(main).getDataString());
        // After rating, the type becomes 2, so a later launch offers sharing instead.
        assertEquals(2, LocalSwitch.getInt(app, "app_exit_dialog_type", 0));
        dialog.exitButton.performClick();
        assertTrue(!dialog.isShowing() && main.isFinishing());
    }

    @Test
    public void exitDialogTypes() {
        start(2);
        key(KeyEvent.KEYCODE_BACK);
        main.exitDialog.actionButton.performClick();
        shared();
        // A second activity in the same test: with type 3, Back finishes at once and no dialog is
        // shown.
        start(3);
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(main.isFinishing());
    }

    @Test
    public void adsDialogLoadsBannerWithoutFinishing() {
        start(4);
        key(KeyEvent.KEYCODE_BACK);
        ExitDialog dialog = main.exitDialog;
        dialog.actionButton.performClick();
        assertTrue(logs("AdsBase").contains("banner MainActivity"));
        // Expects the ads button to load a banner, dismiss the dialog and leave the activity
        // running.
        assertFalse(dialog.isShowing() || main.isFinishing());
    }

    @Test
    public void exitDialogShowsOnce() {
        start(1);
        key(KeyEvent.KEYCODE_BACK);
        main.exitDialog.onBackPressed();
        key(KeyEvent.KEYCODE_BACK);
        // Back with the dialog open only dismisses it; the next Back finishes the activity, and
        // exitDialog reads null.
        assertTrue(main.exitDialog == null && main.isFinishing());
    }

    @Test
    public void shareUsesDefaultOrConfiguredText() {
        start(1).shareApp();
        assertEquals("I manage my apps with APK Manager: https://play.google.com/store/apps/details?id=" + PACKAGE,
                shared());
        config("share_app_text", "Try it");
        main.shareApp();
        assertEquals("Try it", shared());
    }

    @Test
    public void shareGoesToWeChatFromItsLevel() {
        app.getSharedPreferences("app_config", 0).edit().putBoolean("weixin_support", true).commit();
        install("com.tencent.mm", 553779200);
        start(1).shareApp();
        assertNotNull(shared());
        install("com.tencent.mm", 553779201);
        main.shareApp();
        assertEquals("com.tencent.mm", next(main).getPackage());
        assertTrue(logs("a_2").contains("event weixin_share_started"));
    }

    @Test
    public void weChatResultIsLoggedAndFinishes() {
        // Each entry is an errCode and, when present, the expected event suffix. Code 5 expects no
        // log line, and every result must finish WXEntryActivity.
        for (String result : new String[] {"0 succeed", "-2 canceled", "-4 denied", "5"}) {
            String[] code = result.split(" ");
            // Clearing each round is needed because the comparison is on the exact list of lines.
            ShadowLog.clear();
            Intent sent = new Intent().putExtra("errCode", Integer.parseInt(code[0]));
            assertTrue(buildActivity(WXEntryActivity.class, sent).create().get().isFinishing());
            assertEquals(code.length == 1 ? List.of() : List.of("event weixin_share_" + code[1]), logs("a_2"));
        }
    }

    @Test
    public void updateCheckOnlyForUnlistedChannel() {
        start(1);
        // With the setting absent, no check is logged. Once it names amazon, a newly created
        // MainActivity must log a check for this package.
        assertFalse(logs("b").contains("update check " + PACKAGE));
        config("close_auto_update_channels", "amazon");
        buildActivity(MainActivity.class).create();
        assertTrue(logs("b").contains("update check " + PACKAGE));
    }

    @Test
    public void lifecycleIsLogged() {
        start(1);
        controller.pause().stop().destroy();
        // After pause, stop and destroy, expects the resume and pause lines and the ads-enabled
        // property event.
        assertTrue(logs("a_2").containsAll(List.of("resume MainActivity", "pause MainActivity",
                "event property_ads_enabled true")));
    }

    /**
     * Makes getPackageName differ from the package of R, which is what SafetyChecker.check
     * compares. The test expects MainActivity to finish during create.
     */
    public static class Repackaged extends Application {
        public String getPackageName() {
            return "com.example.copy";
        }
    }

    @Test
    @Config(application = Repackaged.class)
    public void repackagedAppFinishes() {
        assertTrue(buildActivity(MainActivity.class).create().get().isFinishing());
    }

    @Test
    public void thanksPageShowsTextsOpensLinksAndCloses() {
        start(1);
        list(R.id.menu_frame).performItemClick(null, 3, 0);
        Intent thanks = next(main);
        ThanksActivity page = buildActivity(ThanksActivity.class, thanks).setup().get();
        assertEquals("Help translate this app.", text(page, R.id.thanks_translate_content));
        page.findViewById(R.id.btn_translate).performClick();
        assertEquals("http://appsite.example/translate", next(page).getDataString());
        page.findViewById(R.id.btn_donate).performClick();
        assertEquals("http://appsite.example/donate", next(page).getDataString());
        page.findViewById(R.id.action_bar_back).performClick();
        // Expects the action bar's Back button to finish the page.
        assertTrue(page.isFinishing());
        config("thanks_translate_content", "Translate us");
        config("thanks_donate_content", "Donate");
        page = buildActivity(ThanksActivity.class, thanks).setup().get();
        assertEquals("Translate us Donate", text(page, R.id.thanks_translate_content) + " "
                + text(page, R.id.thanks_donate_content));
    }
}
