package com.imooc.chat;

import android.app.Activity;

public class Chat_MainActivity extends Activity {
}
