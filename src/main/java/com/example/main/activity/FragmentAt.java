/*
 * Builds the home screen: onCreateView inflates the layout, and iniView wires the school label and
 * dropdown, the category tiles, the hot-needs grid and the slider WebView. After that the
 * staggered skill list is attached and its first page requested. ContentTask1 loads entries
 * through AddItemToContainer, and each pull-up raises currentPage for the next load. The chosen
 * school lives in schoolName and RecordAssist.schoolName, so it survives onResume and goes out
 * with later list requests. Two tabs swap Menu_skill and Menu_needs in a child container, and the
 * slider page reaches native screens through JsInterface.
 */
package com.example.main.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dodola.huewu.pla.sample.PullToRefreshSampleActivity;
import com.dodola.pull.example.android.bitmapfun.util.ImageFetcher;
import com.dodola.pull.model.DuitangInfo;
import com.dodola.pull.waterfall.widget.ScaleImageView;
import com.example.mytest1.RecordAssist;
import com.example.tabexample.Ad_WebView;
import com.example.tabexample.ApkEntity_Center;
import com.example.tabexample.HotNeeds_Data;
import com.example.tabexample.Menu_needs;
import com.example.tabexample.Menu_skill;
import com.example.tabexample.MyAdapter_Center;
import com.example.tabexample.MyGridView;
import com.example.tabexample.R;
import com.example.tabexample.SearchShopActivity;
import com.imooc.needs_list_activity.Needs_Detial_MainActivity;
import com.imooc.needs_list_activity.Needs_MainActivity;
import com.imooc.schoolname.AbstractSpinerAdapter;
import com.imooc.schoolname.SpinerPopWindow;
import com.imooc.skill_list_activity.GoodsDetial_MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.maxwin.view.MainXListView;

/**
 * Acts as its own click listener, as the list's load-more listener and as the school dropdown's
 * item listener; onClick dispatches by view id.
 */
public class FragmentAt extends Fragment implements View.OnClickListener,MainXListView.MainIXListViewListener,AbstractSpinerAdapter.IOnItemSelectListener{
	
	View view;
	private View mRootView;
	private FrameLayout LeftFL;                     //左侧按钮的父级Fl
	private FrameLayout RightFL;                    //右侧按钮的父级Fl
	private ImageView Leftvi;                       //左侧按钮的图片
	private ImageView Rightvi;                      //右侧按钮的图片
	
	private TextView mTView;
	private ImageButton mBtnDropDown;
	
	private SpinerPopWindow mSpinerPopWindow;
	private boolean loggedIn;		//判断是否登录
	
	private LinearLayout text1;                              //悬浮框的内容
	private LinearLayout text2;
	private LinearLayout text3;
	private LinearLayout text4;
	private LinearLayout text5;
	private LinearLayout text6;
	private ImageView Searchbtn;
	
	private MainXListView mAdapterView = null;
	private StaggeredAdapter mAdapter = null;
	private int currentPage = 0;
	/**
	 * Placeholder task that is never executed: a new AsyncTask reports PENDING, so the first
	 * AddItemToContainer passes its RUNNING check and replaces it with a task built from the real
	 * fetcher and adapter.
	 */
	ContentTask1 task = new ContentTask1(this.mImageFetcher,mAdapterView,mAdapter,this.mcontext,2);
	private ImageFetcher mImageFetcher;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();       //ImageLoader
	private Menu_skill menu_skill_fl;
	private Menu_needs menu_needs_fl;
	
	private WebView myWebView;
	Button btn;
	Context mcontext;
	
	private MyGridView gridView;                     //热门需求
	private ArrayList<ApkEntity_Center> apk_list_hotneeds;
	private MyAdapter_Center adapter_Center;
	private HotNeeds_Data hotNeeds_Data;
	
	private String url;
	
	private String schoolName;
	
	private List<String> nameList = new ArrayList<String>();
	
	/**
	 * Shared count of skill entries already appended; ContentTask1 sends it with each request and
	 * adds each batch size to it, and creating a FragmentAt resets it to 0.
	 */
	public static int alerde_read = 0;
	
