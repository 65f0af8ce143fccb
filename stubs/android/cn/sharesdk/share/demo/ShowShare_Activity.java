/*
 * Stand-in for the sharing library's share panel, which cannot be had here: it hands the title to
 * Android's own ACTION_SEND chooser.
 */
package cn.sharesdk.share.demo;

import android.content.Context;
import android.content.Intent;

public class ShowShare_Activity {
	/**
	 * platform and silent are the panel's options and unused here; type ("jn" skill, "xq" need) and
	 * id name the shared item.
	 */
	public void showShare(Context context, String platform, boolean silent, String title, String type, String id) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, title + " (" + type + id + ")");
		Intent chooser = Intent.createChooser(send, title);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
