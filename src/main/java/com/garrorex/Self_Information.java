/*
 * Shows the signed-in user's profile (avatar, nickname, self-introduction and an on/off checkbox)
 * and lets the user edit each item or log out. Starting values come from the static fields of
 * RecordAssist, except the checkbox, which reads the "open" flag from the "testSP" preferences.
 * Each edit is shown on screen, written to "testSP" and copied back into RecordAssist. A new
 * avatar comes from the camera or the gallery through startActivityForResult. onActivityResult
 * then decodes it, shows it and stores it as Base64 PNG text. Exit clears four preference files
 * and replaces the main screen with a fresh instance.
 */
package com.garrorex;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_bitmap_compress.BitmapCompressTools;
import com.example.issueskill.ImageTools;
import com.example.main.activity.ANewMainActivity;
import com.example.mytest1.RecordAssist;
import com.example.tabexample.R;
import com.imooc.needs_list_activity.Needs_Detial_MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * The activity is its own click listener, and onClick picks the action by the clicked view's id,
 * so every clickable row registered in initView needs a matching case there.
 */
public class Self_Information extends FragmentActivity implements View.OnClickListener
{
	private ImageView goback;
	private RelativeLayout Update_Userhead;
	private Bitmap userheadBitmap;
	private CircleImageView Userhead_img;
	private RelativeLayout Updata_UserName;
	private TextView Txt_Name;
	private RelativeLayout Updata_UserIntro;
	private TextView Txt_Introduce;
	private String usernameString;
	private String userintroduce;
	private Button Exit_login;
	SharedPreferences sharedPreferences;
	private CheckBox checkBox;
	/**
	 * Mirrors the boolean "open" key in "testSP", which drives the checkbox state.
	 */
	private boolean open;
	private boolean orno;
	private CheckBox check;
	
	/**
	 * Replaced each time a dialog is inflated; the positive-button handler reads this field, so it
	 * always sees the EditText of the most recently built dialog.
	 */
	private EditText Edit_Name;
	private EditText Edit_Introduce;

