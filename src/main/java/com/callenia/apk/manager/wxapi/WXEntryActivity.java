/*
 * Handles an incoming intent from the Tencent SDK: onCreate reads the "weixin_appid" setting,
 * builds the api object with it and passes it the launching intent with this activity as handler.
 * The SDK then calls a(b), which logs an event named for the result code and closes the activity.
 */
package com.callenia.apk.manager.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.callenia.apk.manager.config.AppConfig;
import com.tencent.mm.sdk.openapi.b;
import com.tencent.mm.sdk.openapi.d;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.i;
import com.umeng.a.a_2;

public class WXEntryActivity extends Activity implements e{
	
	private d api;
	private Context appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window is hidden, so the activity never shows any UI.
		setVisible(false);
		appContext = getApplicationContext();
		try{
	        String id = AppConfig.getString(getApplicationContext(), "weixin_appid");
	        // fall back to the built-in app id when none is configured
	        if(TextUtils.isEmpty(id)){
	        	id = "WEIXIN_APP_ID_PLACEHOLDER";
	        }
			api = i.a(this, id);
			api.a(id);
			// With this activity as handler, the result comes back through a(b) below.
			api.a(getIntent(), this);
		}catch(Exception e){
			// failures are ignored
		}		
	}


	@Override
	public final void a(final b resp) {

		// Codes other than 0, -2 and -4 log nothing but still reach finish().
		switch (resp.a) {

		case 0://成功

			a_2.a(appContext, "weixin_share_succeed");
			break;

		case -2://取消

			a_2.a(appContext, "weixin_share_canceled");
			break;

		case -4://失败

			a_2.a(appContext, "weixin_share_denied");
			break;
		}
		finish();
	}
}
