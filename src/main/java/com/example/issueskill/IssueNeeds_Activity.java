/*
 * Collects a request's title, description, type, reward, start and end times and pictures, sends
 * it, and moves to the main screen. Each picture arrives through onActivityResult, is shrunk by
 * BitmapCom, stored in Picbitmap and shown as a thumbnail in showimg. Publishing validates the
 * form, Base64-encodes every stored picture as JPEG, wraps one Show_Desired in a ShowTransmission
 * and passes it to SendDataToServer. Both time fields use the one SimpleDateFormat, so the text
 * that is shown, edited and sent all follows the same pattern.
 */
package com.example.issueskill;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_bitmap_compress.BitmapCom;
import com.example.main.activity.ANewMainActivity;
import com.example.mytest1.ImageToTrasData;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Desired;
import com.example.tabexample.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 发布需求：标题、描述、类型、悬赏金额、开始与截止时间和最多三张图片，以"Desired№"文本发给服务器
 */
public class IssueNeeds_Activity extends Activity implements View.OnClickListener {

	ImageButton goback;//返回按钮
	LinearLayout addpic;
	LinearLayout showimg;//已选图片
	TextView issueneeds;
	TextView begintime, endtime;

	private EditText titleEditText;
	private EditText detialEditText;
	private EditText priceEditText;
	private Spinner typeSpinner;
	private BitmapCom bitmapCom;

	/**
	 * These are the startActivityForResult request codes and also the item indexes of the picker
	 * dialog, so the dialog's item list must keep this order.
	 */
	private static final int TAKE_PICTURE = 0;
	private static final int CHOOSE_PICTURE = 1;

