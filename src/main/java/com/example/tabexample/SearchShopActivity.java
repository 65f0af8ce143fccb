/*
 * Search screen that keeps one of three category rows selected at a time and sends the trimmed
 * keyword to a results screen chosen by that category. onClick routes every tap: category rows go
 * through selectClass, the delete icon clears the field, and the search link runs search. initView
 * has to run before any tap. It wires the listeners and marks the skills row selected, matching
 * the initial SelectStyle.
 */
package com.example.tabexample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.imooc.search.SearchResult_Activity;
import com.imooc.search.SearchResult_byName;

/**
 * 搜索页：选择技能、需求或用户，输入关键字后搜索。技能和需求交给 SearchResult_Activity
 * （"SelectStyle" 为 "Skills"/"Needs"），用户交给 SearchResult_byName，关键字放在 "SQLcontent"。
 */
public class SearchShopActivity extends Activity implements View.OnClickListener {
	private LinearLayout Skill_Class_Ly;
	private LinearLayout Needs_Class_Ly;
	private LinearLayout Username_Class_Ly;
	private EditText et_search;
	private ImageView iv_delete_search;
	private TextView tv_search;
	//当前选中的类别："Skills"、"Needs" 或 "Users"
	private String SelectStyle = "Skills";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);
		initView();
	}

	public void initView()
	{
		Skill_Class_Ly = (LinearLayout) findViewById(R.id.Skill_Class_Ly);
		Needs_Class_Ly = (LinearLayout) findViewById(R.id.Needs_Class_Ly);
		Username_Class_Ly = (LinearLayout) findViewById(R.id.Username_Class_Ly);
		et_search = (EditText) findViewById(R.id.et_search);
		iv_delete_search = (ImageView) findViewById(R.id.iv_delete_search);
		tv_search = (TextView) findViewById(R.id.tv_search);
		Skill_Class_Ly.setOnClickListener(this);
		Needs_Class_Ly.setOnClickListener(this);
		Username_Class_Ly.setOnClickListener(this);
		iv_delete_search.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		//默认搜索技能
		Skill_Class_Ly.setSelected(true);
	}

	//选中一个类别，其余的取消选中
	private void selectClass(String style, View v)
	{
		SelectStyle = style;
		// Comparing the tapped view with each row leaves exactly one row in the selected state,
		// and the field always names that row's category.
		Skill_Class_Ly.setSelected(v == Skill_Class_Ly);
		Needs_Class_Ly.setSelected(v == Needs_Class_Ly);
		Username_Class_Ly.setSelected(v == Username_Class_Ly);
	}

	//搜索
	private void search()
	{
		// Trimming first means input of only spaces counts as empty and is refused with a toast;
		// for example "  " becomes "".
		String content = et_search.getText().toString().trim();
		if (content.equals("")) {
			Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent;
		// Users go to the by-name results screen, which gets only the keyword; skills and needs
		// share one screen that also receives the category.
		if (SelectStyle.equals("Users")) {
			intent = new Intent(this, SearchResult_byName.class);
		} else {
			intent = new Intent(this, SearchResult_Activity.class);
			intent.putExtra("SelectStyle", SelectStyle);
		}
		intent.putExtra("SQLcontent", content);
		startActivity(intent);
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.Skill_Class_Ly:
			selectClass("Skills", v);
			break;
		case R.id.Needs_Class_Ly:
			selectClass("Needs", v);
			break;
		case R.id.Username_Class_Ly:
			selectClass("Users", v);
			break;
		case R.id.iv_delete_search:
			et_search.setText("");
			break;
		case R.id.tv_search:
			search();
			break;
		default:
			break;
		}
	}
}
