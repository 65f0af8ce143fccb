/*
 * Binds AbstractSpinerAdapter to String items and only forwards the Context to the parent
 * constructor.
 */
package com.imooc.schoolname;

import android.content.Context;

public class NormalSpinerAdapter extends AbstractSpinerAdapter<String>{

	public NormalSpinerAdapter(Context context) {
		super(context);
	}
	
}
