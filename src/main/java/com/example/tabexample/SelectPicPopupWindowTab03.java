/*
 * Builds a full-width bottom popup from the alert_dialog layout, sliding in with the AnimBottom
 * style over a translucent dark background. The constructor does all the setup, and the caller
 * shows the popup. The delete button does not dismiss the popup itself, so the caller's listener
 * decides whether to close it.
 */
package com.example.tabexample;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

/**
 * Bottom popup with a delete button, which goes to the caller's listener, and a cancel button that
 * only dismisses.
 */
public class SelectPicPopupWindowTab03 extends PopupWindow {

	private View mMenuView;
	private Button btn_take_delete, btn_cancel;

	public SelectPicPopupWindowTab03(Activity context, OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog, null);
		btn_take_delete = (Button) mMenuView.findViewById(R.id.btn_take_delete);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		btn_take_delete.setOnClickListener(itemsOnClick);
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// Being focusable, together with the background drawable, lets the popup take the back key
		// and outside touches so it can be dismissed.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// A release above the buttons dismisses the popup.
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// The top of pop_layout is where the buttons begin inside the content view, so a
				// release at a smaller y is in the dark area above. Returning true consumes every
				// touch on the content.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
					dismiss();
				}
				return true;
			}
		});
	}
}
