/*
 * Posts one form request to the server handler and delivers the parsed reply through an Android
 * Handler. Send builds the form, then a new thread executes the request. That thread converts a
 * 200 response with JsonToData and sends the result as Message.obj.
 */
package com.example.mytest1;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class SendDataToServer {


	String result;
	public ShowTransmission ST1;
	String url = RecordAssist.currentIP+"ShowA_Handler.ashx";
	/**
	 * Built once per instance from RecordAssist.currentIP at construction. Each Send replaces its
	 * body.
	 */
	HttpPost httpPost = new HttpPost(url);
	//发送请求，结果通过Handler返回
	public boolean Send(final ShowTransmission ST, String unit, final Handler handler)
	{
		ST1 = ST;
		List<NameValuePair>param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("Unit", unit));
		if(unit.contains("№"))
		{
			param.add(new BasicNameValuePair("GetOrSet", "true")); 
		}
		else
		{
			param.add(new BasicNameValuePair("GetOrSet", "false")); 
		}
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(param, "UTF-8"));
			Thread SendDataThread = new Thread(){
				public void run(){
					try {
						HttpResponse httpresponse = new DefaultHttpClient().execute(httpPost);//请求服务器
						System.out.println("这是输出："+httpresponse.getStatusLine().getStatusCode());
						// On any other status, or on an exception, no message is sent, so the
						// handler receives nothing.
						if(httpresponse.getStatusLine().getStatusCode() == 200)
						{
							result = EntityUtils.toString(httpresponse.getEntity());
							result=result.replaceAll("\r", "");
							JsonToData jtd = new JsonToData();
							Message message = Message.obtain();
							// obj is null when toChange fails to parse the body.
							message.obj = jtd.toChange(result);
							handler.sendMessage(message);
						}
					} catch (Exception e) {
						Log.i("信息在这里",e.toString());
					}
				}
			};
			SendDataThread.start();
			
		} catch (Exception e1) {
			Log.i("信息在这里",e1.toString());
		}
		// Returns true even when building the request fails, so the value says nothing about the
		// outcome.
		return true;
		
	}
}
