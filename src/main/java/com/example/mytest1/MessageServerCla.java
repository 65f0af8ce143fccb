package com.example.mytest1;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MessageServerCla extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
