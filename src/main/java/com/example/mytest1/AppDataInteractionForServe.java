/*
 * Keeps a server URL in a field, and SendData builds an HttpPost for it and returns true.
 */
package com.example.mytest1;

import org.apache.http.client.methods.HttpPost;

/* 
	此模块主要是作为网络请求的功能采用http连接获取数据，
	或将用户信息传送给服务器
*/
public class AppDataInteractionForServe
{
	String url = "";//这边保存要请求的服务器地址
	
	public boolean SendData()
	{
		HttpPost request = new HttpPost(url);
		return true;
	}
	
}
