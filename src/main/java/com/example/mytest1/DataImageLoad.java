package com.example.mytest1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one picture from the server. Callers run it off the main thread.
 */
public class DataImageLoad {
	/**
	 * GETs the url and decodes the body. Returns null when the fetch fails or nothing decodes, so a
	 * missing picture shows as none.
	 */
	public static Bitmap getHttpBitmap(String url){
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
}