	/**
	 * Package-private; the stored context is later overwritten with getActivity() in onCreateView.
	 */
	FragmentAt(Context context)
    {
		mcontext = context;
		alerde_read = 0;
    }
	
	//系统重建界面时用这个无参构造，上下文在onCreateView里取所在的Activity
	public FragmentAt()
	{
		this(null);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mcontext = getActivity();
		view = inflater.inflate(R.layout.fragment_at, container, false);
		
		//判断是否登录，是的话获取学校
		loggedIn = isLoggedIn();
		// iniView reads loggedIn to pick the school, so the login check must come first; iniView
		// also assigns mAdapterView, which the next two calls need.
		iniView();
		//设置上拉加载
		mAdapterView.setPullLoadEnable(true);
		mAdapterView.setXListViewListener(this);
		
				// 初始化ImageWorker
		mImageFetcher = new ImageFetcher(mcontext, 100);
		mImageFetcher.setLoadingImage(R.drawable.empty_photo);

				// 初始化适配器
		mAdapter = new StaggeredAdapter(mcontext, mAdapterView);
		// mImageFetcher and mAdapter must both exist before the first AddItemToContainer below,
		// because ContentTask1 captures them in its constructor.
		mImageFetcher.setExitTasksEarly(false);
		mAdapterView.setAdapter(mAdapter);
		//运行方法载入图片到瀑布
		AddItemToContainer(currentPage, 2);
		clickleftBtn();                      //一进来就加载左侧界面
		return view;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		try {
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 控件创建及初始化
	 */
	public void iniView(){
		// The lookups need view to be inflated already, so this runs from onCreateView after
		// inflate.
		LeftFL = (FrameLayout)view.findViewById(R.id.fenlei_left_fl);
		LeftFL.setOnClickListener(this);
		RightFL = (FrameLayout)view.findViewById(R.id.fenlei_right_fl);
		RightFL.setOnClickListener(this);
		Leftvi = (ImageView)view.findViewById(R.id.fenlei_left_img);
		Rightvi = (ImageView)view.findViewById(R.id.fenlei_right_img);
		
		//获取侧滑栏中的SharedPreferences中的schoolName
		String userschool = mcontext.getSharedPreferences("testSP",
				Context.MODE_PRIVATE).getString("schoolName", "");
		System.out.println("是否登入："+loggedIn);
		// Without login the saved preference is ignored and a fixed default school is shown;
		// onResume applies the same rule.
		if(loggedIn!=true){
			userschool = "大连科技学院";
			System.out.println("学校是："+userschool);
		}
		
		//当前学校
				mTView=(TextView)view.findViewById(R.id.School_txt);
				mTView.setText(userschool);
				mTView.setOnClickListener(this);
				
				// The dropdown choices come from a string array resource; their order in nameList
				// gives the positions that setSchool later receives.
				String[] names = getResources().getStringArray(R.array.dalianschoolitem);
				for (int i = 0; i < names.length; i++) {
					nameList.add(names[i]);}
				mSpinerPopWindow = new SpinerPopWindow(mcontext);              
				mSpinerPopWindow.refreshData(nameList, 0);                 
				mSpinerPopWindow.setItemListener(this);
		
		//悬浮框
		text1=(LinearLayout)view.findViewById(R.id.more_window_local1);
		text2=(LinearLayout)view.findViewById(R.id.more_window_online1);
		text3=(LinearLayout)view.findViewById(R.id.more_window_delete1);
		text4=(LinearLayout)view.findViewById(R.id.more_window_collect1);
		text5=(LinearLayout)view.findViewById(R.id.more_window_auto1);
		text6=(LinearLayout)view.findViewById(R.id.more_window_external1);
		
		text1.setOnClickListener(this);
		text2.setOnClickListener(this);
		text3.setOnClickListener(this);
		text4.setOnClickListener(this);
		text5.setOnClickListener(this);
		text6.setOnClickListener(this);
		
		//放大镜
		Searchbtn=(ImageView)view.findViewById(R.id.iv_search);
		Searchbtn.setOnClickListener(searchbtnEvent);
		
		//瀑布流布局
		mAdapterView = (MainXListView) view.findViewById(R.id.Skill_Main_List);
		
		
		//热门需求
		gridView = (MyGridView) view.findViewById(R.id.grid_view);
		gridView.setOnItemClickListener(listener);
		apk_list_hotneeds = new ArrayList<ApkEntity_Center>();
		adapter_Center = new MyAdapter_Center(mcontext,apk_list_hotneeds);
		// The grid's click listener reads apk_list_hotneeds by the clicked position, so it relies
		// on this being the same list the adapter displays.
		hotNeeds_Data = new HotNeeds_Data(mcontext, adapter_Center);
		hotNeeds_Data.setData(apk_list_hotneeds);
		gridView.setAdapter(adapter_Center);
		
		
		//图片轮播
		myWebView = (WebView) view.findViewById(R.id.webview1);
		myWebView.setOnClickListener(this);
		myWebView.getSettings().setJavaScriptEnabled(true);
		// The slider page lives under the server base address; its scheme, host and port decide
		// which links stay inside the WebView.
		String url = RecordAssist.currentIP+"slider/";
		final Uri sliderUri = Uri.parse(url);
		myWebView.requestFocus();
		myWebView.getSettings().setSupportZoom(true);
		myWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		myWebView.getSettings().setBuiltInZoomControls(true);
		myWebView.setClickable(true);
		// Exposes JsInterface to page scripts under the name AndroidWebView, so the slider's
		// script can call showInfoFromJs.
		myWebView.addJavascriptInterface(new JsInterface(mcontext) , "AndroidWebView");
		myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		myWebView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.out.println("跳的URL ="+url);
				Uri target = Uri.parse(url);
				if (sliderUri.getScheme().equalsIgnoreCase(target.getScheme())
						&& sliderUri.getHost().equalsIgnoreCase(target.getHost())
						&& sliderUri.getPort() == target.getPort()) {
					view.loadUrl(url);
					return true;
				}
				try {
					// Any other link goes to whatever app handles ACTION_VIEW; if none exists, the
					// exception is only logged and the tap does nothing.
					startActivity(new Intent(Intent.ACTION_VIEW, target));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				// Both branches return true, so the WebView never loads a link on its own here.
				return true;
	        }});
		myWebView.loadUrl(url);
	}
	
