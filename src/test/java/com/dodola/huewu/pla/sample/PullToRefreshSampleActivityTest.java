/*
 * Drives PullToRefreshSampleActivity under Robolectric after AppTestSupport.server runs, seeding
 * users and skills through AppTestSupport and reading rows back from the XListView's wrapped
 * adapter. The helpers names, rows and touch all use the list field, so each test must assign list
 * before calling them. One test follows the first page, then the footer's next page, then a
 * pull-down refresh. The other points the app at an address that never replies, pulls up on the
 * empty list and destroys the activity to check that the loading dialog closes.
 */
package com.dodola.huewu.pla.sample;

import static com.example.mytest1.AppTestSupport.idleUntil;
import static com.example.mytest1.AppTestSupport.newUser;
import static com.example.mytest1.AppTestSupport.publishSkill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.dodola.pull.model.DuitangInfo;
import com.example.mytest1.AppTestSupport;
import com.example.mytest1.RecordAssist;
import com.example.tabexample.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.maxwin.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A skill category's list, as Menu_skill opens it: first load, load more, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PullToRefreshSampleActivityTest {
	/**
	 * Appended to every seeded name so the rows this run creates can be picked out among any
	 * others on the server.
	 */
	private final String tag = AppTestSupport.tag();
	private XListView list;

	@Before
	public void server() throws Exception {
		AppTestSupport.server();
	}

	/**
	 * Unwraps the HeaderViewListAdapter so header and footer rows are skipped; a null adapter,
	 * before the activity sets one, yields an empty list instead of failing.
	 */
	private List<String> names() {
		HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; a != null && i < a.getWrappedAdapter().getCount(); i++)
			names.add(((DuitangInfo) a.getWrappedAdapter().getItem(i)).getSkill_name());
		return names;
	}

	private void rows(final int n, final String with) throws Exception {
		// Checking for the name as well as the count waits for the right page, not just any list
		// of the same size.
		idleUntil(n + " rows with " + with, () -> names().size() == n && names().contains(with));
	}

	private void touch(int action, float y) {
		// Down time and event time are both now, x is fixed at 50 and meta state is 0, so only y
		// shapes the gesture.
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, action, 50, y, 0));
	}

	@Test
	public void firstLoadLoadMoreAndPullToRefresh() throws Exception {
		String school = "学院" + tag;
		int seller = newUser("卖家" + tag, school);
		// Five skills go in this category and one in another; the first page holds four rows, 课余5
		// down to 课余2, so 课余1 appears only after the next page.
		for (int i = 1; i <= 5; i++) publishSkill(seller, "课余" + i + tag, "秀课余");
		publishSkill(seller, "别类" + tag, "秀才艺");
		// Set before the activity is built so its first request already carries the seller's
		// school.
		RecordAssist.schoolName = school;

		Intent intent = new Intent().putExtra("category", "keyu").putExtra("categorytxt", "秀课余");
		PullToRefreshSampleActivity activity = Robolectric.buildActivity(PullToRefreshSampleActivity.class, intent).setup().get();
		list = (XListView) activity.findViewById(R.id.list);
		assertEquals("秀课余", ((TextView) activity.findViewById(R.id.showtitle)).getText().toString());
		rows(4, "课余5" + tag);
		assertTrue(names().toString(), names().containsAll(Arrays.asList("课余2" + tag, "课余3" + tag, "课余4" + tag)));
		// Index 1 skips the header at position 0; the show time must be a two-digit month-day pair
		// followed by hour:minute.
		DuitangInfo first = (DuitangInfo) ((HeaderViewListAdapter) list.getAdapter()).getItem(1);
		assertTrue(first.getSkills_showtime(), first.getSkills_showtime().matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));

		// the footer asks for the next page
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		// Five rows now, the fifth being 课余1 from the second page.
		rows(5, "课余1" + tag);

		// back at the top, pulling the header down past its height and letting go reloads the first page
		publishSkill(seller, "课余6" + tag, "秀课余");
		// Selecting position 0 and idling the looper puts the header at the top, where the pull is
		// measured.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// Moves from y 100 to 200 and then 500, a 400-pixel drag, and releases at 500.
		touch(MotionEvent.ACTION_DOWN, 100);
		touch(MotionEvent.ACTION_MOVE, 200);
		touch(MotionEvent.ACTION_MOVE, 500);
		touch(MotionEvent.ACTION_UP, 500);
		// A refresh replaces the rows with the first page again: four rows led by the newly
		// published 课余6, with 课余1 from the old second page gone.
		rows(4, "课余6" + tag);
		assertTrue(!names().contains("课余1" + tag));
	}

	@Test
	public void pullUpBeforeAnyReplyAndLeavingBeforeTheTenSeconds() throws Exception {
		// With this address the requests stay pending, so the loading dialog stays up for the rest
		// of the test.
		RecordAssist.currentIP = "http://127.0.0.1:9/"; // no reply comes
		Intent intent = new Intent().putExtra("category", "keyu").putExtra("categorytxt", "秀课余");
		ActivityController<PullToRefreshSampleActivity> c = Robolectric.buildActivity(PullToRefreshSampleActivity.class, intent).setup();
		list = (XListView) c.get().findViewById(R.id.list);
		// The latest dialog is the one shown during setup while the first request waits.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		touch(MotionEvent.ACTION_DOWN, 300); // a pull up on the still empty list asks for more
		touch(MotionEvent.ACTION_UP, 300);
		shadowOf(Looper.getMainLooper()).idle();
		// Tearing the activity down while the request is still pending must close the dialog.
		c.pause().stop().destroy();
		assertFalse(loading.isShowing());
	}
}
