/*
 * Publishes a skill with exactly one picture. A shot or picked picture is shrunk into mbitmap and
 * shown in picshow, replacing any earlier one. Publishing checks the title, price text and
 * picture, encodes the picture as Base64 JPEG, wraps one Show_Skill in a ShowTransmission, hands
 * it to SendDataToServer and opens the main screen. Both time fields are formatted and parsed with
 * the same SimpleDateFormat, so an edited date keeps its clock time.
 */
package com.example.issueskill;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_bitmap_compress.BitmapCom;
import com.example.main.activity.ANewMainActivity;
import com.example.mytest1.ImageToTrasData;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Skill;
import com.example.tabexample.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Screen for publishing a skill: title, description, type, price, start and end time and one
 * picture, sent to the server as the "Skill№" text.
 */
public class IssueSkill_Activity extends Activity implements View.OnClickListener {

	ImageView picshow;//点击添加图片
	TextView issueskill;
	TextView begintime, endtime;
	Spinner typeSpinner;
	private EditText titleEditText, contentEditText, priceEditText;
	private BitmapCom bitmapCom;
	/**
	 * Holds the one picture to send. Null means no picture yet, which the publish check reads, and
	 * each new pick replaces it.
	 */
	public Bitmap mbitmap = null;
	/**
	 * Request codes and item indexes in the picker dialog, as in IssueFeeling_activity.
	 */
	private static final int TAKE_PICTURE = 0;
	private static final int CHOOSE_PICTURE = 1;
	//开始、截止时间的格式
	private SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.issueskills_layout);

		bitmapCom = new BitmapCom();

		picshow = (ImageView) findViewById(R.id.Issue_pic_show);
		picshow.setOnClickListener(this);
		titleEditText = (EditText) findViewById(R.id.Issue_Skills_title);
		contentEditText = (EditText) findViewById(R.id.ContentSkill);
		typeSpinner = (Spinner) findViewById(R.id.spinner_1);
		priceEditText = (EditText) findViewById(R.id.IssueSkill_Price);
		begintime = (TextView) findViewById(R.id.Begin_time);
		begintime.setOnClickListener(this);
		endtime = (TextView) findViewById(R.id.End_time);
		endtime.setOnClickListener(this);
		issueskill = (TextView) findViewById(R.id.IssueSkill_btn);
		issueskill.setOnClickListener(this);

		// 默认从现在开始，一周后截止
		long now = System.currentTimeMillis();
		begintime.setText(format.format(new Date(now)));
		// Seven days is 604,800,000 ms, computed in long arithmetic because of the 7L; the end
		// keeps the start's clock time.
		endtime.setText(format.format(new Date(now + 7L * 24 * 3600 * 1000)));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Issue_pic_show://添加图片
			showPicturePicker(this);
			break;
		case R.id.Begin_time:
		case R.id.End_time:
			showDatePicker((TextView) v);
			break;
		case R.id.IssueSkill_btn://发布
			// 发布前先去掉监听，防止重复发送；不符合要求时再加回
			issueskill.setOnClickListener(null);
			String title = titleEditText.getText().toString().trim();
			String price = priceEditText.getText().toString().trim();
			// The checks run title, then price, then picture, and only the first failure reports.
			if (title.equals("")) {
				Toast.makeText(this, "技能标题不能为空哦！", Toast.LENGTH_SHORT).show();
				issueskill.setOnClickListener(this);
			} else if (price.equals("")) {
				Toast.makeText(this, "价格不能为空哦！", Toast.LENGTH_SHORT).show();
				issueskill.setOnClickListener(this);
			} else if (mbitmap == null) {
				Toast.makeText(this, "请添加一张图片哦！", Toast.LENGTH_SHORT).show();
				issueskill.setOnClickListener(this);
			} else {
				//技能数据体
				Show_Skill ssk = new Show_Skill();
				// This is the shared RecordAssist.id, the same id that the main screen sends in
				// its chat login line.
				ssk.setId(RecordAssist.id);
				ssk.setSkillname(title);
				// new BigDecimal keeps the written scale, so "12.50" is sent as 12.50, not 12.5.
				ssk.setSkillprice(new BigDecimal(price));
				ssk.setSkillstartime(begintime.getText().toString());
				ssk.setSkillendtime(endtime.getText().toString());
				ssk.setDescribe(contentEditText.getText().toString().trim());
				ssk.setSkilltype(typeSpinner.getSelectedItem().toString());
				//图片转成字符串
				ByteArrayOutputStream bStream = new ByteArrayOutputStream();
				// Encodes as JPEG at quality 100, then Base64.DEFAULT inserts line breaks; the
				// list holds exactly one string.
				mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
				List<String> list_bitmapstr = new ArrayList<String>();
				list_bitmapstr.add(Base64.encodeToString(bStream.toByteArray(), Base64.DEFAULT));
				// getPicture returns the Show_Picute held by ssk, so this fills in the skill
				// itself.
				ssk.getPicture().setImageString(list_bitmapstr);
				List<Show_Skill> list_skill = new ArrayList<Show_Skill>();
				list_skill.add(ssk);
				ShowTransmission st_data = new ShowTransmission();
				st_data.setSkill_list(list_skill);
				try {
					ImageToTrasData ittd = new ImageToTrasData();
					SendDataToServer sdts = new SendDataToServer();
					ShowTransmission result_st = new ShowTransmission();
					// An exception from toChange or Send is caught, and the screen moves to the
					// main screen either way.
					sdts.Send(result_st, ittd.toChange(st_data), mHandler);
				} catch (Exception e) {
				}
				//跳转
				Intent intent = new Intent(this, ANewMainActivity.class);
				startActivity(intent);
				// Finishing after the main screen starts keeps the filled form out of the back
				// stack.
				this.finish();
			}
			break;
		}
	}

	Handler mHandler = new Handler() {
	};

	/**
	 * 选日期，时分秒保持不变
	 */
	private void showDatePicker(final TextView timeView) {
		final Calendar calendar = Calendar.getInstance();
		try {
			// Text that does not parse leaves the calendar at the current moment.
			calendar.setTime(format.parse(timeView.getText().toString()));
		} catch (Exception e) {
		}
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// DatePicker and Calendar both count months from zero, so the values pass straight
				// through.
				calendar.set(year, month, day);
				timeView.setText(format.format(calendar.getTime()));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code leaves mbitmap and picshow as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TAKE_PICTURE:
				//处理加载图片
				Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg");
				mbitmap = bitmapCom.compfeeling(bitmap);
				// 以当前毫秒数为名另存一份
				ImageTools.savePhotoToSDCard(mbitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
				picshow.setImageBitmap(mbitmap);
				break;
			case CHOOSE_PICTURE:
				// A null Intent means nothing was picked, and the old picture stays.
				if (data != null) {
					String path = pathString(data.getData());
					Bitmap smallBitmap = BitmapFactory.decodeFile(path);
					mbitmap = bitmapCom.compfeeling(smallBitmap);
					picshow.setImageBitmap(mbitmap);
				}
				break;
			}
		}
	}

	public void showPicturePicker(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("图片选取方式");
		builder.setNegativeButton("取消", null);
		// which = 0 拍照, 1 本地选取
		builder.setItems(new String[] { "拍照选取", "本地选取" }, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case TAKE_PICTURE:
					Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(openCameraIntent, TAKE_PICTURE);
					break;
				case CHOOSE_PICTURE:
					Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					openAlbumIntent.setType("image/*");
					startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
					break;
				}
			}
		});
		builder.create().show();
	}

	/**
	 * Reads the DATA column of the Uri's first row to get a file path for decodeFile; managedQuery
	 * ties the cursor to this activity's lifecycle.
	 */
	public String pathString(Uri originalUri) {
		String[] imgs = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(originalUri, imgs, null, null, null);
		int next = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(next);
	}
}
