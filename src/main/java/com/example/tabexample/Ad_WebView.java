package com.example.tabexample;

import android.app.Activity;

public class Ad_WebView extends Activity {
}
