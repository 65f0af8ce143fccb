package com.wellelor.wechatdemo.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.example.mytest1.RecordAssist;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * The stored login: Info() keeps the user RecordAssist holds in "testSP", ReadInfo() fills
 * RecordAssist from it again after a restart.
 */
public class LoginInfo
{
	private SharedPreferences sharedPreferences;

	public LoginInfo(Context context)
	{
		sharedPreferences = context.getSharedPreferences("testSP", Context.MODE_PRIVATE);
	}

	public void Info()   //登录或注册成功后保存用户信息
	{
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("login_state", "yes");
		if (RecordAssist.picture != null)
		{
			// 头像存为Base64编码的PNG，与Self_Information相同
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			RecordAssist.picture.compress(Bitmap.CompressFormat.PNG, 80, baos);
			editor.putString("picture", Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
		}
		editor.putInt("id", RecordAssist.id);
		editor.putString("sociaName", RecordAssist.sociaName);
		editor.putString("schoolName", RecordAssist.schoolName);
		editor.putString("major", RecordAssist.major);
		editor.putString("grade", RecordAssist.grade);
		editor.putString("gender", RecordAssist.gender);
		editor.putString("selfIntro", RecordAssist.selfIntro);
		editor.putString("constellation", RecordAssist.constellation);
		editor.putInt("age", RecordAssist.age);
		editor.putInt("admire", RecordAssist.admire);
		editor.putInt("complain", RecordAssist.complain);
		editor.commit();
	}

	public void ReadInfo()   //重新启动后从保存的信息恢复登录状态
	{
		if (!sharedPreferences.getString("login_state", "").equals("yes"))
		{
			return;
		}
		// 没有保存的项保留RecordAssist中原有的值
		RecordAssist.login_state = "yes";
		String imageString = sharedPreferences.getString("picture", "");
		if (!imageString.equals(""))
		{
			byte[] buffer = Base64.decode(imageString, Base64.DEFAULT);
			RecordAssist.picture = BitmapFactory.decodeStream(new ByteArrayInputStream(buffer));
		}
		RecordAssist.id = sharedPreferences.getInt("id", RecordAssist.id);
		RecordAssist.sociaName = sharedPreferences.getString("sociaName", RecordAssist.sociaName);
		RecordAssist.schoolName = sharedPreferences.getString("schoolName", RecordAssist.schoolName);
		RecordAssist.major = sharedPreferences.getString("major", RecordAssist.major);
		RecordAssist.grade = sharedPreferences.getString("grade", RecordAssist.grade);
		RecordAssist.gender = sharedPreferences.getString("gender", RecordAssist.gender);
		RecordAssist.selfIntro = sharedPreferences.getString("selfIntro", RecordAssist.selfIntro);
		RecordAssist.constellation = sharedPreferences.getString("constellation", RecordAssist.constellation);
		RecordAssist.age = sharedPreferences.getInt("age", RecordAssist.age);
		RecordAssist.admire = sharedPreferences.getInt("admire", RecordAssist.admire);
		RecordAssist.complain = sharedPreferences.getInt("complain", RecordAssist.complain);
	}
}
