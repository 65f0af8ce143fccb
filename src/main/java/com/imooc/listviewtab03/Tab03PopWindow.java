/*
 * Builds a full-width drop-down menu from the pop_dialog layout with one clickable row,
 * clearchat_lly, whose clicks go to the listener the caller passes in. The window is focusable,
 * animates with MyDialogStyleTop and has a transparent background. A touch listener on the
 * inflated root closes it.
 */
package com.imooc.listviewtab03;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.tabexample.R;

/*
 * chat客户端弹出菜单类 
 */
public class Tab03PopWindow extends PopupWindow {

	private View mMenuView;
	private LinearLayout Clearchat;
	

	public Tab03PopWindow(Activity context, View.OnClickListener itemsOnClick){
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_dialog, null);

		Clearchat = (LinearLayout) mMenuView.findViewById(R.id.clearchat_lly);
		

		// 设置按钮监听
		Clearchat.setOnClickListener(itemsOnClick);
		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.MyDialogStyleTop);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent));
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// On ACTION_UP the window closes when the touch's y, measured in the root view, is
				// greater than the top offset of Chat_pop_dialog_layout: with a top of 40, a
				// release at y 120 dismisses and one at y 10 does not. Returning true consumes
				// every touch, including down and move events.
				int height = mMenuView.findViewById(R.id.Chat_pop_dialog_layout)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y > height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}
}
