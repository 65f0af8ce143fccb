/*
 * Reads and writes string values in SharedPreferences files through the Context passed to the
 * constructor, which every method uses. Writes go through a mode switch that accepts only
 * "private". A separate "ShowOneLife_versions" file holds a "versions" key: ASP_WriteVersion
 * writes it, and IsFirstInstall reads it.
 */
package com.example.mytest1;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/*
	该类主要的功能是用于与Android手机的SavedPreferences
	进行交互，即读写操作
*/

public class AppSharedPreferences extends Activity
{
	//构造方法，也就是初始化方法
	Context content;
	public AppSharedPreferences(Context mcontent)
	{
		this.content = mcontent;
	}
	
	//设置SharedPreferences的基础方法，主要包括读写操作
	public boolean ASP_WriteContent(String Data_key,String Data_value,
				String filemodel,String FileName)
	{
		// Stays false unless the "private" branch completes, so an unknown mode or any exception
		// makes the write return false.
		boolean CheckState = false;//通过访问结果的状态，来判断该操作是成功还是失败
		try
		{
			// Only "private" is handled. For example, "public" falls to default and nothing is
			// written.
			switch(filemodel)
			{
				case "private" :
					{
						//获取SharedPreferences对象
						SharedPreferences appData =content.
						getSharedPreferences( FileName,Context.MODE_PRIVATE);
						//添加数据
						SharedPreferences.Editor editor = appData.edit();
						// commit() writes synchronously; its own boolean result is ignored, and
						// CheckState is set regardless.
						editor.putString(Data_key, Data_value);
						//将数据写入实际的SharedPreferences文件中
						editor.commit();
						//合法访问
						CheckState = true;
						
						break;
					}
				default:
						break;
			}
	
		}
		catch(Exception e)
		{
		}
		return CheckState;
	}
	/**
	 * Reads with Data_key and FileName only, always in private mode, and returns an empty string
	 * when the key is absent.
	 */
	public String ASP_ReadContent(String Data_key,String Data_value,
				String filemodel,String FileName)
	{
		//获取SharedPreferences对象并读取数据
		return content.getSharedPreferences(FileName,Context.MODE_PRIVATE)
				.getString(Data_key,"");
	}
	//判断该软件安装后是否第一次运行
	public boolean IsFirstInstall()
	{
		//第一次运行
		if(content.getSharedPreferences("ShowOneLife_versions", MODE_PRIVATE)
					.getString("versions","")  
			==	
		"")
		{
			return true;//只要没有该文件就是第一次安装
		}
		else
			return false;
	}

	//写入版本号
	public boolean ASP_WriteVersion()
	{
		// Writes into the same file and key that IsFirstInstall reads.
		String versions = "1.0";
		//获取SharedPreferences对象
		SharedPreferences appData =content.
		getSharedPreferences("ShowOneLife_versions",Context.MODE_PRIVATE);
						//添加数据
		SharedPreferences.Editor editor = appData.edit();
		editor.putString("versions", versions);
		//将数据写入实际的SharedPreferences文件中
		editor.commit();
		//合法访问
		return true;
	}

}
