/*
 * Billing stand-in: replaces the payment service's client, which cannot be had here. It takes no
 * money and always answers unpaid (resultStatus 6001, the payer left), unless a test has itself
 * called setPaidForTest(true); then it answers paid (resultStatus 9000). Nothing in the app sets it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean paid;

	public PayTask(Activity activity) {
	}

	/** For tests only: what the next payments are answered. */
	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	/** Answers in the service's form: resultStatus={..};memo={..};result={..}. */
	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={未支付};result={}";
	}
}
