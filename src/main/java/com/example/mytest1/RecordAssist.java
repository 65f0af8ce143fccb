/*
 * Static, process-wide holder for a user's profile fields and the server base URL, read directly
 * by other classes.
 */
package com.example.mytest1;

import android.graphics.Bitmap;

public final class RecordAssist {
	public static Bitmap picture;
	public static int id;
	public static String account,password, account_state, login_state; 
	public static String sociaName, schoolName, major, grade, gender, selfIntro, cellPhone, constellation;
	public static int age, admire, complain;
	/**
	 * Callers append paths to this value directly, so it must end with a slash.
	 */
	public static String currentIP = System.getProperty("server.url", "http://203.0.113.10/");
	public static int alerde_read = 0;
	public static int read_mount=6;
}