	@Override
	public void onClick(View v) {
		// Each category tile opens a list screen and passes the category key and the title in the
		// extras "category" and "categorytxt".
		switch(v.getId()){
		case R.id.more_window_local1:
        {
            Intent intent = new Intent();
            intent.setClass(mcontext, PullToRefreshSampleActivity.class);
          //吧它的类别标识传过去，这样就知道是跳转到哪个Fragment界面去了
            intent.putExtra("category", "xianzhi");
            //把标题传过去
        	intent.putExtra("categorytxt", "秀闲置");
            this.startActivity(intent);
            break;
        }
		case R.id.more_window_online1:
        {
            Intent intent = new Intent();
            intent.setClass(mcontext, PullToRefreshSampleActivity.class);
            //吧它的类别标识传过去，这样就知道是跳转到哪个Fragment界面去了
            intent.putExtra("category", "xingqu");
            //把标题传过去
        	intent.putExtra("categorytxt", "秀兴趣");
            this.startActivity(intent);
            break;
        }
		case R.id.more_window_delete1:
        {
            Intent intent = new Intent();
            intent.setClass(mcontext, PullToRefreshSampleActivity.class);
            //吧它的类别标识传过去，这样就知道是跳转到哪个Fragment界面去了
            intent.putExtra("category", "keyu");
            //把标题传过去
        	intent.putExtra("categorytxt", "秀课余");
            this.startActivity(intent);
            break;
        }
		case R.id.more_window_collect1:
        {
            // Two of the needs categories start for a result, with request codes 1 and 2; the
            // third starts without one.
            Intent intent = new Intent(mcontext, Needs_MainActivity.class);
            //传category进去是为了判断分类标签
            intent.putExtra("category", "SHSS");
            //传categorytxt进去是为了展示标题内容，也就是它的名称
        	intent.putExtra("categorytxt", "生活琐事");
            //需要返回时，发送的值
        	startActivityForResult(intent, 1);
            break;
        }
		case R.id.more_window_auto1:
        {
            Intent intent = new Intent(mcontext, Needs_MainActivity.class);
            //传category进去是为了判断分类标签
            intent.putExtra("category", "GYGS");
            //传categorytxt进去是为了展示标题内容，也就是它的名称
        	intent.putExtra("categorytxt", "光阴故事");
            //需要返回时，发送的值
        	startActivityForResult(intent, 2);
            break;
        }
		case R.id.more_window_external1:
        {
            Intent intent = new Intent();
            intent.setClass(mcontext, Needs_MainActivity.class);
            //吧它的类别标识传过去，这样就知道是跳转到哪个Fragment界面去了
            intent.putExtra("category", "GQQZ");
            //把标题传过去
        	intent.putExtra("categorytxt", "感情求助");
            this.startActivity(intent);
            break;
        }
		case R.id.School_txt:
			// The text is read right after the dropdown opens, before any choice, so schoolName
			// holds the school shown at tap time. A later pick updates it through onItemClick and
			// setSchool, and once it is set onResume keeps showing it.
			showSpinWindow();
			//取得文本框里的内容
			schoolName = mTView.getText().toString();
			System.out.println("点击后的文本："+schoolName);
			break;
		case R.id.fenlei_left_fl:    //切换左侧的内容
			clickleftBtn();
			break;
		case R.id.fenlei_right_fl:     //切换右侧的内容
			clickrightBtn();
			break;
		default:
			break;
		}
	}
	
