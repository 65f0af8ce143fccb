package com.imooc.skill_list_activity;

import android.app.Activity;

public class GoodsDetial_MainActivity extends Activity {
	public static void simulateKey(final int KeyCode) {
	}
}
