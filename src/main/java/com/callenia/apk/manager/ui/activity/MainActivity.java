/*
 * Hosts the app's main screen: a sliding menu behind a swappable content fragment, plus the exit,
 * share and rate flows. onCreate runs a check that can finish the activity at once. It then starts
 * the analytics, update and ad helpers inside a try that swallows any failure, and installs the
 * menu fragment. onStart installs or replaces the content fragment from the stored home-page
 * setting. Back presses go to the sliding menu, then the content fragment, then an exit dialog
 * whose kind comes from the stored "app_exit_dialog_type" value, which the dialogs, their
 * checkboxes and rateApp rewrite to change what the next exit shows.
 */
package com.callenia.apk.manager.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.callenia.apk.manager.R;
import com.callenia.apk.manager.ads.AdsBase;
import com.callenia.apk.manager.prefs.LocalSwitch;
import com.callenia.apk.manager.debug.DebugConfig;
import com.callenia.apk.manager.config.AppConfig;
import com.callenia.apk.manager.ui.dialog.ExitDialog;
import com.callenia.apk.manager.ui.fragment.BaseFragment;
import com.callenia.apk.manager.ui.fragment.HomeFragment;
import com.callenia.apk.manager.ui.fragment.MenuFragment;
import com.callenia.apk.manager.ui.widget.slidingmenu.SlidingMenu;
import com.callenia.apk.manager.ui.widget.slidingmenu.app.SlidingFragmentActivity;
import com.callenia.apk.manager.util.ActivityTracker;
import com.callenia.apk.manager.util.AppMetaData;
import com.callenia.apk.manager.util.SafetyChecker;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.umeng.a.a_2;
import com.umeng.b.b;

import java.util.Arrays;

