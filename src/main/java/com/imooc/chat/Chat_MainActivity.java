/*
 * Chat screen for one conversation. On creation it rebuilds the history from that user's
 * preferences file, then polls the shared socket's received list every second: a Timer task posts
 * to a main-thread Handler. Sending writes a Talk command through the static clientSocket and
 * records the message with addChat, which updates the list and appends to the file. read_list is
 * static, so a received message shown in one chat screen is not added again in a later one.
 */
package com.imooc.chat;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mytest1.ClientSocket;
import com.example.mytest1.RecordAssist;
import com.example.tabexample.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Chat with one user (extras "UserID" and "tab03username"). Messages are kept in the preferences
 * file named after that user's ID, and received ones are taken from ClientSocket.message_list.
 */
public class Chat_MainActivity extends Activity implements OnClickListener {
	// 应用唯一的聊天连接，由主界面或消息服务创建（已有时用当前用户重新登录）
	public static ClientSocket clientSocket;
	// 已经显示并保存过的收到的消息
	private static List<ClientSocket.UserMessage> read_list = new ArrayList<ClientSocket.UserMessage>();
	private Context mContext;
	private TextView chatfromname;
	private ListView listView;
	private EditText input_sms;
	private String userID;
	private Bitmap fromhead;
	private ArrayList<ChatMsg> chat_list = new ArrayList<ChatMsg>();
	private ChatAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_main);
		mContext = this;
		userID = getIntent().getStringExtra("UserID");

		chatfromname = (TextView) findViewById(R.id.chatfromname);
		chatfromname.setText(getIntent().getCharSequenceExtra("tab03username"));
		findViewById(R.id.Chatfrom_head).setOnClickListener(this);
		findViewById(R.id.send_sms).setOnClickListener(this);
		input_sms = (EditText) findViewById(R.id.input_sms);
		listView = (ListView) findViewById(R.id.message_chat_listview);

		// 对方头像：先读保存的头像文件，没有时读聊天列表存的 chathead
		fromhead = BitmapFactory.decodeFile("/sdcard/xiuqilai/userhead/Image-" + userID + ".jpg");
		if (fromhead == null) {
			byte[] imageb = Base64.decode(getSharedPreferences("testSP", MODE_PRIVATE).getString("chathead", ""), Base64.DEFAULT);
			fromhead = BitmapFactory.decodeByteArray(imageb, 0, imageb.length);
		}

		// 以前的聊天记录，键为 "<n>to" 或 "<n>from"，值为 "时间№内容"
		SharedPreferences sharedPreferences = getSharedPreferences(userID, MODE_PRIVATE);
		Map<String, ?> map = sharedPreferences.getAll();
		// Keys run from 1 to n with one entry per message, so the entry count gives n; each index
		// is tried as "<i>from" first, otherwise as "<i>to". For example, with 1to, 2from and 3to
		// stored, i=2 finds 2from and marks it as received.
		for (int i = 1; i <= map.size(); i++) {
			ChatMsg msg = new ChatMsg();
			msg.from = map.containsKey(i + "from");
			String info = (String) map.get(i + (msg.from ? "from" : "to"));
			// The time is everything before the first №, and the content is all that follows it,
			// even if it holds another №.
			msg.time = info.substring(0, info.indexOf("№"));
			msg.content = info.substring(info.indexOf("№") + 1);
			chat_list.add(msg);
		}
		adapter = new ChatAdapter();
		listView.setAdapter(adapter);
		// This picks up messages that arrived before the screen opened; the adapter must already
		// exist, because addChat notifies it.
		readMessage();

		// 每秒检查一次是否收到该用户的新消息
		timer.schedule(task, 1000, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Chatfrom_head:
			finish();
			break;
		case R.id.send_sms:
			String content = input_sms.getText().toString();
			if (content.equals("")) {
				Toast.makeText(mContext, "不能发送空消息", Toast.LENGTH_SHORT).show();
				break;
			}
			// Fields are joined with № in this order: command, target user, text, own id, own
			// name.
			clientSocket.SendData("Talk№" + userID + "№" + content + "№" + RecordAssist.id + "№" + RecordAssist.sociaName);
			addChat("to", content);
			input_sms.setText("");
			break;
		default:
			break;
		}
	}

	/** Shows the messages of this user not shown yet and keeps them. */
	private void readMessage() {
		for (int i = 0; i < ClientSocket.message_list.size(); i++) {
			ClientSocket.UserMessage um = ClientSocket.message_list.get(i);
			// TargetID is compared as text with this screen's user; the read_list check means each
			// received message is added only once.
			if (String.valueOf(um.TargetID).equals(userID) && !read_list.contains(um)) {
				read_list.add(um);
				addChat("from", um.TargetContent);
			}
		}
	}

	/** Adds a message to the screen and to the user's file, the way FragmentMore.AddChatListInfo keys it. */
	private void addChat(String key, String content) {
		ChatMsg msg = new ChatMsg();
		msg.from = key.equals("from");
		msg.time = new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(System.currentTimeMillis()));
		msg.content = content;
		chat_list.add(msg);
		adapter.notifyDataSetChanged();

		SharedPreferences sharedPreferences = getSharedPreferences(userID, MODE_PRIVATE);
		// The next index is the entry count plus one, which keeps keys 1 to n without gaps; with 4
		// stored messages, this one is saved as "5to" or "5from".
		int i = sharedPreferences.getAll().size() + 1;
		sharedPreferences.edit().putString(String.valueOf(i) + key, msg.time + "№" + content).commit();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				readMessage();
			}
			super.handleMessage(msg);
		}
	};

	Timer timer = new Timer();
	/**
	 * The task runs on the Timer's own thread, so it only posts what=1, and the Handler runs
	 * readMessage on the main thread, where the list and adapter may be changed.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};

	@Override
	protected void onDestroy() {
		// Stopping the timer ends the polling, so nothing is posted to a finished screen.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * from is true for received messages and false for sent ones.
	 */
	class ChatMsg {
		boolean from;
		String time;
		String content;
	}

	class ChatAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return chat_list.size();
		}

		@Override
		public Object getItem(int position) {
			return chat_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// No holder is kept, so every bind looks the views up again; both containers are set
			// each time because a recycled row may still show the other side.
			ChatMsg msg = chat_list.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_lv_item, null);
			}
			// 收到的显示在左边，发出的显示在右边
			((TextView) convertView.findViewById(R.id.chat_time)).setText(msg.time);
			convertView.findViewById(R.id.chart_from_container).setVisibility(msg.from ? View.VISIBLE : View.GONE);
			convertView.findViewById(R.id.chart_to_container).setVisibility(msg.from ? View.GONE : View.VISIBLE);
			((ImageView) convertView.findViewById(R.id.chatfrom_icon)).setImageBitmap(fromhead);
			((ImageView) convertView.findViewById(R.id.chatto_icon)).setImageBitmap(RecordAssist.picture);
			((TextView) convertView.findViewById(msg.from ? R.id.chatfrom_content : R.id.chatto_content)).setText(msg.content);
			return convertView;
		}
	}
}
