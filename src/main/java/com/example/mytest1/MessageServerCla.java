/*
 * Unbound service whose onCreate loads saved login data and records the app context in NoticeCla.
 * It then opens the chat connection or, if one exists, sends the login line again with the current
 * id.
 */
package com.example.mytest1;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.imooc.chat.Chat_MainActivity;
import com.wellelor.wechatdemo.wxapi.LoginInfo;

/*
 * 后台消息服务：读出保存的登录信息后连接聊天服务器
 */
public class MessageServerCla extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 开机后 RecordAssist.id 还是空的，先读出保存的登录信息
		new LoginInfo(this).ReadInfo();
		NoticeCla.cont = getApplicationContext();
		if (Chat_MainActivity.clientSocket == null) Chat_MainActivity.clientSocket = new ClientSocket();
		else Chat_MainActivity.clientSocket.SendData("Login№" + RecordAssist.id);
	}
}
