package com.wellelor.wechatdemo.wxapi;

import android.content.Context;

public class LoginInfo {
	public LoginInfo(Context context) {
	}
	public void Info() {
	}
	public void ReadInfo() {
	}
}
