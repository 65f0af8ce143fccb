package com.wellelor.wechatdemo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.main.activity.ANewMainActivity;
import com.example.mytest1.DataToJson;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_UserForQQ;
import com.example.mytest1.Show_UserInfo;
import com.example.tabexample.R;
import com.tencent.qqlogin.QQLogin;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Log in with account and password, the first step of registering (account, password twice,
 * phone number), and the QQ sign-in: a QQ user already registered is logged in, a new one goes on
 * to the QQ register step.
 */
public class WXEntryActivity extends Activity implements View.OnClickListener
{
	public static String OpenID, Access_key;   //QQ登录得到的标识，QQ登录和QQ注册时发送
	private EditText User_name, User_pwd, User_pwdAgain, User_phonenum;
	private CheckBox CheckBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_layout);
		findViewById(R.id.Login_goback).setOnClickListener(this);
		User_name = (EditText) findViewById(R.id.User_name);
		User_pwd = (EditText) findViewById(R.id.User_pwd);
		findViewById(R.id.register_btn).setOnClickListener(this);
		findViewById(R.id.login_btn).setOnClickListener(this);
		CheckBtn = (CheckBox) findViewById(R.id.CheckBtn);
		CheckBtn.setOnClickListener(this);
		findViewById(R.id.QQ).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		String name = User_name.getText().toString();
		String pwd = User_pwd.getText().toString();
		switch (v.getId())
		{
		case R.id.Login_goback:
			finish();
			break;
		case R.id.CheckBtn:   //显示或隐藏密码
			User_pwd.setInputType(CheckBtn.isChecked() ? InputType.TYPE_CLASS_TEXT
					: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			break;
		case R.id.login_btn:   //登录
			if (name.equals("") || pwd.equals(""))
			{
				Toast.makeText(this, "账号和密码不能为空!", Toast.LENGTH_SHORT).show();
				break;
			}
			Show_UserInfo sui = new Show_UserInfo();
			sui.setAccount(name);
			sui.setPassword(pwd);
			List<Show_UserInfo> list_userinfo = new ArrayList<Show_UserInfo>();
			list_userinfo.add(sui);
			ShowTransmission st = new ShowTransmission();
			st.setUser_list(list_userinfo);
			st.setAction("Get_UserLogin");
			try
			{
				DataToJson dtj = new DataToJson();
				SendDataToServer sdts = new SendDataToServer();
				sdts.Send(new ShowTransmission(), dtj.toChange(st), mHandler);
			}
			catch (Exception e)
			{
			}
			break;
		case R.id.register_btn:   //注册：在账号密码下面加上确认密码和手机号
			LinearLayout lly = (LinearLayout) findViewById(R.id.loginandregist_lly);
			LayoutInflater.from(this).inflate(R.layout.register_layout, lly);
			findViewById(R.id.LoginRegisterBtn).setVisibility(View.GONE);
			User_pwdAgain = (EditText) findViewById(R.id.User_pwdAgain);
			User_phonenum = (EditText) findViewById(R.id.User_phonenum);
			findViewById(R.id.Register_Next).setOnClickListener(this);
			break;
		case R.id.Register_Next:   //下一步，填写详细资料
			String phone = User_phonenum.getText().toString();
			if (name.equals("") || pwd.equals("") || phone.equals(""))
			{
				Toast.makeText(this, "信息不完整!", Toast.LENGTH_SHORT).show();
				break;
			}
			if (!pwd.equals(User_pwdAgain.getText().toString()))
			{
				Toast.makeText(this, "两次输入的密码不一致!", Toast.LENGTH_SHORT).show();
				break;
			}
			Intent intent = new Intent(this, UserRegister_Detial_Activity.class);
			intent.putExtra("ReUsername", name);
			intent.putExtra("RePwd", pwd);
			intent.putExtra("PhoneNum", phone);
			intent.putExtra("WhichActivity", "WXEntryActivity");
			startActivity(intent);
			break;
		case R.id.QQ:   //QQ登录：已注册的直接登录，否则到注册页面填写资料
			QQLogin qq = QQLogin.login(this);
			OpenID = qq.openID;
			Access_key = qq.accessKey;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			qq.avatar.compress(Bitmap.CompressFormat.PNG, 80, baos);
			getSharedPreferences("testSP", MODE_PRIVATE).edit()
					.putString("sociaName", qq.nickname)
					.putString("picture", Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT))
					.commit();
			Show_UserForQQ suf = new Show_UserForQQ();
			suf.setQQAccount(OpenID);
			suf.setQQPassword(Access_key);
			List<Show_UserForQQ> list_userforqq = new ArrayList<Show_UserForQQ>();
			list_userforqq.add(suf);
			ShowTransmission qqST = new ShowTransmission();
			qqST.setUserforqq_list(list_userforqq);
			qqST.setAction("Get_UserLogin");
			try
			{
				DataToJson dtj = new DataToJson();
				SendDataToServer sdts = new SendDataToServer();
				sdts.Send(new ShowTransmission(), dtj.toChange(qqST), qqHandler);
			}
			catch (Exception e)
			{
			}
			break;
		}
	}

	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			ShowTransmission newST = (ShowTransmission) msg.obj;
			if (newST == null || !"true".equals(newST.getExtra_string1()))
			{
				Toast.makeText(WXEntryActivity.this, "账号或密码错误!", Toast.LENGTH_SHORT).show();
				return;
			}
			Show_UserInfo user = newST.getUser_list().get(0);
			RecordAssist.login_state = "yes";
			RecordAssist.id = user.getId();
			RecordAssist.account = user.getAccount();
			RecordAssist.sociaName = user.getSociaName();
			RecordAssist.picture = user.getHeadPortrait().getBitmap_list().get(0);
			RecordAssist.age = user.getAge();
			RecordAssist.schoolName = user.getSchoolName();
			RecordAssist.major = user.getMajor();
			RecordAssist.grade = user.getGrade();
			RecordAssist.gender = user.getGender();
			RecordAssist.admire = user.getAdmire();
			RecordAssist.complain = user.getComplain();
			RecordAssist.constellation = user.getConstellation();
			RecordAssist.selfIntro = user.getSelfIntro();
			new LoginInfo(WXEntryActivity.this).Info();

			Intent intent = new Intent(WXEntryActivity.this, ANewMainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
	};

	Handler qqHandler = new Handler()   //QQ登录的回复：已注册的交给mHandler登录，否则去注册页面
	{
		@Override
		public void handleMessage(Message msg)
		{
			ShowTransmission newST = (ShowTransmission) msg.obj;
			if (newST != null && "true".equals(newST.getExtra_string1()))
			{
				mHandler.handleMessage(msg);
				return;
			}
			Intent qqIntent = new Intent(WXEntryActivity.this, UserRegister_Detial_Activity.class);
			qqIntent.putExtra("WhichActivity", "QQActivity");
			startActivity(qqIntent);
		}
	};
}
