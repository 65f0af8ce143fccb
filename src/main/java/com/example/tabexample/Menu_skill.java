/*
 * Presents ten category tiles inside the hoscroll layout and opens PullToRefreshSampleActivity for
 * the tapped one. The fragment inflates its view in onCreateView, where it also takes the host
 * Activity as its context. initview then binds each tile and registers the fragment itself as
 * their single click listener. onClick maps the tile's view id to a category code and a display
 * label and sends both as Intent extras, so the started activity gets only those two strings to
 * decide what to load.
 */
package com.example.tabexample;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dodola.huewu.pla.sample.PullToRefreshSampleActivity;

public class Menu_skill  extends Fragment  implements OnClickListener{

	/**
	 * Root view inflated in onCreateView; initview looks up every tile inside it, so it must be
	 * set before initview runs.
	 */
	View view;
	/**
	 * Tile containers, one per category; the field named Live is bound to R.id.ShenghuoLy rather
	 * than to an id of its own name.
	 */
	private LinearLayout CaiyiLy,Live,Keyu,Ziyuan,Xingqu,Xianzhi,Feitui,Shangye,Huodong,Other;
	/**
	 * Context used as the source of every launch Intent; whatever the constructor stored is
	 * replaced by the host Activity in onCreateView.
	 */
	Context mcontent;
	
	

     public Menu_skill(Context mcontext) {
		
    	 mcontent = mcontext;
	}

     //首页碎片被系统重建时，它的这个子碎片用无参构造重建，上下文在onCreateView里取所在的Activity
     public Menu_skill() {
    	 this(null);
     }







	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		 // Taking the Activity here keeps the context usable for both constructors, since the
		 // no-argument path stores null.
		 mcontent = getActivity();
		 view=inflater.inflate( R.layout.hoscroll,container,false);  
		 initview();
		return view;	
    }








	/**
	 * Each findViewById result is used without a null check, so the hoscroll layout must contain
	 * all ten ids or setOnClickListener throws a NullPointerException.
	 */
	public void initview() {
		CaiyiLy =(LinearLayout) view.findViewById(R.id.CaiyiLy);
		CaiyiLy.setOnClickListener(this);
		Live =(LinearLayout) view.findViewById(R.id.ShenghuoLy);
		Live.setOnClickListener(this);
		Keyu =(LinearLayout) view.findViewById(R.id.KeyuLy);
		Keyu.setOnClickListener(this);
		Ziyuan =(LinearLayout) view.findViewById(R.id.ZiyuanLy);
		Ziyuan.setOnClickListener(this);
		Xingqu =(LinearLayout) view.findViewById(R.id.XingquLy);
		Xingqu.setOnClickListener(this);
		Xianzhi =(LinearLayout) view.findViewById(R.id.XianzhiLy);
		Xianzhi.setOnClickListener(this);
		Feitui =(LinearLayout) view.findViewById(R.id.FeituiLy);
		Feitui.setOnClickListener(this);
		Shangye =(LinearLayout) view.findViewById(R.id.ShangyeLy);
		Shangye.setOnClickListener(this);
		Huodong =(LinearLayout) view.findViewById(R.id.HuodongLy);
		Huodong.setOnClickListener(this);
		Other =(LinearLayout) view.findViewById(R.id.OtherLy);
		Other.setOnClickListener(this);
	}
	
	
	
	@Override
	public void onClick(View v) {
		// Every case builds an explicit Intent the same way and differs only in the two extras;
		// for example a tap on KeyuLy sends category keyu plus its label as categorytxt. Ids that
		// are not tiles fall to default and do nothing.
		switch (v.getId()) {
		 case R.id.CaiyiLy:
			 Intent data = new Intent();
			 // setClass needs a non-null context, which onCreateView has supplied by the time a
			 // click can arrive.
			 data.setClass(mcontent, PullToRefreshSampleActivity.class);
			 data.putExtra("category", "caiyi");
		     data.putExtra("categorytxt", "秀才艺");
			 startActivity(data);
			 break;
			
		 case R.id.ShenghuoLy:
			 Intent shenghuoIntent = new Intent();
			 shenghuoIntent.setClass(mcontent, PullToRefreshSampleActivity.class);
			 shenghuoIntent.putExtra("category", "shenghuo");
			 shenghuoIntent.putExtra("categorytxt", "秀生活");
			 startActivity(shenghuoIntent);
			 break;
		 case R.id.KeyuLy:
			 Intent KeyuIntent = new Intent();
			 KeyuIntent.setClass(mcontent, PullToRefreshSampleActivity.class);
			 KeyuIntent.putExtra("category", "keyu");
			 KeyuIntent.putExtra("categorytxt", "秀课余");
			 startActivity(KeyuIntent);
			 break;
		 case R.id.ZiyuanLy:
			 Intent ZiyuanIntent = new Intent();
			 ZiyuanIntent.setClass(mcontent, PullToRefreshSampleActivity.class);
			 ZiyuanIntent.putExtra("category", "ziyuan");
			 ZiyuanIntent.putExtra("categorytxt", "秀资源");
			 startActivity(ZiyuanIntent);
			 
			 break;
			 
		 case R.id.XingquLy:
			 Intent XingquIntent = new Intent();
			 XingquIntent.setClass(mcontent, PullToRefreshSampleActivity.class);
			 XingquIntent.putExtra("category", "xingqu");
			 XingquIntent.putExtra("categorytxt", "秀兴趣");
			 startActivity(XingquIntent);
			 break;
		 case R.id.XianzhiLy:
			 Intent XianzhiIntent = new Intent();
			 XianzhiIntent.setClass(mcontent, PullToRefreshSampleActivity.class);
			 XianzhiIntent.putExtra("category", "xianzhi");
			 XianzhiIntent.putExtra("categorytxt", "秀闲置");
			 startActivity(XianzhiIntent);
			 break;
		 case R.id.FeituiLy:
			 Intent FeituiIntent = new Intent();
			 FeituiIntent.setClass(mcontent, PullToRefreshSampleActivity.class);
			 FeituiIntent.putExtra("category", "feitui");
			 FeituiIntent.putExtra("categorytxt", "秀飞腿");
			 startActivity(FeituiIntent);
			 break;
		 case R.id.ShangyeLy:
			 Intent ShangyeIntent = new Intent();
			 ShangyeIntent.setClass(mcontent, PullToRefreshSampleActivity.class);
			 ShangyeIntent.putExtra("category", "shangye");
			 ShangyeIntent.putExtra("categorytxt", "秀商业");
			 startActivity(ShangyeIntent);
			 
			 break;
		 case R.id.HuodongLy:
			 Intent HuodongIntent = new Intent();
			 HuodongIntent.setClass(mcontent, PullToRefreshSampleActivity.class);
			 HuodongIntent.putExtra("category", "huodong");
			 HuodongIntent.putExtra("categorytxt", "秀活动");
			 startActivity(HuodongIntent);
			 
			 break;
		 case R.id.OtherLy:
			 Intent OtherIntent = new Intent();
			 OtherIntent.setClass(mcontent, PullToRefreshSampleActivity.class);
			 OtherIntent.putExtra("category", "other");
			 OtherIntent.putExtra("categorytxt", "秀其他");
			 startActivity(OtherIntent);
			 
			 break;
			
		 default:
			break;
			
		}
	}

}
