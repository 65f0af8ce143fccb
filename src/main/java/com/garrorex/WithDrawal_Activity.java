/*
 * Collects a withdrawal request and sends it to the server. On creation it asks for the user's
 * balance with the action "Get_PritateMoney", and mHandler1 writes the reply into the balance
 * view. A text watcher clears any amount typed above that balance. The picker dialog and
 * onActivityResult fill Userbitmap with a camera shot or gallery image, scaled to the preview's
 * size. On submit, the code requires the amount, the account and a picture, plus a balance of at
 * least 10, then sends the user id, account, amount and base64 JPEG picture together, and the
 * button stays off while that reply is awaited.
 */
package com.garrorex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.issueskill.ImageTools;
import com.example.main.activity.ANewMainActivity;
import com.example.mytest1.DataToJson;
import com.example.mytest1.ImageToTrasData;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_CommentToDesired;
import com.example.mytest1.Show_Picute;
import com.example.mytest1.Show_UserInfo;
import com.example.tabexample.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WithDrawal_Activity extends Activity implements View.OnClickListener {

	private ImageView goback;
	private Button Select_Pic_btn;
	
	private String balance;// 账户余额
	private String withdrawal;// 提现金额
	private String zhifuaccount;// 支付宝账号
	private Bitmap Userbitmap;// 账户截图

	private EditText zhifubao_num;
	private TextView YuE, Submit;
	private EditText Tixian;
	private float valueYuE, valueTixian;
	private ImageView Show_Withdrawal;

	private static final int TAKE_PICTURE = 0;
	private static final int SCALE = 3;// 照片缩小比例
	private static final int CHOOSE_PICTURE = 1;


	/**
	 * Created with the no-argument constructor while the activity is built, so it handles messages
	 * on the main looper and may touch views; msg.obj must be the ShowTransmission reply, whose
	 * extra_string1 carries the balance text.
	 */
	Handler mHandler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			ShowTransmission  newST = (ShowTransmission) msg.obj ;
			// Concatenating with "" shows a null extra as the text "null", which the watcher's
			// parse then rejects.
			YuE.setText(newST.getExtra_string1() + "");
			System.out.println("金额是：" + newST.getExtra_string1());
		}

	};
	
	/**
	 * Reads the reply to the submit request: only a request the server took is reported as
	 * submitted and leads back to the main screen; otherwise the form stays for another try.
	 */
	Handler mHandler2 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			ShowTransmission newST = (ShowTransmission) msg.obj;
			// Only the exact string "true" counts as accepted; null or any other reply takes the
			// else branch.
			if ("true".equals(newST.getExtra_string1())) {
				Intent intent = new Intent(WithDrawal_Activity.this, ANewMainActivity.class);
				Toast.makeText(WithDrawal_Activity.this, "提现申请已提交", Toast.LENGTH_SHORT).show();
				startActivity(intent);
				WithDrawal_Activity.this.finish();
			} else {
				Toast.makeText(WithDrawal_Activity.this, "提现申请未能提交", Toast.LENGTH_SHORT).show();
				Submit.setEnabled(true);
			}
		}

	};

	/**
	 * Only afterTextChanged does work; it keeps valueYuE and valueTixian current for the submit
	 * check.
	 */
	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// An empty field skips the check, so the setText("") below, which fires this method
			// again, returns without another toast.
			if (Tixian.length() != 0) {
				try {
					valueYuE = Float.parseFloat(YuE.getText().toString());
					valueTixian = Float.parseFloat(Tixian.getText().toString());
				} catch (NumberFormatException e) {
					// A lone "." or an empty balance is no number yet: there is nothing to compare.
					return;
				}
				System.out.println(valueYuE + "这是余额");
				System.out.println(valueTixian + "这是提金额");
				// With a balance of "50", typing "60" gives 60 > 50, so the user is warned and the
				// field is emptied.
				if (valueTixian > valueYuE) {
					Toast.makeText(WithDrawal_Activity.this, "您所提现的金额已超出当前余额，请重新输入", Toast.LENGTH_SHORT).show();
					System.out.println(Tixian + "这是edit");
					Tixian.setText("");
				}

			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.withdrawal_layout);
		// Must follow setContentView, since every findViewById in it looks up the layout just set.
		intitView();
	}

	/**
	 * 初始化组件
	 */
	public void intitView() {
		goback = (ImageView) findViewById(R.id.selft_back);
		goback.setOnClickListener(this);

		Select_Pic_btn = (Button) findViewById(R.id.withdrawl_btn);
		Select_Pic_btn.setOnClickListener(this);

		Show_Withdrawal = (ImageView) findViewById(R.id.Withdrawl_img);

		zhifubao_num = (EditText) findViewById(R.id.zhifubao_num);
		
		// The balance request carries one user entry that holds only the id from RecordAssist.id.
		Show_UserInfo sui = new Show_UserInfo();
		sui.setId(RecordAssist.id);
		List<Show_UserInfo> list_sui = new ArrayList<Show_UserInfo>();
		list_sui.add(sui);
		ShowTransmission st = new ShowTransmission();
		st.setUser_list(list_sui);
		st.setAction("Get_PritateMoney");
		try {
        	DataToJson dtj = new DataToJson();
        	String result = dtj.toChange(st) ;
	        SendDataToServer sdts = new SendDataToServer();
	        ShowTransmission result_st = new ShowTransmission();
			// mHandler1 receives the reply; result_st is passed in empty.
			sdts.Send(result_st,result, mHandler1);
        }catch(Exception e){
        	
        }
		
		YuE = (TextView) findViewById(R.id.Shengyu_price);
		Tixian = (EditText) findViewById(R.id.withdrawal_price);
		Tixian.addTextChangedListener(textWatcher);

		Submit = (TextView) findViewById(R.id.submit);
		Submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selft_back:
			this.finish();
			break;
		case R.id.submit:
			// Compares the numbers the watcher last parsed; both stay 0 until the first successful
			// parse.
			if (valueTixian > valueYuE) {
				Toast.makeText(this, "您所提现的金额已超出当前余额，请重新输入", Toast.LENGTH_SHORT).show();
			}

			else {
				balance = YuE.getText().toString();
				withdrawal = Tixian.getText().toString();
				zhifuaccount = zhifubao_num.getText().toString();
				System.out.println("前Bitmap是否为空：" + Userbitmap);
				// All three inputs are needed: a non-empty amount, a non-empty account and a
				// chosen picture.
				if (withdrawal.length() != 0 && zhifuaccount.length() != 0&&Userbitmap!=null) {
					System.out.println("后Bitmap是否为空：" + Userbitmap);
					Float bd = new Float(balance);
					// The minimum of 10 is checked on the balance, not on the amount: a balance of
					// 8.5 is refused at the else branch even for an amount of 5.
					if (bd >= 10) {
						// The amount goes in extra_string1; the id, account and picture go in the
						// single user entry.
						ShowTransmission st = new ShowTransmission() ;
						st.setExtra_string1(withdrawal);
						Show_UserInfo sui = new Show_UserInfo() ;
						sui.setId(RecordAssist.id) ; 
						sui.setAccount(zhifuaccount);
						List<String> list_bitmapstr = new ArrayList<String>() ;
						byte[] bitmapBytes = null;
						try{
							ByteArrayOutputStream bStream = new ByteArrayOutputStream();
							// JPEG at quality 100; the bytes are read out before the stream is
							// closed.
							Userbitmap.compress(Bitmap.CompressFormat.JPEG, 100,
									bStream);
							bitmapBytes = bStream.toByteArray();
							bStream.flush();
							bStream.close();
						}catch(Exception e){
						}finally{
							// Runs even if compression threw; the picture list then goes out empty
							// instead of carrying a string.
							if(bitmapBytes!=null){
								String picstr = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
								list_bitmapstr.add(picstr) ;
							}
						}
						Show_Picute sp = new Show_Picute() ;
						sp.setImageString(list_bitmapstr);
						// The picture travels in the user entry's head-portrait slot as a
						// one-element list of base64 strings.
						sui.setHeadPortrait(sp);
						List<Show_UserInfo> list_sui = new ArrayList<Show_UserInfo>() ;
						list_sui.add(sui) ;
						st.setUser_list(list_sui);
						Show_CommentToDesired scd = new Show_CommentToDesired();
						scd.setCommentcontent("12");
						List<Show_CommentToDesired> list_scd = new ArrayList<Show_CommentToDesired>() ;
						list_scd.add(scd) ;
						st.setCommenttodesired_list(list_scd);
						try {
							ImageToTrasData  ittd = new ImageToTrasData() ; 
							SendDataToServer sdts = new SendDataToServer ();
							ShowTransmission result_st = new ShowTransmission();
							// This request is converted with ImageToTrasData, while the balance
							// request used DataToJson.
							String changeresult = ittd.toChange(st);
							sdts.Send(result_st, changeresult, mHandler2);
							// One request at a time: mHandler2 enables submit again after a refusal.
							Submit.setEnabled(false);
						} catch (Exception e) {
							// Reached when conversion or sending throws; the button was not
							// disabled, so the user can retry.
							Toast.makeText(this, "提现申请未能提交", Toast.LENGTH_SHORT).show();
						}
					}
					else{
						Toast.makeText(this, "金额小于10,未能提交申请", Toast.LENGTH_SHORT).show();
					}
					
				} else {
					Toast.makeText(this, "请将相关信息完善", Toast.LENGTH_SHORT).show();
				}
			}
			break;

		case R.id.withdrawl_btn:
			showPicturePicker(this);
			break;

		default:
			break;
		}
	}

	/**
	 * 模拟按键事件
	 */
	public static void simulateKey(final int KeyCode) {
		// Instrumentation.sendKeyDownUpSync must not run on the main thread and waits until the
		// key is handled, so it gets its own thread.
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

	// 在此实现相机的回调函数，并对拍摄照片进行压缩操作
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed pickers return nothing here, and the previous picture stays.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case TAKE_PICTURE:
				// Reads the same file that the camera intent was told to write in
				// showPicturePicker; both paths must stay in step.
				Bitmap bitmap = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory() + "/image.jpg");
				// No picture when the file is missing or cannot be decoded.
				if (bitmap == null) {
					break;
				}
				// The scaled copy is what the preview shows and what submit compresses.
				Bitmap	newBitmap = createBitmapThumbnail(bitmap);
				bitmap.recycle();
				Show_Withdrawal.setImageBitmap(newBitmap);
				Userbitmap = newBitmap;
				 // The scaled copy is also handed to ImageTools with the storage root as folder
				 // and the current time in milliseconds as name.
				 ImageTools.savePhotoToSDCard(newBitmap, Environment.getExternalStorageDirectory().getAbsolutePath(),String.valueOf(System.currentTimeMillis()));
				
				break;

			case CHOOSE_PICTURE:
				getContentResolver();
				Uri originalUri = data.getData();// 获得图片到URI
				// Turns the content URI into a file path through the media store, since decodeFile
				// needs a path.
				String path = pathString(originalUri);
				Bitmap photo1 = BitmapFactory.decodeFile(path);
				// No picture when the provider gave no path or the file cannot be decoded.
				if (photo1 == null) {
					break;
				}
				
				Bitmap photo = createBitmapThumbnail(photo1);
				photo1.recycle();
				
				if (photo != null) {
					Show_Withdrawal.setImageBitmap(photo);
					Userbitmap = photo;
				}
				break;
			}
		}
	}
	
	/**
	 * 弹出图片选取方式对话框：拍照选取或本地选取
	 */
	public void showPicturePicker(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context); // 先得到构造器
		builder.setTitle("图片选取方式"); // 设置标题
		builder.setNegativeButton("取消",null);	//单击按钮时无响应事件
		builder.setItems(new String[] { "拍照选取", "本地选取" },
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is the index of the tapped item: 0 is the first entry (camera), 1
						// the second (gallery).
						switch (which) {
						// 拍照选取图片
						case 0:
							Intent openCameraIntent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// A fixed name in the storage root, so every new shot replaces the
							// last one.
							Uri imageUri = Uri.fromFile(new File(Environment
									.getExternalStorageDirectory(),
									"image.jpg"));
							openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
									imageUri);
							// 以startActivityForResult的方法创建一个Activity来获取返回的结果
							startActivityForResult(openCameraIntent,
									TAKE_PICTURE);
							break;

						// 本地选取图片
						case 1:
							Intent openAlbumIntent = new Intent(
									Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							openAlbumIntent.setType("image/*");
							// 以startActivityForResult的方法创建一个Activity来获取返回的结果
							startActivityForResult(openAlbumIntent,
									CHOOSE_PICTURE);
							break;
						}
					}
				});
		builder.create().show();
	}
	

	/**
	 * Returns the DATA column of the first row for the picked image URI, or null when the
	 * provider gives no row or no such column.
	 */
	public String pathString(Uri originalUri){
		String[] imgs = {MediaStore.Images.Media.DATA } ;
		// managedQuery leaves the cursor to the activity, which handles its lifecycle.
		Cursor cursor = this.managedQuery(originalUri, imgs, null, null, null);
		// -1 marks both a missing cursor and a missing column, so one test below covers both.
		int index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		if (index < 0 || !cursor.moveToFirst()) {
			return null;
		}
		String img_url = cursor.getString(index);
		Log.d("Infor", "img_url:"+img_url) ;
		System.out.println(img_url+"第二种方法路径获取");
		return img_url;
	}
	
	/**
	 * Rescales the bitmap to the preview's current size with separate x and y factors, so the
	 * aspect ratio is not kept; a 1200x900 photo in a 300x300 view scales by 0.25 and 0.333 and
	 * comes out 300x300.
	 */
	public Bitmap createBitmapThumbnail(Bitmap bitMap) {
		int width = bitMap.getWidth();
		int height = bitMap.getHeight();
		// 设置想要的大小
		int newWidth = Show_Withdrawal.getWidth();
		int newHeight =Show_Withdrawal.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// The matrix is applied to the whole source, and the result's size comes from the scaled
		// width and height; filtering is on for a smoother result.
		Bitmap newbitMap= Bitmap.createBitmap(bitMap, 0, 0, width, height,
				matrix, true);
		
		return newbitMap;
	}
}
