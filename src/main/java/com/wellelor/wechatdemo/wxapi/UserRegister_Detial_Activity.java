/*
 * Collects a new user's profile (name, age, school, start date, major, constellation, gender, head
 * image and self-introduction), checks that every field is filled and sends it to the server as a
 * ShowTransmission through SendDataToServer. The server's reply reaches mHandler. On "true" it
 * requests the full profile by the new id, which detailHandler copies into the static RecordAssist
 * fields before calling LoginInfo.Info; it also restarts ANewMainActivity in a fresh task. On
 * "false" it re-enables the register button and shows the reason. When the WhichActivity extra is
 * "QQActivity", the name and head are pre-filled from SharedPreferences, and the account is sent
 * as a QQ account built from WXEntryActivity's static OpenID and Access_key instead of a password
 * and phone number.
 */
package com.wellelor.wechatdemo.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.issueskill.ImageTools;
import com.example.main.activity.ANewMainActivity;
import com.example.mytest1.DataToJson;
import com.example.mytest1.ImageToTrasData;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Picute;
import com.example.mytest1.Show_UserForQQ;
import com.example.mytest1.Show_UserInfo;
import com.example.tabexample.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class UserRegister_Detial_Activity extends Activity implements View.OnClickListener
{
	Context context;
	private EditText introselfEditText, majorEditText;
	private TextView textname, textold, textschooltime, text_boy, text_girl,
			RegisterOk, logining;
	private Spinner spinnerschool, spinnerxingzuo;
	/**
	 * At most one of flagboy and flaggirl is true, because selecting one gender label clears the
	 * other; both false means no gender is chosen.
	 */
	private boolean flagboy = false;
	private boolean flaggirl = false;
	private ImageView Register_head;
	/**
	 * These values serve both as request codes for startActivityForResult and as item indexes in
	 * the picker dialog, so 0 and 1 must stay in the same order as the dialog's two entries.
	 */
	private static final int TAKE_PICTURE = 0;
	private static final int CHOOSE_PICTURE = 1;
	private static final int SCALE = 5;// 照片缩小比例
	/**
	 * Pwd, PhoneNum and whichActivity come from intent extras in iniView. SchoolString and
	 * XingzuoString are set by the spinner listeners. The rest are read from the views only when
	 * the register button is tapped.
	 */
	private String Username_String, OldString, SchoolString, SchooltimeString,
			MajorString, XingzuoString, IntroSelfString, OpenID, Pwd, PhoneNum,
			whichActivity;// 用來儲存
	/**
	 * Gender code: 0 is female, 1 is male and 3 is unset. Registration is refused while it is 3.
	 */
	private int Boygirl = 3;
	private Bitmap UserheadBitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register_detial_layout);
		context = this;
		// iniView must run before the check below because it is what reads whichActivity from the
		// intent.
		iniView();   //初始化控件

		if (whichActivity.equals("QQActivity")) // 如果是QQ登入
		{
			// Replaces the intent's name and the default head with the stored QQ values. The
			// boolean result is ignored, so if the image or name is missing, the current values
			// stay.
			showSavedQQUser();
		}

	}

	public void iniView()   //初始化控件
	{
		textname = (TextView) findViewById(R.id.Redetial_name);
		Intent intent = getIntent();
		String username = intent.getStringExtra("ReUsername");
		Pwd = intent.getStringExtra("RePwd");
		PhoneNum = intent.getStringExtra("PhoneNum");
		textname.setText(username);
		whichActivity = intent.getStringExtra("WhichActivity");

		System.out.println(PhoneNum + "这是手机号");

		textold = (TextView) findViewById(R.id.Re_old_Txt);
		textold.setOnClickListener(this);

		textschooltime = (TextView) findViewById(R.id.Re_time_Txt);
		textschooltime.setOnClickListener(this);
		SelectSchoolTypeItem();

		majorEditText = (EditText) findViewById(R.id.Re_major);
		// On every change the watcher removes the characters stringFilter strips, keeps the cursor
		// at the end and trims the text to mMaxLenth characters.
		majorEditText.addTextChangedListener(new TextWatcher()   //过滤非法字符并限制长度
				{
					private int cou = 0;
					int selectionEnd = 0;

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count)
					{
						// Whatever cou is set to here is overwritten below with the final length,
						// which afterTextChanged then compares with the limit.
						cou = before + count;
						String editable = majorEditText.getText().toString();
						String str = stringFilter(editable);
						if (!editable.equals(str))
						{
							// setText fires this watcher again, but the second pass finds nothing
							// to strip, so the recursion ends after one extra call.
							majorEditText.setText(str);
						}
						// setText moves the cursor back to the start, so it is put back at the
						// end.
						majorEditText.setSelection(majorEditText.length());
						cou = majorEditText.length();
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after)
					{
					}

					@Override
					public void afterTextChanged(Editable s)
					{
						// For example, pasting until the field holds 55 characters with the cursor
						// at the end deletes positions 50 to 55, which leaves exactly 50.
						if (cou > mMaxLenth)
						{
							selectionEnd = majorEditText.getSelectionEnd();
							s.delete(mMaxLenth, selectionEnd);
						}
					}
				});
		SelectXingzuoTypeItem();
		Register_head = (ImageView) findViewById(R.id.Register_detial_Userhead);
		Register_head.setOnClickListener(this);
		text_boy = (TextView) findViewById(R.id.Register_boy);
		text_boy.setOnClickListener(this);
		text_girl = (TextView) findViewById(R.id.Register_girl);
		text_girl.setOnClickListener(this);
		introselfEditText = (EditText) findViewById(R.id.Re_introduce_Ed);
		RegisterOk = (TextView) findViewById(R.id.RegisterOk);
		RegisterOk.setOnClickListener(this);
		logining = (TextView) findViewById(R.id.logining);
	}

	/**
	 * Character limit for the major field, read by its TextWatcher.
	 */
	int mMaxLenth = 50;

	/**
	 * Removes every slash, colon, asterisk, question mark, angle bracket, vertical bar, double
	 * quote, newline and tab. In the regex the backslash only escapes the colon, so a backslash
	 * itself is kept. For example, "a/b:c" becomes "abc".
	 */
	public static String stringFilter(String str)
			throws PatternSyntaxException
	{
		String regEx = "[/\\:*?<>|\"\n\t]"; // 要过滤掉的字符
		Pattern p = Pattern.compile(regEx);
		return p.matcher(str).replaceAll(""); // 将要过滤的字符替换掉。
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v)
	{
		// The date listeners below capture this Calendar, so the current year is the one from the
		// moment of the tap.
		Calendar c = Calendar.getInstance();
		switch (v.getId())
		{
		case R.id.Register_boy:  //选择是否是男生
			// The first tap selects male and clears female. A second tap clears the selection and
			// sets the code back to unset (3).
			if (flagboy != true)
			{
				text_boy.setTextColor(context.getResources().getColor(
						R.color.red));
				text_girl.setTextColor(context.getResources().getColor(
						R.color.sex_normal));
				flagboy = true;
				flaggirl = false;

				Boygirl = 1;
			}
			else if (flagboy == true)
			{
				text_boy.setTextColor(context.getResources().getColor(
						R.color.sex_normal));
				flagboy = false;
				Boygirl = 3;
			}
			break;
		case R.id.Register_girl: //选择是否是女生
			if (flaggirl != true)
			{
				text_girl.setTextColor(context.getResources().getColor(
						R.color.red));
				text_boy.setTextColor(context.getResources().getColor(
						R.color.sex_normal));
				flaggirl = true;
				flagboy = false;
				Boygirl = 0;
			}
			else if (flaggirl == true)
			{
				text_girl.setTextColor(context.getResources().getColor(
						R.color.sex_normal));
				flaggirl = false;
				Boygirl = 3;
			}
			break;
		case R.id.RegisterOk:  //点注册，注册成功后将原来的主界面关闭
			// The listener is removed first so repeated taps cannot send the registration twice
			// while a reply is pending; an incomplete form, a failed send or a refusal puts it back.
			RegisterOk.setOnClickListener(null);

			// The head is taken from what the ImageView currently draws, at the view's size,
			// instead of from a stored bitmap. The copy is made before the cache is switched off
			// and released.
			Register_head.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(Register_head
					.getDrawingCache());
			Register_head.setDrawingCacheEnabled(false);
			System.out.println("这是头头像：" + bitmap);
			UserheadBitmap = bitmap;
			Username_String = textname.getText().toString();
            OldString=textold.getText().toString();    //将所有的注册信息存储下来
			MajorString = majorEditText.getText().toString();
			SchooltimeString = textschooltime.getText().toString();

			IntroSelfString = introselfEditText.getText().toString();
			OpenID = WXEntryActivity.OpenID;
			System.out.println(SchoolString + "这是学校");
			System.out.println(Boygirl + "0为女，1为男");

			// Every text field must be non-empty, a head image must exist and a gender must be
			// chosen. Otherwise the button is re-enabled and a toast is shown.
			if ((UserheadBitmap != null) && !Username_String.equals("") &&
					(Boygirl != 3) && !OldString.equals("") &&
					!SchoolString.equals("") && !MajorString.equals("") &&
					!XingzuoString.equals("") && !SchoolString.equals("") &&
					!(IntroSelfString.equals("")))
			{
				// A QQ account is identified by a Show_UserForQQ that holds the OpenID and access
				// key, so no account name, password or phone number is set in this branch.
				if (whichActivity.equals("QQActivity"))   //从QQ登入转化ate登入信息
				{

					ShowTransmission st_data = new ShowTransmission();
					Show_UserForQQ suf = new Show_UserForQQ();
					suf.setQQAccount(WXEntryActivity.OpenID);
					suf.setQQPassword(WXEntryActivity.Access_key);

					Show_UserInfo sui = new Show_UserInfo();
					sui.setSociaName(Username_String);
					List<String> list_bitmapstr = new ArrayList<String>();
					ByteArrayOutputStream bStream = null;
					byte[] bitmapBytes = null;
					try
					{
						bStream = new ByteArrayOutputStream();
						// The head is encoded as a JPEG at quality 100 and then Base64-encoded
						// into the single-entry image list.
						UserheadBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
								bStream);
						bitmapBytes = bStream.toByteArray();
						bStream.flush();
						bStream.close();

					}
					catch (Exception e)
					{
					}
					finally
					{
						if (bitmapBytes != null)
						{
							// Base64.DEFAULT wraps lines. If compress throws,
							// bitmapBytes stays null and the image list goes out empty.
							String picstr = Base64.encodeToString(
									bitmapBytes, Base64.DEFAULT);
							list_bitmapstr.add(picstr);
						}
					}

					Show_Picute sp = new Show_Picute();
					sp.setImageString(list_bitmapstr);
					sui.setHeadPortrait(sp);
					// The age text is written by the age picker as a number followed by "岁", so
					// splitting on that suffix and parsing the first part turns "21岁" into 21.
					sui.setAge(Integer.parseInt(OldString.split("岁")[0]));
					sui.setSchoolName(SchoolString);
					sui.setMajor(MajorString);
					sui.setGrade(SchooltimeString);
					// With the code 3 already rejected above, only 0 or 1 can reach this switch.
					switch (Boygirl)
					{
					case 0:
						sui.setGender("女");
						break;
					case 1:
						sui.setGender("男");
					}

					sui.setSelfIntro(IntroSelfString);
					sui.setConstellation(XingzuoString);

					List<Show_UserInfo> list_userinfo = new ArrayList<Show_UserInfo>();
					list_userinfo.add(sui);

					List<Show_UserForQQ> list_UserForQQ = new ArrayList<Show_UserForQQ>();
					list_UserForQQ.add(suf);

					st_data.setUser_list(list_userinfo);
					st_data.setUserforqq_list(list_UserForQQ);

					try
					{
						ImageToTrasData ittd = new ImageToTrasData();
						SendDataToServer sdts = new SendDataToServer();

						ShowTransmission result_st = new ShowTransmission();
						String changeresult = ittd.toChange(st_data);
						// The reply is delivered to mHandler, whose handleMessage reads the
						// ShowTransmission from msg.obj.
						sdts.Send(result_st, changeresult, mHandler);

					}
					catch (Exception e)
					{
						// If converting or sending throws, no reply will arrive, so the button is
						// re-enabled here.
						RegisterOk.setOnClickListener(this);
					}
				}
				else //不是QQ登入转化信息的过程
				{
					ShowTransmission st_data = new ShowTransmission();

					Show_UserInfo sui = new Show_UserInfo();
					// For a normal registration the displayed name is used as both the login
					// account and the social name, together with the password and phone number
					// from the intent.
					sui.setAccount(Username_String);
					sui.setPassword(Pwd);
					sui.setCellPhone(PhoneNum);

					sui.setSociaName(Username_String);
					List<String> list_bitmapstr = new ArrayList<String>();
					ByteArrayOutputStream bStream = null;
					byte[] bitmapBytes = null;
					try
					{
						bStream = new ByteArrayOutputStream();
						UserheadBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
								bStream);
						bitmapBytes = bStream.toByteArray();
						bStream.flush();
						bStream.close();

					}
					catch (Exception e)
					{
					}
					finally
					{
						if (bitmapBytes != null)
						{
							String picstr = Base64.encodeToString(
									bitmapBytes, Base64.DEFAULT);
							list_bitmapstr.add(picstr);
						}
					}

					Show_Picute sp = new Show_Picute();
					sp.setImageString(list_bitmapstr);
					sui.setHeadPortrait(sp);
					// The age is parsed the same way as in the QQ branch, from the number before
					// the "岁" suffix.
					sui.setAge(Integer.parseInt(OldString.split("岁")[0]));
					sui.setSchoolName(SchoolString);
					sui.setMajor(MajorString);
					sui.setGrade(SchooltimeString);
					switch (Boygirl)
					{
					case 0:
						sui.setGender("女");
						break;
					case 1:
						sui.setGender("男");
					}
					sui.setSelfIntro(IntroSelfString);
					sui.setConstellation(XingzuoString);

					List<Show_UserInfo> list_userinfo = new ArrayList<Show_UserInfo>();
					list_userinfo.add(sui);
					st_data.setUser_list(list_userinfo);
					try
					{
						ImageToTrasData ittd = new ImageToTrasData();
						SendDataToServer sdts = new SendDataToServer();

						ShowTransmission result_st = new ShowTransmission();
						String changeresult = ittd.toChange(st_data);
						sdts.Send(result_st, changeresult, mHandler);

					}
					catch (Exception e)
					{
						RegisterOk.setOnClickListener(this);
					}
				}

			}
			else   //如果信息有缺失的话
			{
				// A missing field puts the listener back, so the user can fix the form and tap
				// again.
				RegisterOk.setOnClickListener(this);
				Toast.makeText(UserRegister_Detial_Activity.this, "信息不完整!",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.Register_detial_Userhead:  //添加头像
			// QQ users keep the head loaded from the saved preferences; only other users can pick
			// a photo.
			if (!whichActivity.equals("QQActivity"))
			{
				showPicturePicker(UserRegister_Detial_Activity.this);
			}
			break;
		case R.id.Re_old_Txt:
			DatePickerDialog datePicker = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener()
					{

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth)
						{
							// Only the years are compared and the result is counted inclusively.
							// If the picked year is 20 less than the current year, the age becomes
							// 21, whatever the month and day.
							int nowtime = c.get(Calendar.YEAR);
							int old = nowtime - year + 1;
							textold.setText("" + old + "岁");
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			datePicker.show();
			break;
		case R.id.Re_time_Txt:
			DatePickerDialog timePicker = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener()
					{

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth)
						{
							// DatePicker months run from 0 to 11, hence the +1. The text is stored
							// as-is and sent as the grade.
							String begintimeString = year + "年 "
									+ (monthOfYear + 1) + "月" + dayOfMonth
									+ "日";
							textschooltime.setText(begintimeString);
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			timePicker.show();
			break;

		}
	}

	private void SelectSchoolTypeItem()
	{
		spinnerschool = (Spinner) findViewById(R.id.Re_school_spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, R.array.dalianschoolitem,
						android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerschool.setAdapter(adapter);
		spinnerschool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				Spinner spinner = (Spinner) parent;  //选择学校
				// The text of the chosen array entry is kept for the completeness check and for
				// the request.
				SchoolString = (String) spinner.getItemAtPosition(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
	}

	private void SelectXingzuoTypeItem()
	{
		spinnerxingzuo = (Spinner) findViewById(R.id.Re_Xingzuo_spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, R.array.Xingzuo,
						android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerxingzuo.setAdapter(adapter);
		spinnerxingzuo
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id)
					{
						Spinner spinner = (Spinner) parent; //选择星座
						XingzuoString = (String) spinner
								.getItemAtPosition(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent)
					{
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed pickers leave the current head image untouched.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
			case TAKE_PICTURE:
				// The camera wrote its photo to the file passed through EXTRA_OUTPUT in
				// showPicturePicker, so both places must use the same path.
				Bitmap bitmap = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory() + "/image.jpg");
				Bitmap newBitmap = createBitmapThumbnail(bitmap);
				bitmap.recycle();
				Register_head.setImageBitmap(newBitmap);
				// The thumbnail is also written to external storage, with the current time in
				// milliseconds as its file name.
				ImageTools.savePhotoToSDCard(newBitmap,
						Environment.getExternalStorageDirectory()
								.getAbsolutePath(),
						String.valueOf(System.currentTimeMillis()));
				break;
			case CHOOSE_PICTURE:
				ContentResolver resolver = getContentResolver();
				// For the album picker, the chosen image arrives as a content Uri that is resolved
				// to a bitmap through the ContentResolver.
				Uri originalUri = data.getData();
				try
				{
					Bitmap photo = MediaStore.Images.Media.getBitmap(
							resolver, originalUri);
					if (photo != null)
					{
						Bitmap smallBitmap = createBitmapThumbnail(photo);
						photo.recycle();
						Register_head.setImageBitmap(smallBitmap);
					}
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				break;
			}

		}
	}

	public void showPicturePicker(Context context)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("图片选取方式");
		builder.setNegativeButton("取消", null);
		// The index of the chosen item is compared with TAKE_PICTURE and CHOOSE_PICTURE, so the
		// first entry opens the camera and the second opens the album.
		builder.setItems(new String[]
		{ "拍照选取", "本地选取" }, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				switch (which)
				{
				case TAKE_PICTURE:
					Intent openCameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					Uri imageUri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "image.jpg"));
					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							imageUri);
					startActivityForResult(openCameraIntent, TAKE_PICTURE);
					break;
				case CHOOSE_PICTURE:
					Intent openAlbumIntent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					openAlbumIntent.setType("image/*");
					startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
					break;
				}
			}
		});
		builder.create().show();
	}

	/**
	 * Reads a Base64 head image and a social name from the "testSP" preferences. Both are shown
	 * only when the image decodes to a bitmap and a name is present; the method returns true only
	 * in that case.
	 */
	public boolean showSavedQQUser()   //从QQ登入获得数据
	{
		SharedPreferences sharedPreferences = getSharedPreferences("testSP",
				MODE_PRIVATE);
		String imageString = sharedPreferences.getString("picture", "");
		// 把数据转化为Bitmap
		byte[] byteArray = Base64.decode(imageString, Base64.DEFAULT);
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
				byteArray);
		Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStream);
		String name = sharedPreferences.getString("sociaName", "");
		System.out.println(bitmap + "登入头像");
		if ((bitmap != null) && (name != ""))
		{

			Register_head.setImageBitmap(bitmap);
			textname.setText(name);
			return true;
		}
		else
		{
			return false;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back returns to WXEntryActivity, clearing the activities above it, and closes this
		// screen. super.onKeyDown is never called, so the activity's default key handling does not
		// run for any key.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent(this, WXEntryActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		return false;
	}

	/**
	 * Scales to exactly 100×100 and ignores the aspect ratio. A 400×200 image gets factors 0.25
	 * and 0.5, and filtering is on to smooth the result.
	 */
	public Bitmap createBitmapThumbnail(Bitmap bitMap)
	{
		int width = bitMap.getWidth();
		int height = bitMap.getHeight();
		// 设置想要的大小
		int newWidth = 100;
		int newHeight = 100;
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height,
				matrix, true);
		return newBitMap;
	}

	/**
	 * Receives the registration reply. Its first extra string is "true" or "false", and on failure
	 * the second extra string carries the reason code.
	 */
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			ShowTransmission newST = (ShowTransmission) msg.obj;
			switch (newST.getExtra_string1())
			{
			case "true":
				try
				{
					Show_UserInfo require_user_detail = new Show_UserInfo();
					// The new user's id comes back in the reply's first extra int and is the only
					// field sent in the detail request.
					require_user_detail.setId(newST.getExtra_int1());
					List<Show_UserInfo> list_userInfo = new ArrayList<Show_UserInfo>();
					list_userInfo.add(require_user_detail);
					ShowTransmission st = new ShowTransmission();
					st.setUser_list(list_userInfo);
					// The full profile is requested by id. Its reply goes to detailHandler, which
					// fills RecordAssist.
					st.setAction("Get_PersonageDetail");
					try
					{
						DataToJson dtj = new DataToJson();
						String result = dtj.toChange(st);
						SendDataToServer sdts = new SendDataToServer();
						ShowTransmission result_st = new ShowTransmission();
						sdts.Send(result_st, result, detailHandler);

					}
					catch (Exception e)
					{
					}
					Toast.makeText(UserRegister_Detial_Activity.this, "注册成功",
							Toast.LENGTH_SHORT).show();
					// Pauses for one second after the success toast before the main screen is
					// replaced.
					Thread.sleep(1000);
				}
				catch (Exception e)
				{
				}
				// The running main screen is closed through its static instance, and a new one is
				// started with NEW_TASK and CLEAR_TASK, so the task holds only the fresh main
				// screen.
				ANewMainActivity.instance.finish();
				Intent intent = new Intent(UserRegister_Detial_Activity.this,
						ANewMainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				break;
			case "false":
				// Every failure path re-enables the register button, whatever the reason.
				RegisterOk.setOnClickListener(UserRegister_Detial_Activity.this);
				// Only the two known reason codes get specific messages and return early; any
				// other value falls through to the generic toast.
				switch (newST.getExtra_string2())
				{
				case "AccountRepeat":
					Toast.makeText(UserRegister_Detial_Activity.this,
							"账户名已存在", Toast.LENGTH_SHORT).show();
					return;
				case "InfoNotTrue":
					Toast.makeText(UserRegister_Detial_Activity.this,
							"信息不正确", Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(UserRegister_Detial_Activity.this,
						"未知错误,请稍候在注册!", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Handles the full-profile reply. Only when the first user's account state is not "close" does
	 * it copy that user's fields into the static RecordAssist fields, mark login_state as "yes"
	 * and call LoginInfo.Info. Otherwise it does nothing.
	 */
	Handler detailHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			ShowTransmission newST = (ShowTransmission) msg.obj;
			if (!newST.getUser_list().get(0).getAccount_state()
					.equals("close"))
			{
				RecordAssist.login_state = "yes";
				RecordAssist.id = newST.getUser_list().get(0).getId();
				RecordAssist.sociaName = newST.getUser_list().get(0)
						.getSociaName();
				// The stored picture is the first entry of the head portrait's bitmap list.
				RecordAssist.picture = newST.getUser_list()
						.get(0).getHeadPortrait().getBitmap_list().get(0);
				RecordAssist.age = newST.getUser_list().get(0).getAge();
				RecordAssist.schoolName = newST.getUser_list().get(0)
						.getSchoolName();
				RecordAssist.major = newST.getUser_list().get(0).getMajor();

				RecordAssist.grade = newST.getUser_list().get(0)
						.getGrade();
				RecordAssist.gender = newST.getUser_list().get(0)
						.getGender();
				RecordAssist.admire = newST.getUser_list().get(0)
						.getAdmire();

				RecordAssist.complain = newST.getUser_list().get(0)
						.getComplain();
				RecordAssist.constellation = newST.getUser_list().get(0)
						.getConstellation();
				RecordAssist.selfIntro = newST.getUser_list().get(0)
						.getSelfIntro();

				LoginInfo liInfo = new LoginInfo(UserRegister_Detial_Activity.this);
				liInfo.Info();

			}
		}
	};
}