	 /**
     * 切换到左侧的技能菜单
     */
    private void clickleftBtn(){
    	// A new Menu_skill is created on each switch, so the child fragment's state does not carry
    	// over; replace drops whatever clickrightBtn put in the same container.
    	menu_skill_fl =new Menu_skill(mcontext);
    	FragmentManager fragmentManager = getChildFragmentManager();         //管理Fragement
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();  //开始一个Fragement事务
        fragmentTransaction.replace(R.id.fenlei_frame_content, menu_skill_fl);          //用menu_skill_fl替换fenlei_frame_content中的内容
        fragmentTransaction.commit();                                            //提交一个事务
        // Both tab methods set the left and right selected states as opposite pairs, so only one
        // tab looks active.
        LeftFL.setSelected(true);                                              //左侧按钮选中
        Leftvi.setSelected(true);
        RightFL.setSelected(false);
        Rightvi.setSelected(false);
    }
    private void clickrightBtn(){
    	menu_needs_fl = new Menu_needs(mcontext);
    	FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fenlei_frame_content, menu_needs_fl);
        fragmentTransaction.commit();
        LeftFL.setSelected(false);
        Leftvi.setSelected(false);
        RightFL.setSelected(true);                                             //右侧按钮选中
        Rightvi.setSelected(true);
    }
	
	
	/********************************* 初始化图片填充 ********************************/
		/**
		 * 加载新的图片
		 *
		 * @param pageindex
		 *            页数
		 */
		private void AddItemToContainer(int pageindex, int type) {
			// Guards against overlapping loads: a new request starts only when the current task is
			// not running. An AsyncTask can execute only once, so a fresh ContentTask1 is built
			// each time from the current fetcher and adapter.
			if (task.getStatus() != AsyncTask.Status.RUNNING) {
				String url = "http://www.duitang.com/album/1733789/masn/p/"
						+ pageindex + "/24/";
				Log.d("MainActivity", "current url:" + url);
				task = new ContentTask1(mImageFetcher, mAdapterView,
						mAdapter, mcontext, type);
				task.execute(url);
			}
		}
		
		/**
		 * 继承BaseAdapter，用于图片显示
		 *
		 */
		public class StaggeredAdapter extends BaseAdapter {
			/**
			 * Backing list in display order: addItemLast appends, addItemTop prepends, and getView
			 * reads by position.
			 */
			private LinkedList<DuitangInfo> mInfos;
			private MainXListView mListView;
			private Context mContext;

			public StaggeredAdapter(Context context, MainXListView realListView) {
				mContext = context;
				mInfos = new LinkedList<DuitangInfo>();
				mListView = realListView;
			}

			/**
			 * 获取某一位置数据项的ID，始终为0
			 */
			@Override
			public long getItemId(int arg0) {
				return 0;
			}

			/**
			 * 获取数据适配器中数据的个数
			 *
			 * @return 数据个数
			 */
			@Override
			public int getCount() {
				return mInfos.size();
			}

			/**
			 * 获取某一位置的数据
			 *
			 * @param position
			 *            索引值
			 * @return 索引为position的数据项
			 */
			@Override
			public Object getItem(int position) {
				return mInfos.get(position);
			}

			/**
			 * 添加后部内容
			 *
			 * @param datas
			 *            内容列表
			 */
			public void addItemLast(List<DuitangInfo> datas) {
				mInfos.addAll(datas);
			}

			/**
			 * 添加前部内容
			 *
			 * @param datas
			 *            内容列表
			 */
			public void addItemTop(List<DuitangInfo> datas) {
				// Each item is pushed to the front, so the batch ends up reversed: adding [a, b]
				// to [c] gives [b, a, c].
				for (DuitangInfo info : datas) {
					mInfos.addFirst(info);
				}
			}

			/**
			 * 获取每个视图的样式
			 *
			 * @param position
			 *            视图索引号
			 * @param convertView
			 *            缓存
			 * @param parent
			 *            父节点
			 * @return 索引为position的视图项
			 */
			@SuppressWarnings("static-access")
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final DuitangInfo duitangInfo = mInfos.get(position);
				// Rows are recycled: only a newly inflated row gets a ViewHolder stored as its
				// tag, and every bind refills all fields from the item at position.
				if (convertView == null) {
					// 载入布局
					LayoutInflater inflater = LayoutInflater.from(parent
							.getContext());
					convertView = inflater
							.inflate(R.layout.ceshi, null);
					final ViewHolder holder = new ViewHolder();
					holder.UserheardImg=(CircleImageView) convertView.findViewById(R.id.SkillUserhead);
					holder.SkillName=(TextView) convertView.findViewById(R.id.Skill_Name);
					holder.SkillPic=(ScaleImageView) convertView.findViewById(R.id.Skill_Pic);
					holder.SkillShowTime=(TextView) convertView.findViewById(R.id.ShowSkill_Time);
					holder.SkillPrice=(TextView) convertView.findViewById(R.id.Skill_Price);
					convertView.setTag(holder);
				}

				final ViewHolder holder = (ViewHolder) convertView.getTag();
				holder.id = duitangInfo.getAlbid();
				holder.UserheardImg.setImageBitmap(duitangInfo.getSkills_userhead());
				holder.SkillName.setText(duitangInfo.getSkill_name());
				// ContentTask1 sets the height to 650 or 1174 by alternating index; the size is
				// set on the ScaleImageView before its picture loads.
				holder.SkillPic.setImageWidth(duitangInfo.getWidth());
				holder.SkillPic.setImageHeight(duitangInfo.getHeight());
				holder.SkillShowTime.setText(duitangInfo.getSkills_showtime());
				holder.SkillPrice.setText(duitangInfo.getSkill_price());
				// ImageFetcher loads the picture from the full URL (server base plus relative
				// path) into the recycled view.
				mImageFetcher.loadImage(duitangInfo.getIsrc(), holder.SkillPic);
				
				// The listener is replaced on each bind, so it captures the current row's item
				// rather than the item the recycled view showed earlier.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String userid = duitangInfo.getUserID().toString();
						String id = String.valueOf(duitangInfo.getSkill_id());
						Intent intent=new Intent(mcontext,GoodsDetial_MainActivity.class);
						intent.putExtra("UserID", userid);
						intent.putExtra("ID", id);
						startActivityForResult(intent, 1);
					}
				});

				return convertView;
			}

			class ViewHolder {
				ScaleImageView SkillPic; 
				TextView SkillName,SkillPrice,SkillShowTime;
				String id;
				String UserID;
				CircleImageView UserheardImg;
			}
		}
		
		/**
		 * 上提加载更多接口
		 */
		@Override
		public void MainonLoadMore() {
			// Pre-increment: onCreateView loads page 0, and each pull-up then asks for page 1, 2
			// and so on.
			AddItemToContainer(++currentPage, 2);
			
		}

		private void setSchool(int pos)
		{
			// Positions outside nameList are ignored. A valid pick updates the label,
			// RecordAssist.schoolName (read by ContentTask1 for the next request) and schoolName
			// (kept by onResume).
			if (pos >= 0 && pos < nameList.size())
			{
				String value = nameList.get(pos);
				mTView.setText(value);
				RecordAssist.schoolName = mTView.getText().toString();
				schoolName = value;
			}
		}
		
		/**
		 * 显示选择学校的下拉框
		 */
		private void showSpinWindow()
		{
			Log.e("", "showSpinWindow");
			mSpinerPopWindow.showAsDropDown(mTView);
		}
		
		@Override
		public void onItemClick(int pos) {
			setSchool(pos);		
		}
		
		/**
		 * 热门需求的Item点击监听
		 * 
		 */
		private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes the list shared with adapter_Center; the item's user id and
				// need id are passed to the detail screen.
				ApkEntity_Center apkEntity_Center = apk_list_hotneeds.get(position);
				String Userid = apkEntity_Center.getUserid();
				String ID = apkEntity_Center.getHotneeds_id();
				Intent intent=new Intent(mcontext,Needs_Detial_MainActivity.class);
				intent.putExtra("UserID", Userid);
				intent.putExtra("ID", ID);
				startActivityForResult(intent, 1);
			}
		};
		
		/**
		 * 搜索按钮点击监听
		 * 
		 */
		private View.OnClickListener searchbtnEvent = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(mcontext,SearchShopActivity.class);
				startActivityForResult(i,0);
			}
		};

		private class JsInterface{
			private Context mContext;
			public JsInterface(Context c){
				mContext = c;
			}
			
			@JavascriptInterface
			public void showInfoFromJs(String name , String type , String id,String userid){
				System.out.println("name:"+name);
				System.out.println("type:"+type);
				System.out.println("id:"+id);
				// A non-null name is taken as an ad URL and opened in Ad_WebView. Otherwise type
				// picks the target: "jn" opens a skill detail, "xq" opens a need detail, and any
				// other type does nothing.
				if(name!=null){
					Toast.makeText(mContext, "即将跳转到广告页", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(mcontext, Ad_WebView.class);
					//需要跟Activity传递id等参数，通过intent的putExtra()方法传递。
					intent.putExtra("url" , name);
					startActivity(intent);                                  //启动activity
				}else{
					
					if(type.equals("jn")){
						Intent intent=new Intent(mcontext,GoodsDetial_MainActivity.class);
						//作者id
						intent.putExtra("UserID", userid);
						//技能id
						intent.putExtra("ID", id);
						// FLAG_ACTIVITY_CLEAR_TOP reuses an instance of the detail activity
						// already in the task and closes the activities above it, rather than
						// stacking another copy.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						}
					if (type.equals("xq")) {
						Intent intent=new Intent(mcontext,Needs_Detial_MainActivity.class);
						//作者id
						intent.putExtra("UserID", userid);
						//需求id
						intent.putExtra("ID", id);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivityForResult(intent, 0);
					}
				}
					
			}
		}
		
		@Override
		public void onResume() {
			super.onResume();
			//回来时重新判断是否登录（可能刚在登录界面登录过）
			loggedIn = isLoggedIn();
			//获取侧滑栏中的SharedPreferences中的schoolName
			String userschool = mcontext.getSharedPreferences("testSP",
					Context.MODE_PRIVATE).getString("schoolName", "");
			if(loggedIn!=true){
				userschool = "大连科技学院";
				System.out.println("学校是："+userschool);
			}
			//在下拉框里选过学校的，回来时仍是所选的学校
			if(schoolName!=null){
				userschool = schoolName;
			}
			// Precedence: a dropdown pick wins, then the saved school if logged in, else the
			// default. The result is also published to RecordAssist.schoolName for later requests.
			mTView.setText(userschool);
			RecordAssist.schoolName = mTView.getText().toString();
		}
		
		/**
		 * 获取是否登录
		 * login_state的值等于"yes"时返回true
		 */
		public boolean isLoggedIn(){
			// A missing login_state falls back to the empty string, so a fresh install counts as
			// logged out.
			return mcontext.getSharedPreferences("testSP",Context.MODE_PRIVATE).getString("login_state", "").equals("yes");
		}

}
