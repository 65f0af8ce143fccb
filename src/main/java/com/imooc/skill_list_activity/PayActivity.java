package com.imooc.skill_list_activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class PayActivity {
	public boolean ScaleSucceed;

	public PayActivity(Context context, Activity activity, String orderInfo, String userID, String needID, int type, String price, String outTradeNo) {
	}
	public void pay(View v) {
	}
}
