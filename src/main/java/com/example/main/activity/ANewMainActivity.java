/*
 * Hosts four bottom tabs in one frame, plus the + button that opens the publish pop-up. onCreate
 * loads saved login data. When the saved state is "yes", it wires the unread-message dot and opens
 * or reuses the chat connection, then restores tab fragments by tag and selects the first tab.
 * setTabSelection hides every existing fragment and adds or shows the chosen one in one
 * transaction, so each tab keeps its state. The pop-up's buttons route to the three publishing
 * screens, or to login when the saved state is not "yes".
 */
package com.example.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.issueskill.IssueNeeds_Activity;
import com.example.issueskill.IssueSkill_Activity;
import com.example.mytest1.ClientSocket;
import com.example.mytest1.NoticeCla;
import com.example.mytest1.RecordAssist;
import com.example.tabexample.IssueFeeling_activity;
import com.example.tabexample.R;
import com.example.tabexample.XuanFu;
import com.imooc.chat.Chat_MainActivity;
import com.wellelor.wechatdemo.wxapi.LoginInfo;
import com.wellelor.wechatdemo.wxapi.WXEntryActivity;

/**
 * 主界面：底部四个标签（首页、心情、消息、我的）和中间的+发布按钮
 */
public class ANewMainActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Set in onCreate to the most recently created instance, which lets code outside this class
	 * reach the screen statically.
	 */
	public static ANewMainActivity instance;

	private FragmentAt fragmentAt;             //首页
	private FragmentAuth fragmentAuth;         //心情
	private FragmentMore fragmentMore;         //消息
	private FragmentSpace fragmentSpace;       //我的

	private ImageView image_at, image_auth, image_more, image_space;
	private XuanFu xuanFu;                     //+号弹出的发布框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newactivity_main);
		instance = this;
		//读取保存的登录信息
		new LoginInfo(this).ReadInfo();
		//登录后连接聊天服务器，收到新消息时显示消息标签上的小红点
		if (getSharedPreferences("testSP", 0).getString("login_state", "").equals("yes")) {
			// These are set before the socket below is created or told to log in.
			NoticeCla.cont = getApplicationContext();
			NoticeCla.chatImageView = (ImageView) findViewById(R.id.newchats);
			// An existing socket is kept and sent the login line again, so returning to this
			// screen does not open a second connection.
			if (Chat_MainActivity.clientSocket == null) Chat_MainActivity.clientSocket = new ClientSocket();
			else Chat_MainActivity.clientSocket.SendData("Login№" + RecordAssist.id); //已有连接时换成当前用户
		}

		initView();
		//界面被系统重建时，已恢复的标签页接着用，不再另加一份
		fragmentAt = (FragmentAt) getSupportFragmentManager().findFragmentByTag("at");
		fragmentAuth = (FragmentAuth) getSupportFragmentManager().findFragmentByTag("auth");
		fragmentMore = (FragmentMore) getSupportFragmentManager().findFragmentByTag("more");
		fragmentSpace = (FragmentSpace) getSupportFragmentManager().findFragmentByTag("space");
		//一进来显示首页
		setTabSelection(0);
	}

	private void initView() {
		image_at = (ImageView) findViewById(R.id.image_at);
		image_auth = (ImageView) findViewById(R.id.image_auth);
		image_more = (ImageView) findViewById(R.id.image_more);
		image_space = (ImageView) findViewById(R.id.image_space);
		findViewById(R.id.layout_at).setOnClickListener(this);
		findViewById(R.id.layout_auth).setOnClickListener(this);
		findViewById(R.id.layout_more).setOnClickListener(this);
		findViewById(R.id.layout_space).setOnClickListener(this);
		findViewById(R.id.plus_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_at:
			setTabSelection(0);
			break;
		case R.id.layout_auth:
			setTabSelection(1);
			break;
		case R.id.layout_more:
			setTabSelection(2);
			break;
		case R.id.layout_space:
			setTabSelection(3);
			break;
		case R.id.plus_btn:
			// A new pop-up is built on each press, and itemsOnClick dismisses whichever one the
			// field holds last.
			xuanFu = new XuanFu(this, itemsOnClick);
			//在底部显示
			xuanFu.showAtLocation((View) findViewById(R.id.NewMain_Rel), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * 切换标签：每个Fragment只添加一次，之后只显示或隐藏
	 */
	private void setTabSelection(int index) {
		image_at.setSelected(index == 0);
		image_auth.setSelected(index == 1);
		image_more.setSelected(index == 2);
		image_space.setSelected(index == 3);
		// Hiding every non-null fragment first leaves only the chosen tab visible after commit.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (fragmentAt != null) transaction.hide(fragmentAt);
		if (fragmentAuth != null) transaction.hide(fragmentAuth);
		if (fragmentMore != null) transaction.hide(fragmentMore);
		if (fragmentSpace != null) transaction.hide(fragmentSpace);
		switch (index) {
		case 0:
			if (fragmentAt == null) {
				fragmentAt = new FragmentAt(this);
				transaction.add(R.id.frame_content, fragmentAt, "at");
			} else {
				transaction.show(fragmentAt);
			}
			break;
		case 1:
			if (fragmentAuth == null) {
				fragmentAuth = new FragmentAuth(this, this);
				transaction.add(R.id.frame_content, fragmentAuth, "auth");
			} else {
				transaction.show(fragmentAuth);
			}
			break;
		case 2:
			findViewById(R.id.newchats).setVisibility(View.GONE); //打开消息标签，小红点消失
			// Clearing chatnew along with hiding the dot keeps the flag and the view in step.
			NoticeCla.chatnew = false;
			if (fragmentMore == null) {
				fragmentMore = new FragmentMore(this, this);
				transaction.add(R.id.frame_content, fragmentMore, "more");
			} else {
				transaction.show(fragmentMore);
			}
			break;
		// The default branch covers index 3 and any other value, and all of them select the fourth
		// tab.
		default:
			if (fragmentSpace == null) {
				fragmentSpace = new FragmentSpace(this, this);
				transaction.add(R.id.frame_content, fragmentSpace, "space");
			} else {
				transaction.show(fragmentSpace);
			}
			break;
		}
		// commit schedules the transaction, which runs after this method returns.
		transaction.commit();
	}

	/**
	 * 发布框里三个按钮的监听，没登录时先去登录
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The pop-up is dismissed before anything else, including the login redirect.
			xuanFu.dismiss();
			Class<?> target;
			switch (v.getId()) {
			case R.id.more_window_local:            //发布需求
				target = IssueNeeds_Activity.class;
				break;
			case R.id.more_window_online:           //发布技能
				target = IssueSkill_Activity.class;
				break;
			// The default branch catches every other button id, so any third button opens
			// IssueFeeling_activity.
			default:                                //发表心情
				target = IssueFeeling_activity.class;
				break;
			}
			// Login is checked after the target is chosen, so a user who is not logged in goes to
			// WXEntryActivity whichever button was pressed. MODE_PRIVATE is 0, the same mode
			// onCreate reads with.
			if (!getSharedPreferences("testSP", Context.MODE_PRIVATE).getString("login_state", "").equals("yes")) {
				Toast.makeText(ANewMainActivity.this, "请先登入", Toast.LENGTH_SHORT).show();
				target = WXEntryActivity.class;
			}
			startActivity(new Intent(ANewMainActivity.this, target));
		}
	};
}
