/*
 * Loads pages of needs entries from the server into the list shown by MyAdapterNeeds. MainSetDate
 * starts over and LoadMoreSetDate continues. Both build a ShowTransmission with action
 * Get_DesiredLoad, the school name, a category label, an offset and a count, and send it as JSON.
 * Each send gets its own reply handler from replyTo, which forwards the reply to mHandler only if
 * the paging record it was sent under is still current. mHandler turns the reply into entries,
 * appends them, advances the offset and dismisses the progress dialog.
 */
package com.imooc.needs_list_activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.mytest1.DataToJson;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Desired;
import com.example.mytest1.Show_UserInfo;
import com.imooc.listviewtab02.Tab02XListView;
import com.waitload.MyProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Needs_Data implements Tab02XListView.IXListViewListener
{
	/**
	 * The list that replies are appended to; each load call points it at the caller's list.
	 */
	ArrayList<ApkEntityNeeds> entity_list;
	private Context mContext;
	private MyAdapterNeeds myAdapterNeeds;
	private MyProgressDialog dialog;
	/**
	 * The current paging record; MainSetDate replaces it, and its identity is what replyTo
	 * compares to drop stale replies.
	 */
	ReadRecord rrReadRecord;
	/**
	 * 参数：context上下文、Adapter适配器、WaittingDialog进度条
	 */
	public Needs_Data(Context context, MyAdapterNeeds myAdapterNeeds,
			MyProgressDialog dialog)
	{
		mContext = context;
		this.myAdapterNeeds = myAdapterNeeds;
		this.dialog = dialog;
		rrReadRecord = new ReadRecord();
	}
	
	public void setDate(ArrayList<ApkEntityNeeds> apk_list,String Category)
	{
		//设置数据集
		MainSetDate(apk_list,Category);
	}
	
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Reply entry i pairs desired_list item i with user_list item i and uses only the
			// first bitmap of each avatar and picture list. A reply therefore needs lists of
			// matching length with at least one bitmap each, or an IndexOutOfBoundsException is
			// thrown.
			ShowTransmission newST = (ShowTransmission) msg.obj;
			for (int i = 0; i < newST.getDesired_list().size(); i++)
			{
				ApkEntityNeeds entity = new ApkEntityNeeds();
				// 解析出数据

				//信息的Id与需求人的Id
				entity.setUserID(String.valueOf(newST.getDesired_list().get(i).getId()));
				entity.setID(String.valueOf(newST.getDesired_list().get(i).getDesiredid()));
				//需求人的头像、名称
				entity.setneeds_userhead(newST.getUser_list().get(i).getHeadPortrait().getBitmap_list().get(0));
				entity.setneeds_username(newST.getUser_list().get(i).getSociaName());

				//信息悬赏的价格、标题、热销的数量、已购人数、图片信息、发布时间
				entity.setneeds_price(newST.getDesired_list().get(i).getDesiredprice().toString());
				entity.setneeds_content(newST.getDesired_list().get(i).getDesiredname());
				entity.setneeds_shoppednum(newST.getDesired_list().get(i).getDesiredType());
				entity.setneeds_picshow(newST.getDesired_list().get(i).getDesiredpicture().getBitmap_list().get(0));
				entity.setneeds_hotnum("");
				SimpleDateFormat format= new SimpleDateFormat ("MM-dd HH:mm");  
				Date date = new Date(newST.getDesired_list().get(i).getDesiredpubdate());
				entity.setneeds_time(format.format(date));
				
				// 将其加入到集合中
				entity_list.add(entity);
			}

			// 更新显示
			myAdapterNeeds.notifyDataSetChanged();
			// The offset grows by the number of entries received: a fresh load returning 6 gives
			// 6, and a following load-more returning 4 gives 10.
			rrReadRecord.alerde_read += newST.getDesired_list().size();
			dialog.dismiss();
		}
	};

	/**
	 * Fresh load: clears the caller's list and resets paging to offset 0 and 6 items. Replies
	 * append into this same list object; replies to requests sent before it are dropped.
	 */
	public void MainSetDate(ArrayList<ApkEntityNeeds> apk_list, String Category)
	{
		// Clearing and notifying first empties the visible list at once, before any reply arrives.
		apk_list.clear();
		myAdapterNeeds.notifyDataSetChanged();
		entity_list = apk_list;
		// Replacing the record object is what invalidates earlier requests, because replyTo
		// compares records by reference, not by their field values.
		rrReadRecord = new ReadRecord();

		// 初始化用户列表、并添加学校的名字
		List<Show_UserInfo> list_sui = new ArrayList<Show_UserInfo>();
		Show_UserInfo sui = new Show_UserInfo();
		sui.setSchoolName(RecordAssist.schoolName);
		list_sui.add(sui);

		// 初始化需求列表、并添加类别
		List<Show_Desired> list_desired = new ArrayList<Show_Desired>();
		Show_Desired sdd = new Show_Desired();

		// Category codes map to the type labels sent in the request. An unmatched code leaves the
		// type unset, and a null Category throws NullPointerException from the String switch.
		switch (Category)
		{
		case "DSCJ":
			sdd.setDesiredType("大神赐教");
			break;
		case "GQQZ":
			sdd.setDesiredType("情感求助");
			break;
		case "GYGS":
			sdd.setDesiredType("光阴故事");
			break;
		case "PQWD":
			sdd.setDesiredType("刨根问底");
			break;
		case "QTXS":
			sdd.setDesiredType("其他悬赏");
			break;
		case "SHSS":
			sdd.setDesiredType("生活琐事");
			break;
		case "XWQS":
			sdd.setDesiredType("寻物启事");
			break;
		}

		list_desired.add(sdd);

		ShowTransmission st = new ShowTransmission();
		st.setUser_list(list_sui);
		st.setDesired_list(list_desired);
		st.setAction("Get_DesiredLoad");
		st.setExtra_int1(rrReadRecord.alerde_read);
		st.setExtra_int2(rrReadRecord.read_mount);
		st.setIsReLoad(true);

		// Any exception while converting or sending is caught with no action, so no reply handler
		// runs for that request.
		try
		{
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);
			SendDataToServer sdts = new SendDataToServer();
			ShowTransmission result_st = new ShowTransmission();
			sdts.Send(result_st, result, replyTo(rrReadRecord));

		} catch (Exception e)
		{

		}
	}
	
	/**
	 * The handler for the reply to a request sent under this paging record: it hands the reply to
	 * mHandler only while no later fresh load has replaced the record.
	 */
	private Handler replyTo(final ReadRecord record)
	{
		return new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// With reference equality, a record replaced by MainSetDate never matches, even if
				// its counts are equal. The reply is handled synchronously by calling
				// mHandler.handleMessage directly rather than posting to mHandler.
				if (record == rrReadRecord)
				{
					mHandler.handleMessage(msg);
				}
			}
		};
	}
	
	/**
	 * 上拉加载：向服务器请求更多数据
	 */
	public void LoadMoreSetDate(ArrayList<ApkEntityNeeds> apk_list,String Category)
	{
		//设置数据集
		entity_list = apk_list;

		// 初始化用户列表、并添加学校的名字
		List<Show_UserInfo> list_sui = new ArrayList<Show_UserInfo>();
		Show_UserInfo sui = new Show_UserInfo();
		sui.setSchoolName(RecordAssist.schoolName);
		list_sui.add(sui);

		// 初始化需求列表、并添加类别
		List<Show_Desired> list_desired = new ArrayList<Show_Desired>();
		Show_Desired sdd = new Show_Desired();

		switch (Category)
		{
		case "DSCJ":
			sdd.setDesiredType("大神赐教");
			break;
		case "GQQZ":
			sdd.setDesiredType("情感求助");
			break;
		case "GYGS":
			sdd.setDesiredType("光阴故事");
			break;
		case "PQWD":
			sdd.setDesiredType("刨根问底");
			break;
		case "QTXS":
			sdd.setDesiredType("其他悬赏");
			break;
		case "SHSS":
			sdd.setDesiredType("生活琐事");
			break;
		case "XWQS":
			sdd.setDesiredType("寻物启事");
			break;
		}

		list_desired.add(sdd);

		ShowTransmission st = new ShowTransmission();
		st.setUser_list(list_sui);
		st.setDesired_list(list_desired);
		st.setAction("Get_DesiredLoad");
		st.setExtra_int1(rrReadRecord.alerde_read);// ==================更新的开始位置======================
		// From here on, each load-more asks for 4 entries, and the record keeps 4 until
		// MainSetDate replaces it with a new one at 6. For example, after a fresh load of 6 this
		// sends offset 6 and count 4.
		rrReadRecord.read_mount = 4;
		st.setExtra_int2(rrReadRecord.read_mount);
		st.setIsReLoad(false);

		try
		{
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);
			SendDataToServer sdts = new SendDataToServer();
			ShowTransmission result_st = new ShowTransmission();
			sdts.Send(result_st, result, replyTo(rrReadRecord));

		} catch (Exception e)
		{

		}
	}
	
	/**
	 * Paging state for one fresh load and the load-mores that follow it; mHandler and
	 * LoadMoreSetDate change its fields in place.
	 */
	private class ReadRecord
	{
		//已经显示了多少条数据
		public int alerde_read = 0;
		
		//每次显示多少条数据
		public int read_mount = 6;
	}
	
	@Override
	public void onRefresh()
	{
		
	}

	@Override
	public void onLoadMore()
	{
		
	}
}
