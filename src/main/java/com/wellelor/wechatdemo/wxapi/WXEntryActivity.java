package com.wellelor.wechatdemo.wxapi;

import android.app.Activity;

public class WXEntryActivity extends Activity {
	public static String OpenID, Access_key;
}
