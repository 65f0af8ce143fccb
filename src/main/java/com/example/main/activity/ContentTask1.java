/*
 * Runs a background load of skill entries for the staggered list in FragmentAt. doInBackground
 * calls parseNewsJSON, which sends an "InitializeLoad" request carrying the current school and the
 * read counters, then returns an empty list; onPostExecute appends that empty list when the type
 * is 2. The real entries arrive later in mHandler, which turns each returned skill into a
 * DuitangInfo, appends the batch to the adapter and raises FragmentAt.alerde_read.
 */
package com.example.main.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.dodola.pull.example.android.bitmapfun.util.ImageFetcher;
import com.dodola.pull.model.DuitangInfo;
import com.example.mytest1.DataToJson;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Skill;
import com.example.mytest1.Show_UserInfo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.maxwin.view.MainXListView;

/**
 * apk内容获取类
 *
 */
public class ContentTask1 extends AsyncTask<String, Integer, List<DuitangInfo>> {
	private Context mContext;
	private ImageFetcher mImageFetcher;
	private int mType = 1;

	private FragmentAt.StaggeredAdapter mAdapter;
	private MainXListView mAdapterView;
	ReadRecord rrReadRecord = new ReadRecord();
	
	/**
	 * Base address put in front of each relative picture path; it is read once when the task is
	 * built, so a later change to RecordAssist.currentIP only affects new tasks.
	 */
	private String imageip = RecordAssist.currentIP;

	public ContentTask1(ImageFetcher mImageFetcher, MainXListView mAdapterView,
			FragmentAt.StaggeredAdapter mAdapter, Context context, int type) {
		this.mImageFetcher = mImageFetcher;
		this.mAdapterView = mAdapterView;
		this.mAdapter = mAdapter;
		this.mContext = context;
		this.mType = type;
	}

	/**
	 * Reusable buffer for one reply batch: mHandler fills it, hands it to the adapter, then clears
	 * it.
	 */
	private List<DuitangInfo> apk_list = new ArrayList<DuitangInfo>();

	// 后台运行的子线程
	@Override
	protected List<DuitangInfo> doInBackground(String... params) {
		List<DuitangInfo> newsList = null;
		try {
			String url = params[0];
			newsList = parseNewsJSON(url);

		} catch (IOException e) {
			e.printStackTrace();
		}
		return newsList;
	}

	// 这里的result就是上面doInBackground执行后的返回值，所以这里是List<DuitangInfo>
	// 结束上拉加载状态并追加数据

	protected void onPostExecute(List<DuitangInfo> result) {
		// Only type 2 ends the list's load-more state here; the list parseNewsJSON returns is
		// empty, so the visible rows come from mHandler instead.
		if (mType == 2) {
			mAdapterView.stopLoadMore();
			mAdapter.addItemLast(result);
			mAdapter.notifyDataSetChanged();
		}
	}

	protected void onPreExecute() {

	}

	/**
	 * 向服务器发送初始加载请求，返回的数据由mHandler处理
	 * 
	 * @param url 请求地址
	 * @return 空的DuitangInfo列表
	 * @throws IOException
	 */
	public List<DuitangInfo> parseNewsJSON(String url) throws IOException {
		// 实体类List
		List<DuitangInfo> duitangs = new ArrayList<DuitangInfo>();
		rrReadRecord = new ReadRecord();
		// 新建user的List
		List<Show_UserInfo> list_sui = new ArrayList<Show_UserInfo>();
		Show_UserInfo sui = new Show_UserInfo();
		sui.setSchoolName(RecordAssist.schoolName);
		list_sui.add(sui);
		// 新建数据上传类
		ShowTransmission st = new ShowTransmission();
		st.setUser_list(list_sui);
		st.setAction("InitializeLoad");
		// Sends how many entries have been appended so far (the shared FragmentAt.alerde_read) and
		// the fixed 6 from ReadRecord.
		st.setExtra_int1(FragmentAt.alerde_read);
		st.setExtra_int2(rrReadRecord.read_mount);
		st.setIsReLoad(true);
		try {
			// 调用类，将数据对象转换为JSON格式
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);
			// 调用传送类，传递数据给服务器
			SendDataToServer sdts = new SendDataToServer();
			ShowTransmission result_st = new ShowTransmission();
			// The reply is delivered to mHandler rather than returned, which is why duitangs is
			// still empty when returned below.
			sdts.Send(result_st, result, mHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return duitangs;
	}

	/**
	 * 处理服务器返回的数据并更新列表
	 * 
	 */

	Handler mHandler = new Handler() {
		// The no-argument Handler binds to the Looper of the thread that builds the task;
		// FragmentAt builds tasks on the UI thread, so this method may update the adapter. Expects
		// msg.obj to be a ShowTransmission whose user_list pairs with skill_list index by index.
		public void handleMessage(android.os.Message msg) {
			ShowTransmission newST = (ShowTransmission) msg.obj;
			System.out.println("最热技能列表下的数量：" + newST.getSkill_list().size());
			for(int i = 0;i<newST.getSkill_list().size();i++){
				DuitangInfo newsInfo1 = new DuitangInfo();
				newsInfo1.setUserID(String.valueOf(newST.getSkill_list().get(i).getId()));  //用户ID
				newsInfo1.setSkills_userhead(newST.getUser_list().get(i).getHeadPortrait().getBitmap_list().get(0));  //用户头像
				newsInfo1.setSkill_name(newST.getSkill_list().get(i).getSkillname());
				SimpleDateFormat sdr=new SimpleDateFormat("MM-dd HH:mm");       //设 置发 表时 间的 格式
				// Pubdate must be a numeric string of epoch milliseconds; a non-numeric value
				// throws NumberFormatException.
				long lcc = Long.valueOf(newST.getSkill_list().get(i).getPubdate());    //将得到 的Long 类型 的时间 赋给 long类 型的 lcc
				Date date =new Date(lcc);									//将得到的Long类型的时间转换成Date类型的时间
				newsInfo1.setSkills_showtime(sdr.format(date));   //发布时间
				newsInfo1.setSkill_price(newST.getSkill_list().get(i).getSkillprice()+"元");
				newsInfo1.setSkill_id(newST.getSkill_list().get(i).getSkillid());
				//根据奇偶数设置显示的item高度
				if(i%2==0){newsInfo1.setHeight(650);}
				else{newsInfo1.setHeight(1174);}
				//拿到图片相对路径
				String[] skillpic = newST.getSkill_list().get(i).getPicture().getPath().split("№");
				// Only the first №-separated path is used: a path "a.jpg№b.jpg" yields imageip +
				// "a.jpg".
				newsInfo1.setIsrc(imageip+skillpic[0]);
				apk_list.add(newsInfo1);
			}
			// addItemLast copies the entries into the adapter's own LinkedList, so clearing
			// apk_list afterwards leaves the shown rows intact.
			mAdapter.addItemLast(apk_list);
			mAdapter.notifyDataSetChanged();
			FragmentAt.alerde_read+=newST.getSkill_list().size();
			apk_list.clear();
		}
	};
	/**
	 * Holds the fixed count 6 sent as extra_int2; parseNewsJSON builds a fresh instance on each
	 * call, so the value sent does not change.
	 */
	private class ReadRecord {
		public int read_mount = 6;
	}

}