	/**
	 * The two request codes passed to startActivityForResult and matched again in
	 * onActivityResult.
	 */
	private static final int TAKE_PICTURE = 0;
	private static final int CHOOSE_PICTURE = 1;
	private static final int SCALE = 5;


	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		 // Window features must be requested before setContentView adds content, otherwise Android
		 // throws, so this order must be kept.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.info_self);
		initView();
	}



	public void initView()
	{
		// The same "testSP" file is what the exit button clears.
		sharedPreferences = this.getSharedPreferences("testSP", Context.MODE_PRIVATE); 		
		// Defaults to false when the key is missing, for example after the exit button has cleared
		// "testSP".
		open = sharedPreferences.getBoolean("open", false);
		
		checkBox = (CheckBox) findViewById(R.id.CheckButton1);
		checkBox.setChecked(open);
		checkBox.setOnClickListener(this);
		Update_Userhead = (RelativeLayout) findViewById(R.id.Self_Touxiang_Rel);
		Update_Userhead.setOnClickListener(this);
		Userhead_img = (CircleImageView) findViewById(R.id.self_touxiang);
		Userhead_img.setImageBitmap(RecordAssist.picture);
			
		Updata_UserName = (RelativeLayout) findViewById(R.id.Self_name_Rel);
		Updata_UserName.setOnClickListener(this);
		Txt_Name = (TextView) findViewById(R.id.self_name);
		Txt_Name.setText(RecordAssist.sociaName);
		
		Updata_UserIntro = (RelativeLayout)findViewById(R.id.Self_Introduce_Rel);
		Updata_UserIntro.setOnClickListener(this);
		Txt_Introduce = (TextView)findViewById(R.id.self_introduce);
		Txt_Introduce.setText(RecordAssist.selfIntro);
		
		Exit_login = (Button) findViewById(R.id.self_exit);
		Exit_login.setOnClickListener(this);
		
		goback=(ImageView)findViewById(R.id.selft_back);
		goback.setOnClickListener(this);


	}
	
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.selft_back:
			// The back arrow does not call finish(); it hands KEYCODE_BACK to
			// Needs_Detial_MainActivity.simulateKey.
			Needs_Detial_MainActivity.simulateKey(KeyEvent.KEYCODE_BACK);
			
			break;
		case R.id.Self_Touxiang_Rel:

			showPicturePicker(Self_Information.this);
			break;
		case R.id.Self_name_Rel:
			customeViewDialog(Self_Information.this,"修改用户昵称");
			break;
		case R.id.Self_Introduce_Rel:
			IntroduceViewDialog(Self_Information.this, "修改用户自我介绍");
			break;
		case R.id.CheckButton1:
			// By the time the click listener runs, the CheckBox has already toggled itself, so
			// isChecked() gives the new state to persist.
			open = checkBox.isChecked();
			opencheck(open);
			break;
		case R.id.self_exit:
			//清除用户信息
			SharedPreferences sharedPreferences = this.getSharedPreferences("testSP", Context.MODE_PRIVATE);
			// commit() writes synchronously, so each file is empty before the main screen is
			// restarted below.
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.clear();
			editor.commit();
			//删除聊天用的通信记录
			SharedPreferences chatPreferences = this.getSharedPreferences("testSPChat", Context.MODE_PRIVATE);
			SharedPreferences.Editor chatEditor = chatPreferences.edit();
			chatEditor.clear();
			chatEditor.commit();
			//删除通信用户名记录
			SharedPreferences namePreferences = this.getSharedPreferences("testSPName", Context.MODE_PRIVATE);
			SharedPreferences.Editor nameEditor = namePreferences.edit();
			nameEditor.clear();
			nameEditor.commit();
			//删除通信时间记录
			SharedPreferences timePreferences = this.getSharedPreferences("testSPTime", Context.MODE_PRIVATE);
			SharedPreferences.Editor timeEditor = timePreferences.edit();
			timeEditor.clear();
			timeEditor.commit();
			
			// Relies on the static ANewMainActivity.instance being set. A null here would throw
			// before any restart. The old main screen is finished, a new one is started, and this
			// activity then closes itself.
			ANewMainActivity.instance.finish();
			Intent intent = new Intent();
			intent.setClass(this, ANewMainActivity.class);
			startActivityForResult(intent, 11);		
			finish();
	
	
			break;
		}
		
	}
	
	/**
	 * Instrumentation's synchronous key injection refuses to run on the main thread, so it runs on
	 * a new thread. Any failure, such as a rejected injection, is only logged.
	 */
	public static void simulateKey(final int KeyCode) {
		new Thread() {
			public void run() {
				try {
					Instrumentation inst = new Instrumentation();
					inst.sendKeyDownUpSync(KeyCode);
				} catch (Exception e) {
					Log.e("Exception when sendKeyDownUpSync", e.toString());
				}
			}
		}.start();
	}
	
	
	/**
	 * Builds and shows the nickname dialog and returns the builder after it is already showing.
	 * Cancel just dismisses it. OK writes the raw, untrimmed text to the label, the "sociaName"
	 * key and RecordAssist.sociaName, in that order.
	 */
	public AlertDialog.Builder customeViewDialog(Context context,String title) {

		 
		LayoutInflater inflater = LayoutInflater.from(this);
		
		View view = inflater.inflate(R.layout.update_username, null);
		Edit_Name = (EditText)view.findViewById(R.id.Update_Username);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(view);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				 Txt_Name.setText(Edit_Name.getText().toString());
				 Toast.makeText(Self_Information.this, "修改完成", Toast.LENGTH_LONG).show();
				 // Replaces the activity's shared sharedPreferences field with the same "testSP"
				 // file, opened through the passed context.
				 sharedPreferences = context.getSharedPreferences("testSP", Context.MODE_PRIVATE); 		
				 SharedPreferences.Editor editor = sharedPreferences.edit();
				 editor.putString("sociaName", Edit_Name.getText().toString());
				 editor.commit();
				 RecordAssist.sociaName = Edit_Name.getText().toString();
				 
				
				}
		});
		
		builder.setNegativeButton("取消", null);
		builder.show();
		
		return builder;
	}
	
	/**
	 * Same pattern as customeViewDialog, for the self-introduction. The result goes to the
	 * "selfIntro" key and RecordAssist.selfIntro.
	 */
	public AlertDialog.Builder IntroduceViewDialog(Context context,String title) {

		 
		LayoutInflater inflater = LayoutInflater.from(this);
		
		View view = inflater.inflate(R.layout.update_selfintroduce, null);
		Edit_Introduce = (EditText)view.findViewById(R.id.Update_Introduce);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(view);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				 // The shown text, the stored value and the shared copy are trimmed.
				 Txt_Introduce.setText(Edit_Introduce.getText().toString().trim());
				 Toast.makeText(Self_Information.this, "修改完成", Toast.LENGTH_LONG).show();
				 sharedPreferences = context.getSharedPreferences("testSP", Context.MODE_PRIVATE); 		
				 SharedPreferences.Editor editor = sharedPreferences.edit();
				 editor.putString("selfIntro", Edit_Introduce.getText().toString().trim());
				 editor.commit();
				 RecordAssist.selfIntro = Edit_Introduce.getText().toString().trim();
				 
				
				}
		});
		
		builder.setNegativeButton("取消",null);
		builder.show();
		
		return builder;
	}
	
	/*******调用相机和本地获取图片**********/
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any result other than RESULT_OK, such as the user backing out of the camera or gallery,
		// leaves the avatar and stored data unchanged.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			case TAKE_PICTURE:
				// The camera was told to write to image.jpg in the external storage root (see
				// showPicturePicker), so the same path is read back here, with 100 by 100 passed
				// as the target size.
				Bitmap bm = BitmapCompressTools.decodeSampledBitmapFromResource(getResources(), Environment.getExternalStorageDirectory() + "/image.jpg",
						100, 100);
				// No picture when the file is missing or cannot be decoded.
				if (bm == null) {
					break;
				}
				Userhead_img.setImageBitmap(bm);
				
				
				// Passes the bitmap, the external storage root and the current time in
				// milliseconds (as the name) to ImageTools.savePhotoToSDCard.
				ImageTools.savePhotoToSDCard(bm,
						Environment.getExternalStorageDirectory().getAbsolutePath(),
						String.valueOf(System.currentTimeMillis()));
				sharedPreferences = this.getSharedPreferences("testSP", Context.MODE_PRIVATE); 		
				// 把图片压缩成PNG二进制数据
				ByteArrayOutputStream baos  = new ByteArrayOutputStream();
				// PNG is lossless, so Bitmap.compress ignores the quality value of 80 here.
				bm.compress(Bitmap.CompressFormat.PNG, 80, baos);
				// 把图片的二进制数据放在数组里
				byte[] bis = baos.toByteArray();		
				// Base64.DEFAULT adds line breaks to the output, and Base64.decode with DEFAULT
				// accepts them when reading the text back.
				String userheadString = new String(Base64.encodeToString(bis, Base64.DEFAULT));
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("picture", userheadString);
				editor.commit();
				// initView shows RecordAssist.picture the next time this screen opens, so it must
				// hold the same bitmap that was just stored.
				RecordAssist.picture = bm;
				break;
			case CHOOSE_PICTURE:
				
				if (resultCode != RESULT_OK) { // 此处的 RESULT_OK 是系统自定义得一个常量 
                    Log.e("TAG->onresult" ,"ActivityResult resultCode error");
                    break;
         } 
         // 此处的用于判断接收的Activity是不是你想要的那个
         if (requestCode == CHOOSE_PICTURE && data != null && !"".equals(data)) { 

                getContentResolver();
                // For a gallery pick, the result carries a content Uri, which pathString turns
                // into a file path for the decoder.
                Uri originalUri = data.getData(); // 获得请求结果中的 Uri (路径) 
                System.out.println(originalUri+"原始资源地址");

                String path = pathString(originalUri);
                System.out.println(path+"这是图片路径");
                // 按路径解码缩小后的图片
                Bitmap b = BitmapCompressTools.decodeSampledBitmapFromResource(getResources(), path, 100, 100);
                System.out.println(b+"这是图片Bitmap");
                // No picture when the provider gave no path or the file cannot be decoded.
                if (b == null) {
                    break;
                }
                Userhead_img.setImageBitmap(b);
				sharedPreferences = this.getSharedPreferences("testSP", Context.MODE_PRIVATE);
				// 把图片压缩成PNG二进制数据
				ByteArrayOutputStream baos1  = new ByteArrayOutputStream();
				b.compress(Bitmap.CompressFormat.PNG, 80, baos1);
				// 把图片的二进制数据放在数组里
				byte[] bis1 = baos1.toByteArray();
				String userheadString1 = new String(Base64.encodeToString(bis1, Base64.DEFAULT));
				SharedPreferences.Editor editor1 = sharedPreferences.edit();
				editor1.putString("picture", userheadString1);
				editor1.commit();
				RecordAssist.picture = b;
         } 
				
				break;

			default:
				break;
			}
		}
	}

	/*****图片选取方式对话框**********/
	public void showPicturePicker(Context context)
	{
		// Item index 0 starts the camera and index 1 the gallery. Each passes its own request
		// code, so onActivityResult knows which source answered.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("图片选取方式");
		builder.setNegativeButton("取消", null);
		builder.setItems(new String[]
		{ "拍照选取", "本地选取" }, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				switch (which)
				{
				// 相机拍摄
				case 0:
					Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
										
					// A fixed file name, so each capture overwrites the previous image.jpg before
					// TAKE_PICTURE reads it.
					Uri imageUri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "image.jpg"));
					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(openCameraIntent,TAKE_PICTURE);
					break;
				// 本地选择
				case 1:
					// 这是打开本地的动作
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(intent, CHOOSE_PICTURE);
                     break;
				default:
					break;
				}
			}
		});
		builder.create().show();
	}
	
	/**
	 * Returns the DATA column of the first row, or null when the provider gives no row or no such
	 * column. managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
	 */
	public String pathString(Uri originalUri) {
		
		 // 得到图片的绝对路径：
        String[] imgs = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(originalUri, imgs, null, null, null);
   
        // A missing cursor and a missing column both end up as -1. That makes the single check
        // below cover both before getString is reached.
        int index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (index < 0 || !cursor.moveToFirst()) {
            return null;
        }
        String img_url = cursor.getString(index);
        Log.d("Infor", "img_url:" + img_url);
        System.out.println(img_url+"第二种方法路径获取");
        return img_url;
	}
	
	//从sharedpage获取用户信息
	public void getBitmapFromSharedPreferences(){
		sharedPreferences = this.getSharedPreferences("testSP", Context.MODE_PRIVATE);
		// Reads the "image" and "name" keys, defaulting both to empty text. If either is missing,
		// the decoded bitmap is null or the name is empty, and the exit button's visibility is
		// left as it is.
		String imageBase64 = sharedPreferences.getString("image", "");
		// 将base64的编码的图片转成二进制字节的图片
		byte[] imageByte = Base64.decode(imageBase64, Base64.DEFAULT);
		ByteArrayInputStream bais = new ByteArrayInputStream(imageByte);
		Bitmap bitmap = BitmapFactory.decodeStream(bais);
		String name = sharedPreferences.getString("name", "");
		if(bitmap != null && !"".equals(name)){
			Exit_login.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Persists the checkbox state under "open" in "testSP", which initView reads back when the
	 * screen is next created.
	 */
	public void opencheck(boolean open){
		sharedPreferences = this.getSharedPreferences("testSP", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("open", open);
		editor.commit();
	}
	
}
