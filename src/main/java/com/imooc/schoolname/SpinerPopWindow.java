package com.imooc.schoolname;

import android.content.Context;
import android.widget.PopupWindow;

import java.util.List;

public class SpinerPopWindow extends PopupWindow {
	public SpinerPopWindow(Context context) {
		super(context);
	}
	public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
	}
	public void refreshData(List<String> list, int selIndex) {
	}
}