	//时间的格式，与服务器和详情页解析的一致
	private SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	/**
	 * Holds the shrunk pictures in the order they were picked; its size drives both the
	 * three-picture limit and the at-least-one check.
	 */
	List<Bitmap> Picbitmap = new ArrayList<Bitmap>();//照片

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.issueneeds_layout);

		bitmapCom = new BitmapCom();

		goback = (ImageButton) findViewById(R.id.Issueneeds_goback);
		goback.setOnClickListener(this);

		addpic = (LinearLayout) findViewById(R.id.IssueNeeds_addPic);
		addpic.setOnClickListener(this);

		issueneeds = (TextView) findViewById(R.id.IssueNeeds_issuebtn);
		issueneeds.setOnClickListener(this);

		showimg = (LinearLayout) findViewById(R.id.IssueNeeds_Showimg);
		titleEditText = (EditText) findViewById(R.id.Issue_Needs_title);
		detialEditText = (EditText) findViewById(R.id.Issue_Needs_detial);
		priceEditText = (EditText) findViewById(R.id.IssueNeeds_Price);
		typeSpinner = (Spinner) findViewById(R.id.Needstype_spinner);

		//默认从现在开始，七天后截止
		Calendar calendar = Calendar.getInstance();
		begintime = (TextView) findViewById(R.id.IssueNeeds_Begin_time);
		begintime.setText(format.format(calendar.getTime()));
		begintime.setOnClickListener(this);
		// Calendar.add rolls over month and year ends, so the end is seven calendar days after the
		// start at the same clock time.
		calendar.add(Calendar.DAY_OF_MONTH, 7);
		endtime = (TextView) findViewById(R.id.IssueNeeds_End_time);
		endtime.setText(format.format(calendar.getTime()));
		endtime.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.Issueneeds_goback://返回键
			onBackPressed_local(this);
			break;
		case R.id.IssueNeeds_Begin_time:
		case R.id.IssueNeeds_End_time:
			showDatePicker((TextView) v);
			break;
		case R.id.IssueNeeds_addPic://添加图片
			// The limit is checked before the picker opens, so with two pictures the picker still
			// opens and the third result is added.
			if (Picbitmap.size() < 3)
			{
				showPicturePicker(this);
			}
			else
			{
				Toast.makeText(this, "最多只能选择3张图片哦", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.IssueNeeds_issuebtn://发布
			// 先取消监听，防止重复发布；不合要求时再恢复
			issueneeds.setOnClickListener(null);

			String title = titleEditText.getText().toString().trim();
			String price = priceEditText.getText().toString().trim();
			BigDecimal priceDecimal = null;
			try
			{
				// An empty field counts as 0. Text that BigDecimal cannot parse, such as "abc",
				// throws and leaves priceDecimal null, which the check below reports. A form such
				// as "1e3" parses to 1000.
				priceDecimal = new BigDecimal(price.equals("") ? "0" : price);
			}
			catch (NumberFormatException e)
			{
			}
			//判断是否符合要求
			if (title.equals(""))
			{
				// Only the first failing check reports, in this order: title, then reward, then
				// pictures.
				Toast.makeText(this, "需求标题不能为空哦！", Toast.LENGTH_SHORT).show();
				issueneeds.setOnClickListener(this);
			}
			else if (priceDecimal == null)
			{
				Toast.makeText(this, "悬赏金额不正确哦！", Toast.LENGTH_SHORT).show();
				issueneeds.setOnClickListener(this);
			}
			else if (Picbitmap.isEmpty())
			{
				Toast.makeText(this, "请添加一张图片哦！", Toast.LENGTH_SHORT).show();
				issueneeds.setOnClickListener(this);
			}
			else
			{
				//需求数据体
				Show_Desired sdd = new Show_Desired();
				// This is the shared RecordAssist.id, the same id that the main screen sends in
				// its chat login line.
				sdd.setId(RecordAssist.id);
				sdd.setDesiredname(title);
				sdd.setDesiredprice(priceDecimal);
				sdd.setDesiredstartime(begintime.getText().toString());
				sdd.setDesiredendtime(endtime.getText().toString());
				sdd.setDesireddescribe(detialEditText.getText().toString().trim());
				sdd.setDesiredType(typeSpinner.getSelectedItem().toString());
				//图片转成Base64字符串
				List<String> list_bitmapstr = new ArrayList<String>();
				for (int i = 0; i < Picbitmap.size(); i++)
				{
					ByteArrayOutputStream bStream = new ByteArrayOutputStream();
					// Each picture is re-encoded as JPEG at quality 100, and Base64.DEFAULT wraps
					// the text with line breaks; the list keeps the order of Picbitmap.
					Picbitmap.get(i).compress(Bitmap.CompressFormat.JPEG, 100, bStream);
					list_bitmapstr.add(Base64.encodeToString(bStream.toByteArray(), Base64.DEFAULT));
				}
				// getDesiredpicture returns the Show_Picute held by sdd, so setting its strings
				// fills in the request itself.
				sdd.getDesiredpicture().setImageString(list_bitmapstr);
				List<Show_Desired> list_desired = new ArrayList<Show_Desired>();
				list_desired.add(sdd);
				ShowTransmission st_data = new ShowTransmission();
				st_data.setDesired_list(list_desired);
				try
				{
					ImageToTrasData ittd = new ImageToTrasData();
					SendDataToServer sdts = new SendDataToServer();
					ShowTransmission result_st = new ShowTransmission();
					// The result of toChange goes to Send along with an empty result holder and
					// mHandler. An exception from either call is caught, and the screen still
					// moves on below.
					sdts.Send(result_st, ittd.toChange(st_data), mHandler);
				} catch (Exception e) {}

				//跳转到主界面
				Intent intent = new Intent(this, ANewMainActivity.class);
				// The main screen starts before this one finishes, so going back from it does not
				// return to the filled form.
				startActivity(intent);
				this.finish();
			}
			break;
		}
	}

	Handler mHandler = new Handler()
	{
	};

	//选择日期，保留原来的时分秒
	private void showDatePicker(final TextView timeView)
	{
		final Calendar calendar = Calendar.getInstance();
		try
		{
			// If the text does not parse, the calendar keeps the current date and time as the
			// dialog's starting value.
			calendar.setTime(format.parse(timeView.getText().toString()));
		} catch (Exception e) {}
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
		{
			public void onDateSet(DatePicker view, int year, int month, int day)
			{
				// DatePicker counts months from zero, as Calendar does, so the value passes
				// straight through.
				calendar.set(year, month, day);
				timeView.setText(format.format(calendar.getTime()));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK)
		{
			return;
		}
		Bitmap bitmap = null;
		switch (requestCode)
		{
		case TAKE_PICTURE:
			// Reads the file the camera wrote to the EXTRA_OUTPUT path set in showPicturePicker,
			// so the two paths must match.
			bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg");
			break;
		case CHOOSE_PICTURE:
			if (data != null && data.getData() != null)
			{
				bitmap = BitmapFactory.decodeFile(pathString(data.getData()));
			}
			break;
		}
		// A pick with no Uri, or a file that fails to decode, leaves bitmap null and adds nothing,
		// without a message.
		if (bitmap != null)
		{
			//压缩后加入并显示
			Bitmap newBitmap = bitmapCom.compfeeling(bitmap);
			Picbitmap.add(newBitmap);
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Thumbnails are 80 dp square; at density 2.0 that is 160 px, with a 16 px right
			// margin.
			int size = (int) (80 * getResources().getDisplayMetrics().density);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.rightMargin = size / 10;
			imageView.setImageBitmap(newBitmap);
			showimg.addView(imageView, params);
		}
	}

	public void showPicturePicker(Context context)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("图片选取方式");
		builder.setNegativeButton("取消", null);
		// 选项的顺序与 TAKE_PICTURE、CHOOSE_PICTURE 对应
		builder.setItems(new String[] { "拍照选取", "本地选取" },
		new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				switch (which)
				{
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
	 * Resolves a picked content Uri to a file path by reading the DATA column of its first row;
	 * managedQuery ties the cursor's lifetime to this activity.
	 */
	public String pathString(Uri originalUri)
	{
		String[] imgs = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(originalUri, imgs, null, null, null);
		int next = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(next);
	}

	/**
	 * The system back key shows the same confirmation as the on-screen back button instead of
	 * finishing at once.
	 */
	public void onBackPressed()
	{
		onBackPressed_local(this);
	}

	public void onBackPressed_local(Activity context)
	{
		Dialog dialog = new AlertDialog.Builder(context)
		.setTitle("您确定要退出需求发布?")
		.setMessage("是否退出")
		.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				// Only the positive button finishes the screen; the neutral button's null listener
				// just dismisses the dialog.
				IssueNeeds_Activity.this.finish();
			}
		}).setNeutralButton("取消", null).create();
		dialog.show();
	}
}