public class MainActivity extends SlidingFragmentActivity
        implements SlidingMenu.e {
    /**
     * Key reported to ActivityTracker on create and destroy.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    private MenuFragment menuFragment;
    private BaseFragment contentFragment;
    Context appContext;
    /**
     * Home-page setting last applied by onStart; compared with the stored value to decide whether
     * the content fragment must be rebuilt.
     */
    private int homePageType;
    /**
     * Cleared once the content fragment consumes a back press or an exit dialog has been shown,
     * and never set back to true; while false, a back press that reaches the exit step finishes
     * the activity directly.
     */
    private boolean exitDialogEnabled = true;
    /**
     * Current exit dialog, or null; each dialog's dismiss listener resets it to null so the back
     * handler builds a fresh one next time.
     */
    ExitDialog exitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = this.getApplicationContext();
        ActivityTracker.getInstance(appContext).onCreated(TAG);

        // On a failed check the method returns before the menu and content views are installed.
        if (!SafetyChecker.check(appContext)){
            this.finish();
            return;
        }

        // Any exception from the analytics, update and ad setup is swallowed, so a failure there
        // still leaves the menu and content set up below.
        try {
            DebugConfig.debug = false;
            a_2.b();
            a_2.a();
        b.a();
            String channel = AppMetaData.getMetaData(appContext, "UMENG_CHANNEL");
            // Example: for channel "googleplay" with no configured list, closed becomes
            // "googleplay", the channel is found and b.a(this) is skipped; for any other channel
            // it runs.
            if(!TextUtils.isEmpty(channel)){
                String closed = AppConfig.getString(appContext, "close_auto_update_channels");
                // A missing or empty config value falls back to the single entry "googleplay".
                if (TextUtils.isEmpty(closed))closed = "googleplay";
                // channels listed here, comma-separated, do not get the automatic update check
                if (!Arrays.asList(closed.split(",")).contains(channel)){
                    b.a(this);
                }
            }
        a_2.c(this);
        AdsBase.enableAdsFor(this);
        }catch (Exception e){}

        // The menu frame layout must be the behind view before the transaction can target
        // R.id.menu_frame inside it.
        setBehindContentView(this.getLayoutInflater().inflate(R.layout.slidingmenu_menu_frame, null));
        menuFragment = new MenuFragment();
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.menu_frame,menuFragment);
        ft.commit();

        // This layout only supplies R.id.content_frame; onStart puts the content fragment into it.
        setContentView(R.layout.slidingmenu_content_frame);
        SlidingMenu menu = this.e();
        menu.k();
        menu.b(R.drawable.slidingmenu_shadow);
        menu.j();
        menu.a(0.35f);
        menu.a(1);
        // Passes this activity, which implements SlidingMenu.e, so the menu can call back a()
        // below.
        menu.a(this);
    }

    protected void onStart() {
        super.onStart();
        // Default 3 selects HomeFragment when the setting has never been stored.
        int newHomePageType = LocalSwitch.getInt(appContext, "settings_home_page", 3);
        // Rebuilds only on the first start or after the stored setting changed; a later onStart
        // with the same value keeps the existing fragment.
        if (contentFragment==null||newHomePageType != homePageType){
            homePageType = newHomePageType;
            switch (newHomePageType){
                case 3:
                    contentFragment = new HomeFragment();
                    break;
                default:
                    break;
            }
            // prepare() runs before the fragment is committed into the content frame.
            contentFragment.prepare();
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, contentFragment);
            ft.commit();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        AdsBase.resumeAdsFor(this);
        // Reports whether ads are enabled for this activity as the string "true" or "false" under
        // property_ads_enabled.
        a_2.a(appContext, "property_ads_enabled", AdsBase.isEnabledFor(this) ? "true" : "false");
        ActivityTracker.getInstance(appContext).onDestroyed(TAG);
    }

    protected void onResume() {
        super.onResume();
        a_2.b(this);
    }

    protected void onPause() {
        super.onPause();
        a_2.a(this);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // handled starts true, so only keys passed on to the superclass can return false.
        boolean handled = true;
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // First step: depending on the sliding menu's h(), the back press goes to the
                // menu's d() and stops there; otherwise the content fragment gets it.
                if (!e().h()){
                    e().d();
                }else if (contentFragment.handleBack()){
                    exitDialogEnabled = false;
                }else if (exitDialogEnabled){
                    // A back press while the dialog is showing closes it instead of building
                    // another.
                    if (exitDialog!=null&&exitDialog.isShowing()){
                        exitDialog.dismiss();
                    }else {
                        // The stored type picks the exit behaviour: 1 rate prompt, 2 share prompt,
                        // 3 finish at once, 4 ad prompt; any other value shows nothing.
                        switch (LocalSwitch.getInt(appContext, "app_exit_dialog_type", 1)){
            case 1:
                // Only type 1 tries an interstitial before its dialog.
                AdsBase.tryShowInterstitialFor(this);
                exitDialog = new ExitDialog(this,
                R.string.app_exit_dialog_type_support);
                exitDialog.checkBox.setVisibility(View.VISIBLE);
                exitDialog.checkBox.setText(R.string.app_exit_dialog_no_remind_text);
                // Checking "no remind" stores 3 so the next exit finishes without a dialog;
                // unchecking restores 1.
                exitDialog.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        LocalSwitch.putInt(appContext, "app_exit_dialog_type",
        isChecked ? 3 : 1);
        }
        });
        exitDialog.titleView.setText(R.string.app_exit_dialog_title);
        exitDialog.actionButton.setText(R.string.app_exit_dialog_button_support);
        exitDialog.actionButton.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View view) {
            // rateApp stores type 2, so after a rate prompt the next exit offers sharing instead.
            rateApp();
        }
        });
        exitDialog.exitButton.setText(R.string.app_exit_dialog_button_exit);
        exitDialog.exitButton.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View view) {
                // Finishes only if the dialog is still showing; its dismiss listener then clears
                // exitDialog.
                if (exitDialog!=null&&exitDialog.isShowing()){
                exitDialog.dismiss();
                finish();
                }
        }
        });
        exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        public final void onDismiss(DialogInterface dialogInterface) {
        exitDialog = null;
        }
        });
        exitDialog.show();
                                break;
                            case 2:
                                exitDialog = new ExitDialog(this,
                                        R.string.app_exit_dialog_type_share);
                                exitDialog.checkBox.setVisibility(View.VISIBLE);
                                exitDialog.checkBox.setText(R.string.app_exit_dialog_no_remind_text);
                                // Same no-remind toggle as type 1, restoring 2 when unchecked.
                                exitDialog.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        LocalSwitch.putInt(appContext, "app_exit_dialog_type",
        isChecked ? 3 : 2);
        }
        });
        exitDialog.titleView.setText(R.string.app_exit_dialog_title);
        exitDialog.actionButton.setText(R.string.app_exit_dialog_button_share);
        exitDialog.actionButton.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View view) {
            shareApp();
        }
        });
        exitDialog.exitButton.setText(R.string.app_exit_dialog_button_exit);
        exitDialog.exitButton.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View view) {
                if (exitDialog!=null&&exitDialog.isShowing()){
                exitDialog.dismiss();
            finish();
            }
        }
        });
        exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        public final void onDismiss(DialogInterface dialogInterface) {
        exitDialog = null;
        }
        });
        exitDialog.show();
        break;
        case 3:
        finish();
        break;
        case 4:
        exitDialog = new ExitDialog(this,
        R.string.ads_recommend_dialog_content);
        exitDialog.checkBox.setVisibility(View.VISIBLE);
                    exitDialog.checkBox.setText(R.string.app_exit_dialog_no_remind_text);
                    // Same no-remind toggle, restoring 4 when unchecked.
                    exitDialog.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        LocalSwitch.putInt(appContext, "app_exit_dialog_type",
        isChecked ? 3 : 4);
        }
        });
        exitDialog.titleView.setText(R.string.app_exit_dialog_title);
        exitDialog.actionButton.setText(R.string.ads_recommend_btn_show);
        exitDialog.actionButton.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View view) {
                // Showing the banner dismisses the dialog without finishing, so the activity stays
                // open.
                AdsBase.loadBannerFor(MainActivity.this);
                if (exitDialog!=null&&exitDialog.isShowing()){
                exitDialog.dismiss();
                }
            }
                    });
                    exitDialog.exitButton.setText(R.string.app_exit_dialog_button_exit);
                    exitDialog.exitButton.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View view) {
                if (exitDialog!=null&&exitDialog.isShowing()){
                exitDialog.dismiss();
                finish();
                }
            }
        });
        exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        public final void onDismiss(DialogInterface dialogInterface) {
        exitDialog = null;
        }
        });
        exitDialog.show();
        break;
        default:
        break;
        }
                        // Set after every type, including 3, where finish() has already been
                        // requested.
                        exitDialogEnabled = false;
                    }
                }else{
                    // Reached when the exit dialog is off, e.g. after the content fragment
                    // consumed an earlier back press or a dialog was already shown.
                    this.finish();
                }
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                this.e().g();
            } else {
                handled = super.onKeyUp(keyCode, event);
            }
        }

        return handled;
    }

    /**
     * Callback from SlidingMenu.e; calls refresh() on the menu fragment.
     */
    @Override
    public final void a() {
        menuFragment.refresh();
    }

    public final void returnToContent(){
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        // The result of handleBack is ignored here, unlike in onKeyUp.
        contentFragment.handleBack();
    }

    public final void shareApp(){
        // shared stays false unless the WX request is sent, and then the system chooser is the
        // fallback; any exception ends sharing silently.
        try{boolean shared = false;
        String text = AppConfig.getString(appContext, "share_app_text");
        // The default text is built from the app name and a store details link for this package
        // name.
        if (TextUtils.isEmpty(text)) {
            String link = String.format("https://play.google.com/store/apps/details?id=%s", this.getPackageName());
            text = this.getString(R.string.share_app_default_text, this.getString(R.string.app_name), link);
        }
        // WX sharing is tried only when the config flag is on and the installed client reports a
        // high enough API level.
        if (AppConfig.getBoolean(appContext, "weixin_support")) {
            String appId = AppConfig.getString(getApplicationContext(), "weixin_appid");
            if (TextUtils.isEmpty(appId)) {
                appId = "YOUR_WEIXIN_APP_ID";
            }
            IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
            api.registerApp(appId);
            // lowest WeChat API level that is used for sharing
            if (api.getWXAppSupportAPI()>=553779201) {
                WXTextObject textObj = new WXTextObject();
                textObj.text = text;
                WXMediaMessage mediaMessage = new WXMediaMessage();
                mediaMessage.mediaObject = textObj;
                mediaMessage.description = text;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds gives each request its own transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = mediaMessage;
                req.scene = 1;
                // sendReq's result decides whether the chooser below is still shown; the analytics
                // event below is logged even when it returns false.
                shared = api.sendReq(req);
                a_2.a(appContext, "weixin_share_started");
            }
        }
        if (!shared) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooser = Intent.createChooser(intent, this.getString(R.string.share_app_default_title));
            this.startActivity(chooser);
        }}catch (Exception e){}
    }

    /**
     * Opens the store page for this package through a market: URI; if no app handles it,
     * startActivity throws, the catch swallows it and the exit type stays unchanged.
     */
    public final void rateApp(){
        try {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
        // Switches future exits to the share dialog (type 2), e.g. after rating from a type-1
        // dialog.
        LocalSwitch.putInt(appContext, "app_exit_dialog_type", 2);
    } catch (Exception e) {
    }
    }
}
