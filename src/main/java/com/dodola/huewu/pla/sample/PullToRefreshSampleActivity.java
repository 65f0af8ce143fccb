/*
 * Shows a list of skill posts for one category, fetched from a server in batches of four, and
 * opens a detail screen when a row is tapped. onCreate leads through CreateView and showMyDialog
 * to initView, which reads the category from the launching intent, builds the list and adapter and
 * starts the first request; pull-to-refresh and scroll-to-end go through AddItemToContainer and
 * AddItemToContainerMoreLoad. Each background task builds a "Get_SkillLoad" request from the
 * category, the school name and the offset and count in rrReadRecord, and hands it with mHandler
 * to SendDataToServer. mHandler turns the reply into DuitangInfo items in apk_list, and
 * flagString, set by whichever method started the request, decides whether they replace the list
 * or are appended. A loading dialog shown at start is closed by a reply, by a ten-second timer or
 * when the activity is destroyed.
 */
package com.dodola.huewu.pla.sample;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dodola.pull.example.android.bitmapfun.util.ImageFetcher;
import com.dodola.pull.model.DuitangInfo;
import com.dodola.pull.waterfall.widget.ScaleImageView;
import com.example.mytest1.DataToJson;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Skill;
import com.example.mytest1.Show_UserInfo;
import com.example.tabexample.R;
import com.imooc.skill_list_activity.GoodsDetial_MainActivity;
import com.waitload.MyProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.XListView.IXListViewListener;

