package com.example.main.activity;

import android.support.v4.app.FragmentActivity;

public class ANewMainActivity extends FragmentActivity {
	public static ANewMainActivity instance;
}
