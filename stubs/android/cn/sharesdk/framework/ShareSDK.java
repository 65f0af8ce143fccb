/*
 * Stand-in for the sharing library's entry class, which cannot be had here. Sharing goes through
 * Android's own ACTION_SEND chooser (see ShowShare_Activity), so there is nothing to set up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
	}
}
