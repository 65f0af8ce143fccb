package com.imooc.skill_list_activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

/**
 * 把订单交给支付服务并等它的结果；结果码9000表示支付成功，这时ScaleSucceed为true。
 */
public class PayActivity {
	public boolean ScaleSucceed;// 是否支付成功
	private Context mContext;
	private Activity mActivity;
	private String orderInfo;// 订单信息

	public PayActivity(Context context, Activity activity, String orderInfo, String userID, String needID, int type, String price, String outTradeNo) {
		this.mContext = context;
		this.mActivity = activity;
		this.orderInfo = orderInfo;
	}

	public void pay(View v) {
		// 支付结果形如 resultStatus={9000};memo={...};result={...}
		String result = new PayTask(mActivity).pay(orderInfo);
		ScaleSucceed = result.startsWith("resultStatus={9000}");
		if (!ScaleSucceed) {
			Toast.makeText(mContext, "支付未完成", Toast.LENGTH_SHORT).show();
		}
	}
}
