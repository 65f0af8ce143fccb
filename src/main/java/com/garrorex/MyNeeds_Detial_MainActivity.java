/*
 * Shows one posted need, chosen by the "ID" intent extra, with a list of bids on it, and lets the
 * viewer share the need or pay a reward to a bidder. onCreate serializes a Get_DesiredDatialLoad
 * request and sends it with mHandler as the reply target. CreateView then opens a loading dialog
 * and calls initiview, which wires the buttons and the bid list. When the reply arrives, mHandler
 * fills the detail views and closes the dialog; a 10-second timer closes it in any case. Tapping a
 * row's reward area opens an amount dialog whose confirm builds an order string and hands it to
 * PayActivity, and tapping a row opens that bidder's profile.
 */
package com.garrorex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.share.demo.ShowShare_Activity;

import com.example.mytest1.DataToJson;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Desired;
import com.example.otheruserinfo.OtherUserInfo_activity;
import com.example.tabexample.R;
import com.imooc.jingbiao.ApkEntityJingbiao1;
import com.imooc.jingbiao.Data_get_Jingbiao;
import com.imooc.skill_list_activity.PayActivity;
import com.imooc.skill_list_activity.SetListViewHeight;
import com.wellelor.wechatdemo.wxapi.WXEntryActivity;
import com.waitload.MyProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MyNeeds_Detial_MainActivity extends Activity implements OnClickListener{
	/**
	 * The need's ID as text. It is parsed for the request and also passed to the bid loader, the
	 * share call and PayActivity.
	 */
	private String iDString;
	/**
	 * Filled from the "UserID" extra and read only as PayActivity's user argument.
	 */
	private String userIDString;
	/**
	 * Created in showMyDialog and dismissed by mHandler, the 10-second timer and onDestroy; it
	 * stays null until CreateView runs.
	 */
	private MyProgressDialog dialog;

	private ImageView Showimg;
	private CircleImageView NeedsUserHead;
	private TextView Needs_detial_Username;
	private TextView userschool;
	private TextView Needstitle;
	private TextView needscontent;
	private TextView starttime;
	private TextView endtime; 
	private TextView price; 
	private TextView IssueTime;
	private TextView shopman;
	private TextView hotnum;
	private ImageButton needs_goback;
	private ImageButton Needs_detial_share;
	private ListView listvieweve;//jingbiao
	private SetListViewHeight setListViewHeight;
	private ScrollView mScrollView;
	private String ID;

	private Context mcontext;
	
	MyAdapterJingbiao2 adapter_evaluation;
	private ArrayList<ApkEntityJingbiao1> apk_list_jingbiao;//jingbiao
	Data_get_Jingbiao data_get_Jingbiao;
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
	/**
	 * Cached login flag, set once in onCreate; onClick re-reads it before each share.
	 */
	private boolean loggedIn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myneeds_detialinfo);
		
		mcontext=this;
		
		//接收从其它activity发过来的信息
		Intent intent = this.getIntent();
		// Both extras arrive as strings. ID must be a decimal integer because it is parsed below,
		// and a missing or non-numeric ID throws before any view is set up.
		userIDString=intent.getStringExtra("UserID");
		iDString  = intent.getStringExtra("ID");
		
		// The request carries a single Show_Desired that holds only the ID, tagged with the action
		// Get_DesiredDatialLoad.
		List<Show_Desired> list_desired=new ArrayList<Show_Desired>();
		Show_Desired sdd=new Show_Desired();
		sdd.setId(Integer.parseInt(iDString));
		list_desired.add(sdd);
		
		ShowTransmission st = new ShowTransmission();
		st.setDesired_list(list_desired);
		st.setAction("Get_DesiredDatialLoad");
		
		try {
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);

			SendDataToServer sdts = new SendDataToServer();
			// An empty ShowTransmission is passed to Send along with the JSON text; the filled
			// reply later reaches mHandler as msg.obj.
			ShowTransmission result_st = new ShowTransmission();

			sdts.Send(result_st, result, mHandler);

		} catch (Exception e) {
		}
		

		// CreateView creates dialog and runs initiview, which set up the fields that mHandler and
		// onClick use.
		CreateView();
		loggedIn=isLoggedIn();
		
		// The SDK is initialised here so that the share button's showShare call can work later.
		ShareSDK.initSDK(this);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog goes with the screen, so the late dismiss of the 10-second timer (or of a
		// late reply) finds it closed already.
		dialog.dismiss();
	}
	
	/**
	 * Binds the back and share buttons and sets up the bid list. A single ArrayList is shared by
	 * the adapter and the Data_get_Jingbiao loader, so entries placed in it appear once the
	 * adapter is notified.
	 */
	public void initiview() {
		needs_goback = (ImageButton) findViewById(R.id.Needs_goback);
		needs_goback.setOnClickListener(this);

		Needs_detial_share=(ImageButton) findViewById(R.id.Needs_detial_share);
		Needs_detial_share.setOnClickListener(this);
		// Share and reward read these before the detail reply may have come.
		Needstitle = (TextView) findViewById(R.id.Needs_title);
		needscontent = (TextView) findViewById(R.id.Needs_detial);
		
		mScrollView = (ScrollView) findViewById(R.id.scroll_needs_info);
		listvieweve = (ListView) findViewById(R.id.MyNeedsJingbiao_list);

		apk_list_jingbiao = new ArrayList<ApkEntityJingbiao1>();
		adapter_evaluation = new MyAdapterJingbiao2(this, apk_list_jingbiao);
		data_get_Jingbiao = new Data_get_Jingbiao(this,iDString,null,adapter_evaluation);
		data_get_Jingbiao.setMyDatajingbiao(apk_list_jingbiao);
		listvieweve.setAdapter(adapter_evaluation);
		adapter_evaluation.notifyDataSetChanged();

		// adapter_evaluation was assigned just above, so showListjingbiao takes its else branch:
		// it only re-points the adapter at the same list and notifies it.
		showListjingbiao(apk_list_jingbiao);
		
		listvieweve.setOnItemClickListener(listener);
	}
	
	/**
	 * Created while the activity object is built on the main thread, so its messages are handled
	 * there. It reads only element 0 of the reply's desired and user lists, so each list must hold
	 * at least one entry.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			

			ShowTransmission newST = (ShowTransmission) msg.obj;
			// Only month and day are shown, e.g. March 5 becomes 03月05日; the year is dropped.
			SimpleDateFormat format = new SimpleDateFormat("MM月dd日");  
		
			Date date = new Date(newST.getDesired_list().get(0).getDesiredstartime());  
			Date date1 = new Date(newST.getDesired_list().get(0).getDesiredendtime()); 
			
			// The views are looked up again on each reply, so they need not have been found
			// beforehand.
			Showimg = (ImageView) findViewById(R.id.Needs_detial_img);
			NeedsUserHead = (CircleImageView) findViewById(R.id.Needs_detial_Userhead);
			Needs_detial_Username = (TextView) findViewById(R.id.Needs_detial_Username);
			userschool= (TextView) findViewById(R.id.Needs_detial_school);
			Needstitle = (TextView) findViewById(R.id.Needs_title);
			needscontent = (TextView) findViewById(R.id.Needs_detial);
			starttime = (TextView) findViewById(R.id.Needs_detial_begin_time);
			endtime = (TextView) findViewById(R.id.Needs_detial_end_time);
			price = (TextView) findViewById(R.id.Needs_detial_price);
			IssueTime = (TextView) findViewById(R.id.Needs_detial_time);
			shopman = (TextView) findViewById(R.id.Needs_detial_shopped_num);	
			hotnum = (TextView) findViewById(R.id.Needs_detial_hot_num);	

			ID=String.valueOf(newST.getDesired_list().get(0).getId());
			// Only the first bitmap of the need's picture list and of the user's head portrait is
			// shown.
			Showimg.setImageBitmap(newST.getDesired_list().get(0)
					.getDesiredpicture().getBitmap_list().get(0));

			NeedsUserHead.setImageBitmap(newST.getUser_list().get(0)
					.getHeadPortrait().getBitmap_list().get(0));
			userschool.setText(newST.getUser_list().get(0).getSchoolName()); 
			Needs_detial_Username.setText(newST.getUser_list().get(0).getSociaName()); 
			Needstitle.setText(newST.getDesired_list().get(0).getDesiredname());
			needscontent.setText(newST.getDesired_list().get(0).getDesireddescribe());
			starttime.setText(format.format(date)); 
			endtime.setText(format.format(date1)); 
			price.setText(String.valueOf(newST.getDesired_list().get(0).getDesiredprice()));
			IssueTime.setText(newST.getDesired_list().get(0).getDesiredpubdate()); 
			// Extra_string1 is shown as the shopped count, and ten times that value as the hot
			// count: "3" gives "30". It must therefore parse as an int.
			shopman.setText(newST.getExtra_string1());
			hotnum.setText(String.valueOf(Integer.parseInt(newST.getExtra_string1()) * 10));
			// The dialog closes as soon as the reply has been shown, ahead of the 10-second timer.
			dialog.dismiss();

		}
	};

	/**
	 * Decodes Base64 text to bytes and reads them as an image; BitmapFactory returns null if the
	 * bytes are not a decodable image.
	 */
	public Bitmap StringToBitmap(String imageString) {
		byte[] byteArray = Base64.decode(imageString, Base64.DEFAULT);
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
				byteArray);
		Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStream);

		return bitmap;
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Needs_goback:
			this.finish();
			break;
		case R.id.Needs_detial_share:
			// Read again here: the user may have logged in on the login screen since onCreate.
			loggedIn=isLoggedIn();
			if(loggedIn){
				// The share carries the title text as currently displayed, so before the reply
				// arrives it holds whatever the layout put there.
				ShowShare_Activity showShareActivity =new ShowShare_Activity();
				showShareActivity.showShare(this, null,false, Needstitle.getText().toString(), "xq", iDString);
			}
			else {
				Toast.makeText(this, "请先登入", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this, WXEntryActivity.class);
				this.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The dialog is created before initiview, so the bid list is wired while the loading animation
	 * shows. The posted runnable dismisses the same dialog after 10000 ms, whether or not the
	 * reply has come.
	 */
	public void showMyDialog(View v){  
        dialog = new MyProgressDialog(this, "正在加载中",R.anim.loading);  
        dialog.show();  
        initiview();
        
        //结束等待  
        Handler handler = new Handler();  
        handler.postDelayed(new Runnable() {  
            @Override  
            public void run() {  
                dialog.dismiss();   
            }  
        }, 10000);  
    }
	
	/**
	 * position indexes apk_list_jingbiao directly, which lines up with the rows because the
	 * adapter reads that same list. The bidder's id goes out as "OtherID" with request code 1.
	 */
	private ListView.OnItemClickListener listener = new ListView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(MyNeeds_Detial_MainActivity.this,
					OtherUserInfo_activity.class);
			ApkEntityJingbiao1 entityJingbiao1 = apk_list_jingbiao.get(position);
			String UserID = entityJingbiao1.getid();
			intent.putExtra("OtherID", UserID);
			startActivityForResult(intent, 1);
		}
	};
	
	//开启一个子线程来执行kyecode事件
	public static void simulateKey(final int KeyCode) {
		  
        // sendKeyDownUpSync blocks until the event is handled and may not run on the main thread,
        // so it runs on a new thread. Failures are only logged.
        new Thread() {  
  
            @Override  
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
	
	public boolean isLoggedIn() {
		boolean loggedIn;
		// The app-private file "testSP" is read on every call, so the result reflects the latest
		// stored state.
		SharedPreferences sharedPreferences = this.getSharedPreferences("testSP", Context.MODE_PRIVATE);
		// A missing "login_state" entry reads as "" and counts as not logged in. Only the exact text
		// "yes" counts as logged in.
		String loginState = sharedPreferences.getString("login_state", "");
		if(loginState.equals("yes")){
			loggedIn=true;
		}
		else {
			loggedIn=false;
		}
		return loggedIn;
    }
	
	/**
	 * The inflated needs_detial_info view is handed to showMyDialog and is not attached to the
	 * window.
	 */
	public void CreateView(){
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.needs_detial_info, null);

			this.showMyDialog(view); 
	}
	
	//支付宝支付部分
	public static final String PARTNER = "YOUR_PARTNER_ID";
	public static final String SELLER = "seller@shop.example";
	/**
	 * Holds the trade number from the latest getOrderInfo call. The reward dialog reads it right
	 * after that call, so PayActivity gets the same number that is in the order string.
	 */
	private String dingdanString;
	private EditText rewardedit; 
	private View rewardview;
	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo(String subject, String body, String price) {
		// Each field is appended as key="value", joined by &, in a fixed order; for example a
		// subject of Help adds &subject="Help". Subject, body and price are inserted exactly as
		// passed in.
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

		// 商户网站唯一订单号
		dingdanString=getOutTradeNo();
		
		orderInfo += "&out_trade_no=" + "\"" + dingdanString + "\"";

		
		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + "http://notify.msp.hk/notify.htm"
				+ "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}
	
	/**
	 * get the out_trade_no for an order. 生成商户订单号，该值在商户端应保持唯一（可自定义格式规范）
	 * 
	 */
	public String getOutTradeNo() {
		// Ten digits of month, day, hour, minute and second come first, then a random int is
		// appended and the result is cut to 15 characters. For example, 0305142233 plus 1234567890
		// gives 030514223312345. A negative int keeps its minus sign within the kept part.
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
				Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);
		//在后面添加随机数
		Random r = new Random();

		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}
	
	/**
	 * Row adapter for the bid list. It reads whichever list it was last given, by reference, so
	 * changes made to that list show after a notify.
	 */
	public class MyAdapterJingbiao2 extends BaseAdapter {
		ArrayList<ApkEntityJingbiao1> apk_list;
		LayoutInflater inflater;
		Context mContext;

		public MyAdapterJingbiao2(Context context,
				ArrayList<ApkEntityJingbiao1> apk_list) {
			this.apk_list = apk_list;
			this.inflater = LayoutInflater.from(context);
			mContext = context;
		}

		/**
		 * Swaps in a new list reference and redraws; passing the list already held just forces a
		 * refresh.
		 */
		public void onDateChange(ArrayList<ApkEntityJingbiao1> apk_list) {
			this.apk_list = apk_list;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return apk_list.size();
		}

		public Object getItem(int position) {
			return apk_list.get(position);
		}

		/**
		 * Row ids are plain positions, so they change if the list is reordered.
		 */
		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			final ApkEntityJingbiao1 entity = apk_list.get(position);
			final ViewHolder holder;
			final ViewHolder holder1;
			

			// A new row is inflated only when there is no recycled view; otherwise the holder
			// stored in its tag is reused and rebound below.
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = inflater
						.inflate(R.layout.myneedsjingbiao_item, null);

				holder.Jingbiao_userhead_tv = (ImageView) convertView
						.findViewById(R.id.Jingbiao_userhead);
				holder.username_tv = (TextView) convertView
						.findViewById(R.id.Jingbiao_username);
				holder.scale_tv = (LinearLayout) convertView
						.findViewById(R.id.MyneedsScale);
				holder.rewardprice=(TextView) convertView
						.findViewById(R.id.rewardprice);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.id_tv =  entity.getid();
			holder.Jingbiao_userhead_tv.setImageBitmap(entity
					.getJingbiao_userhead());
			holder.username_tv.setText(entity.getUsername());
			holder.scale_tv.setTag(position);
			
			//当用户支付成功后要刷新一下页面,所以holder1为最终变量，将holder赋于
			holder1=holder;
			
			// A new listener is attached on every bind, so it always refers to this row's holder
			// and not to the row's previous contents.
			holder.scale_tv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// rewardview and rewardedit are activity fields, overwritten each time a
					// reward dialog opens; the confirm button reads whichever dialog was opened
					// last.
					rewardview = inflater.inflate(R.layout.update_rewardprice,null);
					rewardedit=(EditText) rewardview.findViewById(R.id.Update_rewardprice);
					
					AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
					builder.setTitle("小主打赏");
					builder.setView(rewardview);
					builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {

									// 向支付宝发起支付
									String orderInfo = getOrderInfo(
											Needstitle.getText().toString(),
											needscontent.getText().toString(),
											rewardedit.getText().toString()
											);
			
									PayActivity payActivity = new PayActivity(
											mcontext,MyNeeds_Detial_MainActivity.this, orderInfo,
											userIDString,iDString,2,
											rewardedit.getText().toString(),
											dingdanString
											);
									
									payActivity.pay(rewardview);
									
									System.out.println("是否支付成功："+payActivity.ScaleSucceed);
									
									// The label changes only if ScaleSucceed is already true when
									// pay returns. The row then shows the amount and loses its
									// click listener and background, so it cannot be tapped again
									// until the row is rebound.
									if(payActivity.ScaleSucceed==true){
										
										System.out.println("进来了");
										
										holder1.rewardprice.setText("小主已打赏"+rewardedit.getText().toString().trim()+"元");
										
										holder1.scale_tv.setOnClickListener(null);
										holder1.scale_tv.setBackgroundDrawable(null);
	
										Toast.makeText(MyNeeds_Detial_MainActivity.this, "谢谢小主打赏", Toast.LENGTH_LONG).show();
									}
								}
							});
					
					builder.setNegativeButton("取消", null); 
					builder.show();
				}
			});


			return convertView;
		}

		/**
		 * Caches one row's child views so that rebinding skips findViewById; id_tv holds the
		 * bidder id as text.
		 */
		class ViewHolder {
			String id_tv;
			ImageView Jingbiao_userhead_tv;
			TextView username_tv;
			LinearLayout scale_tv;
			TextView rewardprice;
		}

	}
	
	/**
	 * Creates and binds an adapter only if none exists yet; otherwise it hands the list to the
	 * existing adapter.
	 */
	private void showListjingbiao(ArrayList<ApkEntityJingbiao1> apk_list) {

		if (adapter_evaluation == null) {

			adapter_evaluation = new MyAdapterJingbiao2(this, apk_list);
			// 为ListView绑定适配器
			listvieweve.setAdapter(adapter_evaluation);

			setListViewHeight = new SetListViewHeight();
			// Posting the scroll makes it run after the pending layout pass, so the ScrollView
			// starts at the top once the list has been sized.
			mScrollView.post(new Runnable() {
				@Override
				public void run() {
					mScrollView.scrollTo(0, 0);
				}
			});
			
		} else {
			adapter_evaluation.onDateChange(apk_list);
		}

	}
}
