/*
 * Stand-in for the QQ sign-in SDK, which cannot be had here. A sign-in always succeeds at once and
 * hands back the account of this install: an OpenID and an access key made the first time (kept
 * in the preferences "qqlogin"), a nickname and a plain one-colour avatar.
 */
package com.tencent.qqlogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.UUID;

public class QQLogin {
	public String openID, accessKey, nickname;
	public Bitmap avatar;

	public static QQLogin login(Context context) {
		SharedPreferences sp = context.getSharedPreferences("qqlogin", Context.MODE_PRIVATE);
		if (!sp.contains("openID")) {
			sp.edit().putString("openID", UUID.randomUUID().toString().replace("-", "").toUpperCase())
					.putString("accessKey", UUID.randomUUID().toString().replace("-", "")).commit();
		}
		QQLogin qq = new QQLogin();
		qq.openID = sp.getString("openID", "");
		qq.accessKey = sp.getString("accessKey", "");
		qq.nickname = "QQ用户" + qq.openID.substring(0, 4);
		qq.avatar = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		qq.avatar.eraseColor(Color.rgb(0x12, 0xB7, 0xF5));
		return qq;
	}
}
