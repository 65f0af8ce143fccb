/*
 * Screen for composing a feeling post from text and up to three pictures. Pictures come from the
 * camera or the gallery through showPicturePicker and onActivityResult. Each picture is compressed
 * with BitmapCom and added to Picbitmap for upload, and through Data_get_feeling to apk_list for
 * display, so the two lists stay aligned by index and a long-press delete removes the same index
 * from both. The post button checks the input, encodes each picture as Base64 JPEG, sends the post
 * with SendDataToServer, then opens ANewMainActivity and closes this screen. The hardware back key
 * and the on-screen back button both ask for confirmation first.
 */
package com.example.tabexample;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_bitmap_compress.BitmapCom;
import com.example.issueskill.ImageTools;
import com.example.main.activity.ANewMainActivity;
import com.example.mytest1.ImageToTrasData;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Gnosis;
import com.imooc.skill_list_activity.SetListViewHeight;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class IssueFeeling_activity extends Activity implements View.OnClickListener{

	ImageButton goback;//返回按钮
	LinearLayout addpic;
	TextView issuefeeling;
	
	Data_get_feeling data_get_feeling;
	
	private EditText feelingEditText;
	private BitmapCom bitmapCom;
	public Bitmap mbitmap = null;
	private float width;
	private float height;
	private ScrollView mScrollView;
	
	private ListView listview;
    MyAdapter_feeling_img adapter;
	/**
	 * Rows shown in the picture list, kept in step with Picbitmap by index.
	 */
	private ArrayList<ApkEntity_feeling_img> apk_list;
	SetListViewHeight setListViewHeight;
	/**
	 * Used both as request codes and as item positions in the picker dialog.
	 */
	private static final int TAKE_PICTURE = 0;
	
	private static final int CHOOSE_PICTURE = 1;
	private static final int SCALE = 5;//照片缩小比例
	
	/**
	 * Pictures to upload, in the same order as apk_list.
	 */
	List<Bitmap> Picbitmap=new ArrayList<Bitmap>();//照片
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.issuefeeling_layout);
		
		DisplayMetrics metric=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width=metric.widthPixels;
		height=metric.heightPixels;
		 
		bitmapCom=new BitmapCom();
		
		goback=(ImageButton)findViewById(R.id.IssueFeeling_goback);
		goback.setOnClickListener(this);
		
		addpic=(LinearLayout)findViewById(R.id.IssueFeeling_addPic);
		addpic.setOnClickListener(this);
		
		issuefeeling=(TextView)findViewById(R.id.IssueFeeling_btn);
		issuefeeling.setOnClickListener(this);
		
		mScrollView=(ScrollView)findViewById(R.id.Scroll_issuefeeling);
		
		listview=(ListView) findViewById(R.id.FeelingImg_list);
		listview.setOnItemLongClickListener(longClickListener);
		apk_list=new ArrayList<ApkEntity_feeling_img>();
		feelingEditText=(EditText)findViewById(R.id.IssueFeeling_detial);
	}
	
	protected void onDestroy()
	{
		System.out.println("ondestory");
		super.onDestroy();
		this.finish();
	}

	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.IssueFeeling_goback://返回键
			onBackPressed_local(this);
			break;
		case R.id.IssueFeeling_btn://发布
			// The listener is removed so a second tap cannot send the post twice. It is put back
			// only when validation fails or the post cannot be sent.
			issuefeeling.setOnClickListener(null);
			
			String issuetextString=feelingEditText.getText().toString();
			//判断是否符合要求
			if(issuetextString.equals("")&&Picbitmap.size()==0)
			{
				Toast.makeText(this, "心情不能为空哦！", Toast.LENGTH_SHORT).show();
				issuefeeling.setOnClickListener(this);
			}
			else
			{
				ShowTransmission st_data = new ShowTransmission();
				//心情数据体
				Show_Gnosis sgs = new Show_Gnosis();
				sgs.setId(RecordAssist.id);
				
				issuetextString = issuetextString.trim();
				sgs.setGnosiscontent(issuetextString);
				List<String> list_bitmapstr= new ArrayList<String>();
				//图片数组体
				for (int i = 0; i < Picbitmap.size(); i++) 
				{
				// Each picture becomes a JPEG at quality 100 and then a Base64 string. If encoding
				// a picture throws, bitmapBytes stays null and that picture is dropped, so the
				// string list can be shorter than Picbitmap.
				byte[] bitmapBytes=null;
				try
				{
					//首先将BITMAP装换成字符串
					ByteArrayOutputStream bStream = new ByteArrayOutputStream();
					//设置bitmap的压缩比例
					Picbitmap.get(i).compress(Bitmap.CompressFormat.JPEG, 100, bStream);
					//压缩以后不能直接转换成字符串，需要转换成字节数组
					 bitmapBytes=bStream.toByteArray();
					//刷新缓冲区溢出数据包
					bStream.flush();
					bStream.close();
				}
				catch(Exception ce)
				{
					
				}
				finally
				{
					// Base64.DEFAULT inserts line breaks, so the strings that are sent contain
					// newlines.
					if (bitmapBytes != null) 
					{
						//字节转成字符串
						String picstr = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
						list_bitmapstr.add(picstr);
					}
				}
				}
				// All picture strings travel inside the single Show_Gnosis, which is the only
				// entry of the gnosis list.
				sgs.getGnosisimage().setImageString(list_bitmapstr);
				List<Show_Gnosis> list_gnosis= new ArrayList<Show_Gnosis>();
				list_gnosis.add(sgs);
				st_data.setGnosis_list(list_gnosis);
				//转json
				try
				{
					ImageToTrasData ittd=new ImageToTrasData();
					SendDataToServer sdts = new SendDataToServer();
					ShowTransmission result_st = new ShowTransmission();
					// An exception from the conversion or from Send is handled by the catch below.
					String changeresult=ittd.toChange(st_data);
					sdts.Send(result_st, changeresult, mHandler);
				 }catch(Exception e){
					// The screen stays open with the text and pictures, so the user can try again.
					Toast.makeText(this, "发布失败", Toast.LENGTH_SHORT).show();
					issuefeeling.setOnClickListener(this);
					// Leaving the switch here skips the navigation that follows.
					break;
				 }
				
				//跳转
				
				Intent intent = new Intent(this, ANewMainActivity.class);
				// Navigation happens as soon as Send returns; it does not wait for mHandler to
				// receive a reply.
				startActivity(intent);
				
				this.finish();
				
			}
			break;
		case R.id.IssueFeeling_addPic://添加图片
		{
			// The limit is checked against apk_list. With three rows the picker is refused, and
			// another picture can only be added after a row is deleted.
			if(apk_list.size()<3)
			{
				//弹出对话框
				showPicturePicker(this);
				System.out.println("开始1*********");
			}
			else
			{
				Toast.makeText(this, "最多只能选择3张图片哦", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		}
	}
	
    /**
     * Passed to Send to receive the reply; this screen adds no message handling of its own.
     */
    Handler mHandler = new Handler()
	{
	};
	/**
	 * The first call creates the adapter, sizes the ListView to its rows so it fits inside the
	 * ScrollView, and scrolls to the top. Later calls hand the list to the adapter and size the
	 * ListView again.
	 */
	private void showList(ArrayList<ApkEntity_feeling_img> apk_list) 
    {
        if (adapter == null) 
        {
    		//新适配器
        	adapter = new MyAdapter_feeling_img(this,apk_list);
        	listview.setAdapter(adapter);
        	setListViewHeight = new SetListViewHeight();
        	setListViewHeight.setListViewHeightBasedOnChildren(listview);
        	// Posting defers the scroll until the layout pass with the new list height has run, so
        	// the scroll is not undone by that pass.
        	mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.scrollTo(0, 0);
                }
            });
        } 
        else
        {
        	// Reuses the adapter and the SetListViewHeight created on the first call.
        	adapter.onDateChange(apk_list);
        	setListViewHeight.setListViewHeightBasedOnChildren(listview);
        }
     }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or gallery returns a different result code, and then nothing is
		// added.
		if (resultCode == RESULT_OK) 
		{
			switch (requestCode) 
	        {
				// The camera wrote its photo to image.jpg at the external storage root, which is
				// the path set in showPicturePicker. Both places must name the same file.
				case TAKE_PICTURE:
					//处理加载图片
					Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg");
					//优化
					Bitmap newBitmap= bitmapCom.compfeeling(bitmap);
					// The full-size photo is recycled right after compression, so only newBitmap
					// may be used from here on.
					bitmap.recycle();
					// A copy of the compressed photo is also saved at the storage root, named by
					// the current time in milliseconds.
					ImageTools.savePhotoToSDCard(newBitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
					mbitmap=newBitmap;
					
					// Picbitmap and apk_list are appended in the same step, so their indices keep
					// matching for deletion.
					Picbitmap.add(mbitmap);
	                data_get_feeling=new Data_get_feeling(this);
	                data_get_feeling.setDatafeeling(apk_list, mbitmap);
	                showList(apk_list);
					break;
				case CHOOSE_PICTURE:
					if (resultCode != RESULT_OK) 
			        { 
			            Log.e("TAG->onresult","ActivityResult resultCode error" ); 
			            return; 
			        } 
					if ((requestCode == CHOOSE_PICTURE) && (data != null) && !"".equals(data)) 
					{ 
						getContentResolver(); 
						
						// The gallery returns a content URI. pathString turns it into a file path
						// so the picture can be decoded from a file, as the camera photo is.
						Uri originalUri = data.getData();
						
						System.out.println(originalUri+"原始资源地址");
						
						String path=pathString(originalUri);
						System.out.println(path+"这是图片路径");
						//获得图片缩小
						Bitmap smallBitmap = BitmapFactory.decodeFile(path);
						Bitmap bitmap1 = bitmapCom.compfeeling(smallBitmap);
						//释放
						smallBitmap.recycle();
						mbitmap=bitmap1;	
						//加入
						Picbitmap.add(mbitmap);
					
						data_get_feeling=new Data_get_feeling(this);
				        data_get_feeling.setDatafeeling(apk_list, mbitmap);
				        showList(apk_list);
					}			
					break;
				}
		}
	}
	
	public void showPicturePicker(Context context) 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("图片选取方式");

		// 设置图片的逻辑
		builder.setNegativeButton("取消", null);
		// Item 0 is the camera and item 1 is the gallery, matching TAKE_PICTURE and CHOOSE_PICTURE
		// in the switch below. The item order must stay in line with those constants.
		builder.setItems(new String[] { "拍照选取", "本地选取" },
		new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				switch (which) 
				{
					case TAKE_PICTURE:
						Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// EXTRA_OUTPUT makes the camera write the full photo to this file instead
						// of returning a thumbnail, and onActivityResult reads it back from the
						// same path.
						Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
						openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
						startActivityForResult(openCameraIntent, TAKE_PICTURE);
						break;
					case CHOOSE_PICTURE:
						Intent openAlbumIntent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						openAlbumIntent.setType("image/*");
						startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
						break;
				}
			}
		});

		builder.create().show();
	}
	
	/**
	 * Looks up the MediaStore DATA column for the URI and returns the file path from the first
	 * row. managedQuery lets the activity manage the cursor's lifecycle.
	 */
	public String pathString(Uri originalUri)
	{
		String[] imgs= {MediaStore.Images.Media.DATA};
		
	    Cursor cursor = managedQuery(originalUri, imgs, null, null, null);
	    
	    int next= cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    
	    String img_url=cursor.getString(next);
	    Log.d("Infor","img_url:"+img_url);
	    System.out.println(img_url+"第二种方法路径获取");
		return img_url;
	}
	
	/**
	 * Sends a key press and release from a new thread, because Instrumentation's synchronous key
	 * sending cannot run on the app's main thread. Any failure is only logged.
	 */
	public static void simulateKey(final int KeyCode) 
	{
        new Thread() 
        {
            public void run() 
            {
                try 
                {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyCode);
                } 
                catch (Exception e) 
                {
                    Log.e("Exception when sendKeyDownUpSync", e.toString());
                }
            }

        }.start();
    }
	
	/**
	 * The back key is intercepted so that it shows the same confirmation dialog as the on-screen
	 * back button.
	 */
	public void onBackPressed()
	{  
	    onBackPressed_local(this);  
	}
	
	/**
	 * The screen closes only when the positive button is chosen. The neutral button just closes
	 * the dialog and leaves the draft as it is.
	 */
	public void onBackPressed_local(Activity context) 
	{
		Dialog dialog = new AlertDialog.Builder(context)
		.setTitle("您确定要退出心情发布?")
		.setMessage("是否退出")
		.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				IssueFeeling_activity.this.finish();
			}
		}).setNeutralButton("取消", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
					
			}
		}).create();
		dialog.show();
	}
	
	
	private void saveImage(Bitmap bitmap)
	{
	    File myDir = new File("/sdcard/saved_images");
	    myDir.mkdirs();
	    Random generator = new Random();
	    int n = 10000;
	    n = generator.nextInt(n);
	    String fname = "Image-"+ n +".jpg";
	    File file = new File (myDir, fname);
	    if (file.exists ()) file.delete (); 
	    try
	    {
	        FileOutputStream out = new FileOutputStream(file);
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
	        out.flush();
	        out.close();
	    }
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	    }
	}
	
	//长按监听事件
	private SelectPicPopupWindowTab03 menuWindowpop;
	/**
	 * Row position of the last long press, read by itemsOnClick when the popup's delete button is
	 * tapped.
	 */
	private int itemindex;
	private AdapterView.OnItemLongClickListener longClickListener=new AdapterView.OnItemLongClickListener() 
	{
		
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
										int position, long id)
		{
			// The popup gets itemsOnClick as its button listener and is anchored to the bottom of
			// the root layout. Returning true keeps a normal item click from also firing.
			menuWindowpop = new SelectPicPopupWindowTab03(IssueFeeling_activity.this, itemsOnClick);
			menuWindowpop.showAtLocation((View) findViewById(R.id.issue_feeling_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			itemindex=position;
			return true;
		}
	};
	
	//为弹出窗口实现监听类
	private android.view.View.OnClickListener itemsOnClick=new android.view.View.OnClickListener()
	{
		public void onClick(View v) 
		{
			// The popup is dismissed before the button is checked, so every button closes it.
			menuWindowpop.dismiss();
			switch (v.getId()) 
			{
			//删除
			case R.id.btn_take_delete:
				// Removes the same index from both lists so the shown rows and the pictures to
				// upload stay aligned, then resizes the ListView to its new row count.
				apk_list.remove(itemindex);
				Picbitmap.remove(itemindex);
				adapter.notifyDataSetChanged();
				setListViewHeight.setListViewHeightBasedOnChildren(listview);
				listview.invalidate();
				break;
			default:
				break;
			}
		}
	};
}