public class PullToRefreshSampleActivity extends FragmentActivity implements
		IXListViewListener, OnClickListener {
	private XListView mAdapterView = null;
	private StaggeredAdapter mAdapter = null;
	/**
	 * Incremented before every refresh and load-more request; it only goes into the URL string
	 * handed to the tasks, while the offset sent to the server comes from rrReadRecord.
	 */
	private int currentPage = 0;

	private ImageFetcher mImageFetcher;
	/**
	 * Screen size in pixels, measured in onCreate and only printed.
	 */
	private int Pmwidth;
	private int Pmheight;

	private static final int GoodDetialRequest = 0;

	private String Category;

	public View view;

	private Activity activity;

	private TextView showtitle;
	private ShowTransmission newST;

	/**
	 * Created up front so that task.getStatus() is PENDING, not RUNNING, when AddItemToContainer
	 * first checks it; that method replaces it with a new task on every request it starts.
	 */
	ContentTask task = new ContentTask(this, 2);

	/**
	 * Paging state sent with every request: a refresh replaces it with a fresh record (offset 0),
	 * and onLoadMore advances the offset by the size of the last reply.
	 */
	ReadRecord rrReadRecord=new ReadRecord();
	
	private float pixelScale;
	private int acount;
	/**
	 * Shared between the tasks and mHandler: parseNewsJSON points it at the list it returns, and
	 * mHandler appends the parsed reply to it, hands it to the adapter and then clears it.
	 */
	private List<DuitangInfo> apk_list;
	/**
	 * Set to "Top" by AddItemToContainer and "Last" by AddItemToContainerMoreLoad; while it is
	 * still empty, mHandler adds nothing to the adapter.
	 */
	private String flagString = "";
	/**
	 * Read once, when the activity object is created; mHandler prefixes every picture path with
	 * it.
	 */
	private String imageip=RecordAssist.currentIP;

	private PullPopWindow popWindow;
	private ImageButton addImgabtnButton;
	private ImageView pull_goback;

	/**
	 * Background task that sends the skill list request to the server; the
	 * reply is delivered to mHandler.
	 */
	private class ContentTask extends AsyncTask<String, Integer, List<DuitangInfo>> {
		private Context mContext;

		/**
		 * 1 means a refresh, whose result replaces the list; 2 means a load at the end; any other
		 * value makes onPostExecute do nothing.
		 */
		private int mType = 1;

		public ContentTask(Context context, int type) {
			this.mContext = context;
			this.mType = type;

		}

		@Override
		protected List<DuitangInfo> doInBackground(String... params) {
			List<DuitangInfo> duitangs = null;
			try {
				// The URL is passed along, but the request itself is built from Category and
				// rrReadRecord.
				duitangs = parseNewsJSON(params[0]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return duitangs;
		}

		@Override
		protected void onPostExecute(List<DuitangInfo> result) {
			// result is the same list object held in apk_list, which mHandler fills and clears;
			// addItemTop clears the adapter first, so after a refresh the list shows only result
			// until mHandler adds the server reply.
			if (mType == 1) {// 下拉
				mAdapter.addItemTop(result);
				mAdapter.notifyDataSetChanged();//更新
				mAdapterView.stopRefresh();

			} else if (mType == 2) {// 上拉
				mAdapterView.stopLoadMore();
				mAdapter.addItemLast(result);
				mAdapter.notifyDataSetChanged();
			}
		}

		@Override
		protected void onPreExecute() {

		}

		public List<DuitangInfo> parseNewsJSON(String url) throws IOException {
			List<DuitangInfo> duitangs = new ArrayList<DuitangInfo>();
			// A new record resets the offset to 0 and the batch size to 4, so every refresh asks
			// for the first four items again.
			rrReadRecord=new ReadRecord();
			
			//这里组织发送
			List<Show_UserInfo> list_sui=new ArrayList<Show_UserInfo>();
			Show_UserInfo sui=new Show_UserInfo();
			sui.setSchoolName(RecordAssist.schoolName);
			list_sui.add(sui);
			
			List<Show_Skill> list_skill=new ArrayList<Show_Skill>();
			Show_Skill ssk=new Show_Skill();
			// Maps the category key from the launching intent to the skill type label sent to the
			// server; an unknown key falls to default and leaves the type unset.
			switch (Category) {
			case "xianzhi":
				ssk.setSkilltype("秀闲置");
				break;

			case "feitui":
				ssk.setSkilltype("秀飞腿");
				break;
			case "xingqu":
				ssk.setSkilltype("秀兴趣");
				break;
			
			case "ziyuan":
				ssk.setSkilltype("秀资源");
				break;

			case "shenghuo":
				ssk.setSkilltype("秀生活");
				break;
				
			case "keyu":
				ssk.setSkilltype("秀课余");
				break;
			case "caiyi":
				ssk.setSkilltype("秀才艺");
				break;
			case "other":
				ssk.setSkilltype("秀其他");
				break;
			case "huodong":
				ssk.setSkilltype("秀活动");
				break;
			case "shangye":
				ssk.setSkilltype("秀商业");
				break;

			default:
				break;
			}
			//具体需要秀类
			list_skill.add(ssk);
			
			ShowTransmission st=new ShowTransmission();
			st.setUser_list(list_sui);
			st.setSkill_list(list_skill);
			st.setAction("Get_SkillLoad");
			st.setExtra_int1(rrReadRecord.alerde_read);  //告诉服务器已经读取了多少条
			st.setExtra_int2(rrReadRecord.read_mount);   //告诉服务器这次应该读取多少条
			// true marks this request as a reload; the load-more task sends false.
			st.setIsReLoad(true);
			
			// Send receives mHandler, which gets the reply later; any exception here is caught
			// silently and the task still returns its list.
			try{
				DataToJson dtj=new DataToJson();
				String result=dtj.toChange(st);
				SendDataToServer sdts=new SendDataToServer();
				ShowTransmission result_st=new ShowTransmission();
				sdts.Send(result_st, result, mHandler);
			}catch(Exception e){
				
			}
			
			// Shares the returned list with mHandler, which fills it from the reply.
			apk_list=duitangs;
			return duitangs;
		}
	}

	// Class to retrieve more pics
	/**
	 * Background task that requests the next batch of skills from the server;
	 * the reply is delivered to mHandler.
	 */
	private class ContentTaskMoreload extends
			AsyncTask<String, Integer, List<DuitangInfo>> {
		private Context mContext;
		private int mType = 1;

		public ContentTaskMoreload(Context context, int type) {
			this.mContext = context;
			this.mType = type;

		}

		@Override
		protected List<DuitangInfo> doInBackground(String... params) {
			List<DuitangInfo> duitangs = null;
			try {
				duitangs = parseNewsJSON(params[0]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return duitangs;
		}

		@Override
		protected void onPostExecute(List<DuitangInfo> result) {
			// Same as in ContentTask, except that a load at the end also scrolls to the new last
			// row.
			if (mType == 1) {// 下拉
				mAdapter.addItemTop(result);
				mAdapter.notifyDataSetChanged();
				mAdapterView.stopRefresh();
			} else if (mType == 2) {
				mAdapterView.stopLoadMore();
				mAdapter.addItemLast(result);
				mAdapter.notifyDataSetChanged();
				mAdapterView.setSelection(mAdapter.getCount());// 移到最后一行
			}
		}

		@Override
		protected void onPreExecute() {
		}

		public List<DuitangInfo> parseNewsJSON(String url) throws IOException {
			List<DuitangInfo> duitangs = new ArrayList<DuitangInfo>();
			
			
			//这里组织发送
			List<Show_UserInfo> list_sui=new ArrayList<Show_UserInfo>();
			Show_UserInfo sui=new Show_UserInfo();
			sui.setSchoolName(RecordAssist.schoolName);
			list_sui.add(sui);
			
			List<Show_Skill> list_skill=new ArrayList<Show_Skill>();
			Show_Skill ssk=new Show_Skill();
			switch (Category) {
			case "xianzhi":
				ssk.setSkilltype("秀闲置");
				break;

			case "feitui":
				ssk.setSkilltype("秀飞腿");
				break;
			case "xingqu":
				ssk.setSkilltype("秀兴趣");
				break;
			
			case "ziyuan":
				ssk.setSkilltype("秀资源");
				break;

			case "shenghuo":
				ssk.setSkilltype("秀生活");
				break;
				
			case "keyu":
				ssk.setSkilltype("秀课余");
				break;
			case "caiyi":
				ssk.setSkilltype("秀才艺");
				break;
			case "other":
				ssk.setSkilltype("秀其他");
				break;
			case "huodong":
				ssk.setSkilltype("秀活动");
				break;
			case "shangye":
				ssk.setSkilltype("秀商业");
				break;

			default:
				break;
			}
			//具体需要秀类
			list_skill.add(ssk);
			
			ShowTransmission st=new ShowTransmission();
			st.setUser_list(list_sui);
			st.setSkill_list(list_skill);
			st.setAction("Get_SkillLoad");
			// Unlike ContentTask, this keeps the existing record, so the offset advanced in
			// onLoadMore is what the server gets; e.g. after two replies of 4 items it sends 8,
			// with a count of 4.
			st.setExtra_int1(rrReadRecord.alerde_read);  //告诉服务器已经读取了多少条
			// Sets the batch size back to 4 before every load-more request.
			rrReadRecord.read_mount=4;
			st.setExtra_int2(rrReadRecord.read_mount);   //告诉服务器这次应该读取多少条
			st.setIsReLoad(false);  //不用刷新
			
			try{
				DataToJson dtj=new DataToJson();
				String result=dtj.toChange(st);
				SendDataToServer sdts=new SendDataToServer();
				ShowTransmission result_st=new ShowTransmission();
				sdts.Send(result_st, result, mHandler);
			}catch(Exception e){
				
			}
			
			apk_list=duitangs;
			return duitangs;

		}

	}

	/**
	 * Receives the server reply and adds the skills to the list
	 */

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj must be a ShowTransmission; it is kept in newST so that onLoadMore can count
			// its skills.
			newST = (ShowTransmission) msg.obj;
			
			String[] skillpic;
			// User and skill lists are read at the same index i, so the reply must carry one user
			// entry, with at least one head bitmap, for each skill.
			for(int i=0;i<newST.getSkill_list().size();i++){
				 DuitangInfo  newsInfo1=new DuitangInfo();
				//用户头像
				newsInfo1.setSkills_userhead(newST.getUser_list().get(i).getHeadPortrait().getBitmap_list().get(0));
				//要显示的名字
				newsInfo1.setSkill_name(newST.getSkill_list().get(i).getSkillname());
				//发布时间
				SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
				// getPubdate is parsed as milliseconds since the epoch and shown as month-day and
				// hour:minute.
				Date date = new Date(Long.valueOf(newST.getSkill_list().get(i).getPubdate()));
				//发布时间
				newsInfo1.setSkills_showtime(format.format(date));
				
				//价格
				newsInfo1.setSkill_price(newST.getSkill_list().get(i).getSkillprice()+"元");


				// The poster's id is taken from the skill entry and kept as a string for the
				// detail screen's UserID extra.
				newsInfo1.setUserID(String.valueOf(newST.getSkill_list().get(i).getId()));
				newsInfo1.setSkill_id(newST.getSkill_list().get(i).getSkillid());
				//图片的属性
				newsInfo1.setHeight(i%2==0?650:1174);
				//图片的相对路径
				
				skillpic=newST.getSkill_list().get(i).getPicture().getPath().split("№");
				newsInfo1.setIsrc(imageip+skillpic[0]);
				
				// Collects the item into the list shared with the task; it is handed to the
				// adapter below.
				apk_list.add(newsInfo1);
				System.out.println("这个的ID："+newST.getSkill_list().get(i).getSkillid());
				
			}
			
			
			
			// Clearing apk_list after either branch leaves the shown items in place, because both
			// add methods copy the elements into the adapter's own LinkedList.
			switch (flagString) {
			case "Top":
				// addItemTop replaces earlier items and reverses the order: a reply A, B, C is
				// shown as C, B, A.
				mAdapter.addItemTop(apk_list);
				mAdapterView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();//更新
				apk_list.clear();
				break;
			case "Last":
				
				mAdapter.addItemLast(apk_list);
				mAdapter.notifyDataSetChanged();
				mAdapterView.setSelection(mAdapter.getCount());// 移到最后一行
				apk_list.clear();
				
				break;

			default:
				break;
			}
			
			// Each reply closes the loading dialog, whichever branch ran.
			dialog.dismiss();
			
		}
		
		
	};
	

	/**
	 * Created in showMyDialog before initView starts the first request, so mHandler and onDestroy
	 * find it set.
	 */
	private MyProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.good_main_layout1);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		Pmwidth = metric.widthPixels; // 屏幕宽度（像素）
		Pmheight = metric.heightPixels; // 屏幕高度（像素）
		System.out.println("屏幕宽度的像素是：" + Pmwidth);
		System.out.println("屏幕高度的像素是：" + Pmheight);

		// Must follow setContentView: initView, reached through showMyDialog, looks its views up
		// in the content layout, not in the copy CreateView inflates.
		CreateView();

	}

	public void initView() {// 具体内容的布局
		showtitle = (TextView) findViewById(R.id.showtitle);

		Intent intent = getIntent();
		// category feeds the switch in both parseNewsJSON methods; categorytxt is only shown as
		// the title.
		Category=intent.getStringExtra("category");
		
		showtitle.setText(intent.getStringExtra("categorytxt"));
		
		mAdapterView = (XListView) findViewById(R.id.list);
		// Enables the scroll-to-end callback onLoadMore; the same listener also receives
		// onRefresh.
		mAdapterView.setPullLoadEnable(true);
		mAdapterView.setXListViewListener(this);

		mImageFetcher = new ImageFetcher(this, 240);
		mImageFetcher.setLoadingImage(R.drawable.empty_photo);
		mAdapter = new StaggeredAdapter(this, mAdapterView, mImageFetcher);
		mImageFetcher.setExitTasksEarly(false);
		// The first load uses type 2, so onPostExecute appends instead of clearing, while
		// flagString "Top" makes mHandler replace the list with the reply.
		AddItemToContainer(currentPage, 2);

		pull_goback = (ImageView) findViewById(R.id.goods_back);
		pull_goback.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Reports every menu selection as handled without acting on it.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 离开时关掉加载框，之后10秒到时或数据返回时的关闭不再碰已销毁的窗口
		dialog.dismiss();
	}

	@Override
	public void onRefresh() {
		// Type 1: the task clears the adapter, and mHandler, seeing "Top", fills it with the first
		// batch again.
		AddItemToContainer(++currentPage, 1);
	}

	// Load more on scroll of list
	@Override
	public void onLoadMore() {
		// This counts the items of the last reply; before the first reply (newST still null)
		// nothing has been received, so the offset stays.
		if (newST != null) rrReadRecord.alerde_read+=newST.getSkill_list().size();
		// E.g. a first reply of 4 skills moves the offset from 0 to 4, so this request asks for
		// the items that follow those 4.
		AddItemToContainerMoreLoad(++currentPage, 2);
		System.out.println("这个的rrReadRecord.alerde_read："+rrReadRecord.alerde_read);
	}

	/**
	 * Backs the list with a LinkedList of DuitangInfo: addItemTop replaces the contents in reverse
	 * order, addItemLast appends, and getView binds each item and opens its detail screen on tap.
	 */
	public class StaggeredAdapter extends BaseAdapter {
		private Context mContext;
		private LinkedList<DuitangInfo> mInfos;
		private XListView mListView;
		private ImageFetcher mImageFetcher;

		public StaggeredAdapter(Context context, XListView xListView,
				ImageFetcher mImageFetcher) {
			mContext = context;
			mInfos = new LinkedList<DuitangInfo>();
			mListView = xListView;
			this.mImageFetcher = mImageFetcher;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final DuitangInfo duitangInfo = mInfos.get(position);
			// Rows are inflated once and reused; the ViewHolder stored as the tag saves the
			// findViewById lookups when a row is reused.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.ceshi, null);
				holdView = new ViewHolder();
				
				holdView.UserheardImg = (CircleImageView) convertView
						.findViewById(R.id.SkillUserhead);
				holdView.SkillName = (TextView) convertView
						.findViewById(R.id.Skill_Name);
				
				holdView.SkillPic = (ScaleImageView) convertView
						.findViewById(R.id.Skill_Pic);
				
				holdView.SkillShowTime = (TextView) convertView
						.findViewById(R.id.ShowSkill_Time);
				holdView.SkillPrice = (TextView) convertView
						.findViewById(R.id.Skill_Price);

				convertView.setTag(holdView);
			}
			// holdView is a field shared by all calls, so it is reloaded from the tag of the row
			// being bound.
			holdView = (ViewHolder) convertView.getTag();
			holdView.id = duitangInfo.getAlbid();
			holdView.UserheardImg.setImageBitmap(duitangInfo.getSkills_userhead());
			holdView.SkillName.setText(duitangInfo.getSkill_name());
			holdView.SkillPic.setImageWidth(duitangInfo.getWidth());
			holdView.SkillPic.setImageHeight(duitangInfo.getHeight());
			holdView.SkillShowTime.setText(duitangInfo.getSkills_showtime());
			holdView.SkillPrice.setText(duitangInfo.getSkill_price());
			
			// ImageFetcher loads the picture URL into the row's ScaleImageView, whose width and
			// height were set just above.
			mImageFetcher.loadImage(duitangInfo.getIsrc(), holdView.SkillPic);
			// Looked up here so that the click reads the texts this call has just bound.
			final TextView showskilltime=(TextView) convertView.findViewById(R.id.ShowSkill_Time);
			final TextView skillname=(TextView) convertView.findViewById(R.id.Skill_Name);
			// A new listener is set on each bind, so a reused row opens the item it shows at that
			// moment.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String userIDString=duitangInfo.getUserID().toString();
					String id= String.valueOf(duitangInfo.getSkill_id());
					Intent intent = new Intent(PullToRefreshSampleActivity.this,
							GoodsDetial_MainActivity.class);
					intent.putExtra("UserID", userIDString);
					intent.putExtra("ID", id);
	
					intent.putExtra("showskilltime", showskilltime.getText());
					intent.putExtra("SkillTitle", skillname.getText().toString());
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	
					// Passes the user id, skill id, time and title shown in the row to the detail
					// screen, with request code GoodDetialRequest.
					startActivityForResult(intent, GoodDetialRequest);
					
				}
			});

			return convertView;
		}

		ViewHolder holdView = null;

		@Override
		public int getCount() {
			return mInfos.size();
		}

		@Override
		public Object getItem(int arg0) {
			return mInfos.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// Every row reports the id 0.
			return 0;
		}

		public void addItemLast(List<DuitangInfo> datas) {
			mInfos.addAll(datas);
		}

		/**
		 * Clears first, then puts each item at the front, so the list ends up in the reverse order
		 * of datas.
		 */
		public void addItemTop(List<DuitangInfo> datas) {
			mInfos.clear();
			for (DuitangInfo info : datas) {
				mInfos.addFirst(info);
			}
		}

		class ViewHolder {
			CircleImageView UserheardImg; 
			TextView SkillName;
			ScaleImageView SkillPic;
			TextView SkillShowTime;
			TextView SkillPrice;
			String id;
		}
	}

	private void AddItemToContainer(int pageindex, int type) {

		// Skips the request while the current refresh task is still running.
		if (task.getStatus() != AsyncTask.Status.RUNNING) {
			String url = "http://www.duitang.com/album/1733789/masn/p/"
					+ pageindex + "/24/";
			Log.d("MainActivity", "current url:" + url);
			task = new ContentTask(this, type);
			task.execute(url);
			flagString = "Top";
		}
	}

	private void AddItemToContainerMoreLoad(int pageindex, int type) {

		// Blocked only while the refresh task held in task is running; the load-more task is not
		// stored in task.
		if (task.getStatus() != AsyncTask.Status.RUNNING) {
			String url = "http://www.duitang.com/album/1733789/masn/p/"
					+ pageindex + "/24/";
			Log.d("MainActivity", "current url:" + url);

			ContentTaskMoreload taskmoreload = new ContentTaskMoreload(this,
					type);
			taskmoreload.execute(url);
			flagString = "Last";
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_back:
			
			finish();
			
			break;

		default:
			break;
		}

	}

	/**
	 * Sends the key press from a new thread because Instrumentation's synchronous key methods
	 * cannot be called on the main thread; any failure is only logged.
	 */
	public static void simulateKey(final int KeyCode) {
		// 这个方法模拟按键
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

	/**
	 * Shows the loading dialog before initView starts the first request, so that mHandler finds
	 * dialog set.
	 */
	public void showMyDialog(View v) {
		dialog = new MyProgressDialog(this, "正在加载中", R.anim.loading);
		dialog.show();

		initView();

		// 过10秒钟, 调用dialog.dismiss();方法, 消失掉对话框
		Handler handler = new Handler();
		// Closes the dialog after 10000 ms even if no reply has arrived; mHandler and onDestroy
		// also call dismiss.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 10000);
	}

	public void CreateView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.good_main_layout1, null);
		showMyDialog(view);

	}

	/**
	 * Paging values sent to the server: alerde_read counts the items received so far, and
	 * read_mount is how many to ask for in one batch.
	 */
	private class ReadRecord{
		public int alerde_read=0;
		public int read_mount=4;
	}

}
