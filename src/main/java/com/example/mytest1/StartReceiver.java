/*
 * On each broadcast it receives, it starts a repeating timer. Every four minutes the timer checks
 * connectivity and a saved login flag. When both pass, it starts MessageServerCla as a service.
 */
package com.example.mytest1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Timer;
import java.util.TimerTask;

public class StartReceiver extends BroadcastReceiver {
	/**
	 * Set on each onReceive so the timer task can still reach a Context after onReceive returns; a
	 * later broadcast overwrites it for every running task.
	 */
	private Context mcontext;
	@Override
	public void onReceive(Context context, Intent intent) {
		mcontext=context;
		Timer timer = new Timer();
		// The first run comes 240000 ms (four minutes) after scheduling and then repeats every
		// 240000 ms on the timer's own thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				ConnectivityManager cm=(ConnectivityManager) mcontext
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info=cm.getActiveNetworkInfo();
				// The service starts only when there is an active network and it is available.
				if (info!=null && info.isAvailable()) {
					SharedPreferences sP=mcontext.getSharedPreferences("testSP", Context.MODE_PRIVATE);
					// Reads "login_state" from the "testSP" preferences; a missing key yields "",
					// which fails the check, so only a stored "yes" starts the service.
					if (sP.getString("login_state", "").equals("yes")) {
						Intent service=new Intent(mcontext, MessageServerCla.class);	
					    mcontext.startService(service);	
					}			
				}
				
			}
		}, 240000 ,240000);
	}
}
