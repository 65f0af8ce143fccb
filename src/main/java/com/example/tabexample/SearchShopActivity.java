package com.example.tabexample;

import android.app.Activity;

public class SearchShopActivity extends Activity {
}
