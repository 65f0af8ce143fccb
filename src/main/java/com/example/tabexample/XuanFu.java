/*
 * Builds a full-width popup from the center_music_more_window layout that animates with the
 * AnimBottom style. Three text options all report to one OnClickListener passed in by the caller.
 * The close image dismisses the popup, and a release above the center_more_pop_dialog panel
 * dismisses it too. Everything is configured in the constructor, and showing the popup is left to
 * the caller.
 */
package com.example.tabexample;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class XuanFu extends PopupWindow{  
     
    private View mMenuView; 
    private TextView Xuqiu_btn,Jineng_btn,Issue_feeling; 
    private ImageView close_btn;

     
    /**
     * The shared listener receives the clicked TextView, so it has to tell the three options apart
     * itself.
     */
    public XuanFu(Activity context,OnClickListener itemsOnClick){  
        super(context);  
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        mMenuView = inflater.inflate(R.layout.center_music_more_window, null);  
        Xuqiu_btn = (TextView)mMenuView.findViewById(R.id.more_window_local);
        Jineng_btn = (TextView)mMenuView.findViewById(R.id.more_window_online); 
        Issue_feeling = (TextView)mMenuView.findViewById(R.id.more_window_Issuefeeling); 
        close_btn = (ImageView) mMenuView.findViewById(R.id.center_music_window_close);

        close_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
		
			 dismiss();
			}
		});

        Xuqiu_btn.setOnClickListener(itemsOnClick);  
        Jineng_btn.setOnClickListener(itemsOnClick);
        Issue_feeling.setOnClickListener(itemsOnClick);
       
        this.dismiss();
        //设置弹出窗体的View  
        this.setContentView(mMenuView);  
        //设置弹出窗体的宽  
        this.setWidth(LayoutParams.MATCH_PARENT);  
        //设置弹出窗体的高  
        this.setHeight(LayoutParams.WRAP_CONTENT);  
        //设置弹出窗体可点击  
        this.setFocusable(true);  
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明  
        ColorDrawable dw = new ColorDrawable(0xb0000000);  
        //设置弹出窗体的背景  
        this.setBackgroundDrawable(dw);  
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框  
        mMenuView.setOnTouchListener(new OnTouchListener() {  
             
            @Override
            public boolean onTouch(View v, MotionEvent event) {  
                     
                // Compares the touch y on the root view with the panel's getTop value: with the
                // panel top at 300, a release at y 120 closes the popup, while a release at 450
                // leaves it open.
                int height = mMenuView.findViewById(R.id.center_more_pop_dialog).getTop();  
                int y=(int) event.getY();  
                if(event.getAction()==MotionEvent.ACTION_UP){  
                    if(y<height){  
                        dismiss();  
                    }  
                }                 
                // Returning true consumes every touch on the root, including the down event, so
                // the later ACTION_UP is still delivered here.
                return true;  
            }  
        });  
         
    }  
  
}
