/*
 * Posts one status-bar notification that opens ANewMainActivity, then reveals a chat indicator
 * image. The static cont and chatImageView must be assigned before use. The constructor
 * dereferences cont and NoticeMessage dereferences chatImageView, so either being null throws
 * NullPointerException.
 */
package com.example.mytest1;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.example.main.activity.ANewMainActivity;
import com.example.tabexample.R;

public class NoticeCla {
	public static Context cont;
	/**
	 * Reset to false by each construction and set to true after every posted notification.
	 */
	public static boolean chatnew;
	private NotificationManager mNotificationManager;
	public static ImageView chatImageView;
	
	public NoticeCla(){
		mNotificationManager =
	            (NotificationManager) cont.getSystemService(Context.NOTIFICATION_SERVICE);
		chatnew=false;
	};
	@SuppressLint("NewApi")
	public void NoticeMessage(){

	       // A fixed id means each new notification replaces the previous one instead of stacking.
	       int mNotificationId = 1;
	        //通知消息
	        Notification.Builder bulder= new Notification.Builder(cont);

	        bulder.setDefaults(Notification.DEFAULT_VIBRATE);
	        bulder.setDefaults(Notification.DEFAULT_SOUND);//后一次设置覆盖前一次，最终为默认声音
	        bulder.setAutoCancel(true);//点击后取消


	        bulder.setSmallIcon(R.drawable.ic_launcher);//设置通知图标
	        bulder.setContentTitle("秀起来");//设置通知标题
	        bulder.setContentText("你有新的消息，请注意查收！");//设置通知内容


	        //指定页面
	        Intent resultIntent = new Intent(cont, ANewMainActivity.class);  
	        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  
	        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
	        // SINGLE_TOP reuses the activity if it is already on top.
	        PendingIntent pendingIntent = PendingIntent.getActivity(cont.getApplicationContext(), 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

	        //设置通知的意图
	        bulder.setContentIntent(pendingIntent);

	        mNotificationManager.notify(mNotificationId, bulder.build());
	        chatnew=true;
	        System.out.println("chatnew的值是多少："+chatnew);
	        //在主线程里改变控件
	        chatImageView.post(new Runnable() {
	        	public void run() {
	        		// Posting the change to the view lets NoticeMessage itself be called off the
	        		// main thread.
	        		chatImageView.setVisibility(View.VISIBLE);
	        	}
	        });
	        System.out.println("是否是空："+chatImageView);
	        
		
	} 

}
