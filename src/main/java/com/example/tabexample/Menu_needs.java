/*
 * Fragment holding seven category tiles for needs. onCreateView inflates the layout and wires each
 * tile to onClick. onClick opens Needs_MainActivity with the tile's category code under "category"
 * and its display name under "categorytxt". Every tile uses request code 1, so the opened screen
 * can tell the category apart only by these extras.
 */
package com.example.tabexample;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.imooc.needs_list_activity.Needs_MainActivity;

public class Menu_needs extends Fragment implements View.OnClickListener
{
	View view;
	private LinearLayout SHSS;
	private LinearLayout DSCJ;
	private LinearLayout GYGS;
	private LinearLayout XWQS;
	private LinearLayout PGWD;
	private LinearLayout GQQZ;
	private LinearLayout QTXS;
	/**
	 * Replaced by the host activity in onCreateView, so the constructor's value is not used after
	 * the view is created.
	 */
	Context mcontext;
	/**
	 * The no-argument constructor forwards null here.
	 */
	public Menu_needs(Context context)
	{
		mcontext=context;
	}
	//首页碎片被系统重建时，它的这个子碎片用无参构造重建，上下文在onCreateView里取所在的Activity
	public Menu_needs()
	{
		this(null);
	}
	 @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) 
	 {
		// The host activity is used in place of any constructor context; the Intents built in
		// onClick depend on this value.
		mcontext = getActivity();
		view = inflater.inflate(R.layout.hoscroll_needs, container, false);
		this.initView();
		return view;
     }  
	
	/**
	 * Must run after the layout is inflated, since every lookup goes through view. A missing id
	 * would make its setOnClickListener call throw.
	 */
	public void initView()
	{
		SHSS=(LinearLayout)view.findViewById(R.id.shss);
		SHSS.setOnClickListener(this);
		DSCJ=(LinearLayout)view.findViewById(R.id.dscj);
		DSCJ.setOnClickListener(this);
		GYGS=(LinearLayout)view.findViewById(R.id.gygs);
		GYGS.setOnClickListener(this);
		XWQS=(LinearLayout)view.findViewById(R.id.xwqs);
		XWQS.setOnClickListener(this);
		PGWD=(LinearLayout)view.findViewById(R.id.pgwd);
		PGWD.setOnClickListener(this);
		GQQZ=(LinearLayout)view.findViewById(R.id.gqqz);
		GQQZ.setOnClickListener(this);
		QTXS=(LinearLayout)view.findViewById(R.id.qtxs);
		QTXS.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
			case R.id.shss:
			{
				// For example, tapping the shss tile sends category "SHSS" with the label 生活琐事.
				Intent intent=new Intent(mcontext, Needs_MainActivity.class);
				intent.putExtra("category", "SHSS");
				intent.putExtra("categorytxt", "生活琐事");
				
				// Started from the fragment, so the result is delivered to this fragment's
				// onActivityResult.
				startActivityForResult(intent, 1);
				break;
			}
			
			case R.id.dscj:
			{
				Intent intent=new Intent(mcontext, Needs_MainActivity.class);
				intent.putExtra("category", "DSCJ");
				intent.putExtra("categorytxt", "大神赐教");
				startActivityForResult(intent, 1);
				break;
			}
			
			case R.id.gygs:
			{
				Intent intent=new Intent(mcontext, Needs_MainActivity.class);
				intent.putExtra("category", "GYGS");
				intent.putExtra("categorytxt", "光阴故事");
				startActivityForResult(intent, 1);
				break;
			}
			
			case R.id.xwqs:
			{
				Intent intent=new Intent(mcontext, Needs_MainActivity.class);
				intent.putExtra("category", "XWQS");
				intent.putExtra("categorytxt", "寻物启事");
				startActivityForResult(intent, 1);
				break;
			}
			
			case R.id.pgwd:
			{
				Intent intent=new Intent(mcontext, Needs_MainActivity.class);
				intent.putExtra("category", "PQWD");
				intent.putExtra("categorytxt", "刨根问底");
				startActivityForResult(intent, 1);
				break;
			}
			case R.id.gqqz:
			{
				Intent intent=new Intent(mcontext, Needs_MainActivity.class);
				intent.putExtra("category", "GQQZ");
				intent.putExtra("categorytxt", "感情求助");
				startActivityForResult(intent, 1);
				break;
			}
			case R.id.qtxs:
			{
				Intent intent=new Intent(mcontext, Needs_MainActivity.class);
				intent.putExtra("category", "QTXS");
				intent.putExtra("categorytxt", "其他悬赏");
				startActivityForResult(intent, 1);
				break;
			}
		}
		
	}
}
