/*
 * Drives the posts screens under Robolectric: the posts tab of ANewMainActivity, the publishing
 * screen IssueFeeling_activity and the post detail PingLun_Detial_activity, all against the
 * JVM-wide server. Gallery takes the place of the media store, so a picked picture's content Uri
 * resolves to a JPEG the test writes; camera writes the file a camera shot leaves. Each started
 * screen is built from shadowOf(...).getNextStartedActivity(), and picker results are fed back
 * with receiveResult. UI waits idle the main looper through idleUntil or idleFor, await polls the
 * server with real sleeps until its check returns non-null, and pictures are judged by the colour
 * of their centre pixel.
 */
package com.example.tabexample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.main.activity.ANewMainActivity;
import com.example.mytest1.AppTestSupport;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Gnosis;
import com.imooc.listviewtab02.PingLun_Detial_activity;
import com.wellelor.wechatdemo.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Posts: publishing with pictures, the feed, a post's pictures, comments and likes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IssueFeelingTest {

	/** The media store of the shared support, whose gallery answers a picture's Uri with its file path. */
	public static class Gallery extends AppTestSupport.Media {
		/**
		 * Static because Robolectric creates the provider instance itself; the test sets it before
		 * each gallery pick.
		 */
		static String path;
		/**
		 * Answers every query, whatever Uri or selection is given, with a one-row cursor whose
		 * DATA column holds path.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			c.addRow(new Object[] { path });
			return c;
		}
	}

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Points the app at the server and registers Gallery under the media store authority
		// before each test.
		AppTestSupport.server();
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
	}

	@Test
	public void publishWithTwoPicturesThenSeeItInFeedAndDetailCommentAndLike() throws Exception {
		final String tag = AppTestSupport.tag();
		// signIn fills RecordAssist and stores the session, so the posts tab treats this new user
		// as logged in.
		AppTestSupport.signIn(app, AppTestSupport.newUser("发帖" + tag, "学校" + tag));
		Activity host = postsTab();
		final ListView feed = (ListView) host.findViewById(R.id.techan_xListView);

		host.findViewById(R.id.tab02_add_img).performClick();
		// The add button starts the pop-up menu activity, which is built from that intent; its
		// issue entry in turn starts the publishing screen.
		Activity pop = Robolectric.buildActivity(PopDialogActivitytab02.class, shadowOf(host).getNextStartedActivity()).setup().get();
		pop.findViewById(R.id.tab02_issue).performClick();
		IssueFeeling_activity issue = Robolectric.buildActivity(IssueFeeling_activity.class,
				shadowOf(pop).getNextStartedActivity()).setup().get();
		((EditText) issue.findViewById(R.id.IssueFeeling_detial)).setText("心情" + tag);
		// The first picture arrives through the camera item (0) and the second through the gallery
		// item (1), whose content Uri Gallery resolves to picked.jpg.
		camera(issue, Color.BLUE);
		File picked = new File(app.getCacheDir(), "picked.jpg");
		writeJpeg(picked, Color.GREEN);
		Gallery.path = picked.getPath();
		addPicture(issue, 1, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		assertEquals(2, ((ListView) issue.findViewById(R.id.FeelingImg_list)).getAdapter().getCount());
		issue.findViewById(R.id.IssueFeeling_btn).performClick();
		assertEquals(ANewMainActivity.class.getName(), shadowOf(issue).getNextStartedActivity().getComponent().getClassName());
		// Polls only the newest post on the server until its text is this test's text and returns
		// its id; returning null keeps await polling.
		final int post = await("the post on the server", new Callable<Integer>() {
			public Integer call() throws Exception {
				for (Show_Gnosis g : load(0, 1).getGnosis_list()) {
					if (g.getGnosiscontent().equals("心情" + tag)) {
						return g.getGnosisid();
					}
				}
				return null;
			}
		});

		// pull down the feed: the new post comes first with its first picture
		pull(feed);
		// Child 0 of the feed is its header, so child 1 is the first post row.
		AppTestSupport.idleUntil("the post first in the feed", new Callable<Boolean>() {
			public Boolean call() {
				return text(feed.getChildAt(1), R.id.Tab02Xinqing_txt).equals("心情" + tag);
			}
		});
		View row = feed.getChildAt(1);
		assertEquals("发帖" + tag, text(row, R.id.tab02Username));
		assertEquals("0", text(row, R.id.dianzannum));
		// The row shows the post's first picture, which is the blue camera shot.
		assertColor(Color.BLUE, (ImageView) row.findViewById(R.id.Tab02Showpic));

		PingLun_Detial_activity detail = openPost(host, feed);
		final ListView pics = (ListView) detail.findViewById(R.id.feelingview_showimg1_list);
		AppTestSupport.idleUntil("both pictures", new Callable<Boolean>() {
			public Boolean call() {
				return pics.getAdapter().getCount() == 2;
			}
		});
		assertEquals("心情" + tag, text(detail.getWindow().getDecorView(), R.id.Tab02Xinqing_txt));
		// A null convertView makes the adapter build a fresh row, independent of what the ListView
		// has laid out.
		View first = pics.getAdapter().getView(0, null, pics);
		assertColor(Color.BLUE, (ImageView) first.findViewById(R.id.IssueFeeling_Addimg));
		assertColor(Color.GREEN, (ImageView) pics.getAdapter().getView(1, null, pics).findViewById(R.id.IssueFeeling_Addimg));
		// a tap on a picture shows it full screen
		pics.performItemClick(first, 0, 0);
		Dialog full = ShadowDialog.getLatestDialog();
		assertTrue(full.isShowing());
		// The full-screen dialog's content view holds the image as its first child.
		assertColor(Color.BLUE, (ImageView) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0));

		((EditText) detail.findViewById(R.id.edt_comments)).setText("评论" + tag);
		detail.findViewById(R.id.btn_send).performClick();
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		ImageView like = (ImageView) detail.findViewById(R.id.Tab02detial_dianzang);
		like.performClick();
		assertTrue(like.isSelected());
		assertEquals("点赞+1", ShadowToast.getTextOfLatestToast());
		// The check maps false to null, so await keeps trying for up to 200 × 50 ms, about 10 s,
		// until one comment and one like are both stored.
		await("the comment and the like on the server", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				ShowTransmission st = new ShowTransmission();
				st.setGnosis_list(Collections.singletonList(gnosis(post)));
				return AppTestSupport.send(st, "Get_CommentToGnosisLoad").getCommenttognosis_list().size() == 1
						&& load(0, 1).getGnosis_list().get(0).getGnosisAdmire() == 1 ? true : null;
			}
		});

		// read both back: the like in the feed, the comment in the post opened again
		pull(feed);
		// After a second pull the refreshed row must show the like count 1.
		AppTestSupport.idleUntil("the like in the feed", new Callable<Boolean>() {
			public Boolean call() {
				return text(feed.getChildAt(1), R.id.dianzannum).equals("1");
			}
		});
		// Opening the post again makes the detail screen load its comments from the server afresh.
		PingLun_Detial_activity again = openPost(host, feed);
		final ListView comments = (ListView) again.findViewById(R.id.tab02_feeling_detial_list);
		AppTestSupport.idleUntil("the comment", new Callable<Boolean>() {
			public Boolean call() {
				return comments.getAdapter().getCount() == 1;
			}
		});
		View c = comments.getAdapter().getView(0, null, comments);
		assertEquals("评论" + tag, text(c, R.id.tab02pinglun_pingluncontent));
		// The comment is shown with the signed-in user's name as its author.
		assertEquals("发帖" + tag, text(c, R.id.tab02pinglun_Username));
	}

	@Test
	public void loadMoreAppendsTheNextPage() throws Exception {
		String tag = AppTestSupport.tag();
		int me = AppTestSupport.newUser("翻页" + tag, "学校" + tag);
		AppTestSupport.signIn(app, me);
		for (int i = 0; i < 7; i++) {
			// Posts are sent straight to the server as № separated units of the user id and the
			// text, bypassing the publishing screen; they are numbered 0 to 6.
			AppTestSupport.send("Gnosis№" + me + "№第" + i + "条" + tag + "№");
		}
		Activity host = postsTab();
		final ListView feed = (ListView) host.findViewById(R.id.techan_xListView);
		final TextView footerHint = (TextView) host.findViewById(R.id.xlistview_footer_hint_textview);
		AppTestSupport.idleUntil("the first page", new Callable<Boolean>() {
			public Boolean call() {
				// A first page of six posts plus the header and footer rows gives 8.
				return feed.getAdapter().getCount() == 6 + 2;
			}
		});
		// Newest first: position 1 holds post 6 and position 6 holds post 1, which leaves post 0
		// for the next page.
		assertEquals("第6条" + tag, rowText(feed, 1));
		assertEquals("第1条" + tag, rowText(feed, 6));
		((View) footerHint.getParent().getParent()).performClick();
		// Gives the footer click's load time on the main looper before polling for more rows.
		idleFor(2000);
		AppTestSupport.idleUntil("the next page", new Callable<Boolean>() {
			public Boolean call() {
				return feed.getAdapter().getCount() > 6 + 2;
			}
		});
		// Position 7 comes right after the header and the first six posts, so post 0 has been
		// appended, not put in place of the page.
		assertEquals("第0条" + tag, rowText(feed, 7));
		// Once the load ends, the footer's hint is back to its normal text.
		assertEquals(app.getString(R.string.xlistview_footer_hint_normal), footerHint.getText().toString());
	}

	@Test
	public void emptyInputAndFourthPictureAreRefusedAndLoggedOutUsersGoToLogin() throws Exception {
		String tag = AppTestSupport.tag();
		int me = AppTestSupport.newUser("空" + tag, "学校" + tag);
		AppTestSupport.signIn(app, me);
		// Gives the feed a post to open later in this test.
		AppTestSupport.send("Gnosis№" + me + "№空帖" + tag + "№");

		IssueFeeling_activity issue = Robolectric.buildActivity(IssueFeeling_activity.class).setup().get();
		// Publishing with empty text shows a toast and starts no activity.
		issue.findViewById(R.id.IssueFeeling_btn).performClick();
		assertEquals("心情不能为空哦！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(issue).getNextStartedActivity());
		ListView pics = (ListView) issue.findViewById(R.id.FeelingImg_list);
		// heights[0] stays 0, so the first comparison only requires a positive height.
		int[] heights = new int[4]; // the list's height with 1, 2 and 3 pictures: it shows every row
		for (int i = 0; i < 3; i++) {
			camera(issue, Color.RED);
			heights[i + 1] = pics.getLayoutParams().height;
			assertTrue(heights[i + 1] > heights[i]);
		}
		// With three pictures, the add button only shows a toast.
		issue.findViewById(R.id.IssueFeeling_addPic).performClick();
		assertEquals("最多只能选择3张图片哦", ShadowToast.getTextOfLatestToast());
		// a long press deletes a picture, which makes room for another
		pics.getOnItemLongClickListener().onItemLongClick(pics, pics.getChildAt(0), 0, 0);
		// The delete button lives in the content of the latest popup window that the long press
		// opened.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_delete).performClick();
		assertEquals(2, pics.getAdapter().getCount());
		// After one deletion the list is back to its two-row height; adding a picture brings back
		// the three-row height.
		assertEquals(heights[2], pics.getLayoutParams().height);
		camera(issue, Color.RED);
		assertEquals(3, pics.getAdapter().getCount());
		assertEquals(heights[3], pics.getLayoutParams().height);

		Activity host = postsTab();
		ListView feed = (ListView) host.findViewById(R.id.techan_xListView);
		PingLun_Detial_activity detail = openPost(host, feed);
		// Sending an empty comment is refused with a toast.
		detail.findViewById(R.id.btn_send).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		// Clearing login_state in the testSP preferences logs the app out for these screens, while
		// the RecordAssist fields that signIn set stay filled.
		app.getSharedPreferences("testSP", 0).edit().putString("login_state", "").commit();
		// A new main screen is built so its posts tab reads the cleared state.
		host = postsTab();
		host.findViewById(R.id.tab02_add_img).performClick();
		assertEquals("请先登入", ShadowToast.getTextOfLatestToast());
		assertEquals(WXEntryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		feed = (ListView) host.findViewById(R.id.techan_xListView);
		waitForRows(feed);
		// While logged out, tapping a post row also leads to the login screen.
		feed.performItemClick(feed.getChildAt(1), 1, 1);
		assertEquals(WXEntryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void afterLoggingInFromThePostsTabItsButtonAndRowsOpenTheirScreens() throws Exception {
		String tag = AppTestSupport.tag();
		int me = AppTestSupport.newUser("后登" + tag, "学校" + tag);
		AppTestSupport.send("Gnosis№" + me + "№登录后" + tag + "№");
		// Logs out before the tab is built, so the first click goes to login.
		app.getSharedPreferences("testSP", 0).edit().putString("login_state", "").commit();
		Activity host = postsTab();
		host.findViewById(R.id.tab02_add_img).performClick();
		assertEquals(WXEntryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		// Signs in without rebuilding the tab; the button and the rows check the login state on
		// each click.
		AppTestSupport.signIn(app, me); // as the login screen leaves it
		ListView feed = (ListView) host.findViewById(R.id.techan_xListView);
		waitForRows(feed);
		feed.performItemClick(feed.getChildAt(1), 1, 1);
		assertEquals(PingLun_Detial_activity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		host.findViewById(R.id.tab02_add_img).performClick();
		assertEquals(PopDialogActivitytab02.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		// Logging out again switches the same button back to the login screen.
		app.getSharedPreferences("testSP", 0).edit().putString("login_state", "").commit(); // logged out
		host.findViewById(R.id.tab02_add_img).performClick();
		assertEquals(WXEntryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aClosedMainScreensLoadingDialogClosesWithItAndLeavesTheNextOneAlone() throws Exception {
		RecordAssist.currentIP = "http://127.0.0.1:9/"; // no answer: each dialog stays its ten seconds
		// The first main screen opens its posts tab, which shows a loading dialog that never gets
		// an answer.
		ActivityController<ANewMainActivity> first = Robolectric.buildActivity(ANewMainActivity.class).setup();
		first.get().findViewById(R.id.layout_auth).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// Destroying that screen closes its dialog with it.
		first.pause().stop().destroy();
		assertFalse(loading.isShowing());
		idleFor(5000);
		postsTab();
		Dialog next = ShadowDialog.getLatestDialog();
		// The next screen's dialog opened 5 s after the first one; 6 s later the first dialog's 10
		// s would have passed, and this one must still be showing.
		idleFor(6000);
		assertTrue(next.isShowing());
		// At 11 s after it opened, this dialog's own ten seconds are over and it is closed.
		idleFor(5000);
		assertFalse(next.isShowing());
	}

	/** The main screen, on its posts tab. */
	private static Activity postsTab() {
		// setup runs the screen through create, start and resume; layout_auth switches it to the
		// posts tab, and idling runs the work that switch posts.
		Activity main = Robolectric.buildActivity(ANewMainActivity.class).setup().get();
		main.findViewById(R.id.layout_auth).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private static PingLun_Detial_activity openPost(Activity host, ListView feed) throws Exception {
		waitForRows(feed);
		// Position and child 1 are the first post, past the header row.
		feed.performItemClick(feed.getChildAt(1), 1, 1);
		PingLun_Detial_activity detail = Robolectric.buildActivity(PingLun_Detial_activity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		// Lets the detail screen's loading on the main looper run for 2 s before it is returned.
		idleFor(2000);
		return detail;
	}

	private static void waitForRows(final ListView feed) throws Exception {
		AppTestSupport.idleUntil("the feed's rows", new Callable<Boolean>() {
			public Boolean call() {
				// The rows count as shown once the first post row has text; text gives "" while
				// that row does not exist yet.
				return !text(feed.getChildAt(1), R.id.Tab02Xinqing_txt).isEmpty();
			}
		});
	}

	/** Takes a picture of one colour as the camera would, through the picker dialog. */
	private static void camera(Activity issue, int color) throws Exception {
		// Writes the shot as image.jpg at the external storage root, then picks item 0 of the
		// picker and returns a null result intent, as a camera leaves it.
		File shot = new File(Environment.getExternalStorageDirectory(), "image.jpg");
		shot.getParentFile().mkdirs();
		writeJpeg(shot, color);
		addPicture(issue, 0, null);
	}

	private static void addPicture(Activity issue, int which, Intent result) {
		issue.findViewById(R.id.IssueFeeling_addPic).performClick();
		// Clicks that item of the latest picker dialog, then answers whatever activity it started
		// with RESULT_OK and result.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		shadowOf(issue).receiveResult(shadowOf(issue).getNextStartedActivity(), Activity.RESULT_OK, result);
	}

	private static void writeJpeg(File f, int color) throws Exception {
		// 60×40 pixels of one colour, so the centre pixel checked by assertColor has that colour
		// apart from JPEG drift.
		Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
	}

	private static void assertColor(int color, ImageView v) {
		Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
		// Sums the red, green and blue differences at the centre pixel; below 60 allows for JPEG
		// compression, while blue against green differs by several hundred.
		int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		int d = Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
				+ Math.abs(Color.blue(p) - Color.blue(color));
		assertTrue("colour " + Integer.toHexString(p), d < 60);
	}

	private static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		// Down at y 10 and move to y 400, all at the same time: a downward drag of 390 px from the
		// top, the feed's pull-to-refresh gesture.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 400, 0));
		idleFor(2000);
	}

	private static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static <T> T await(String what, Callable<T> check) throws Exception {
		// Up to 200 tries 50 ms apart, about 10 s, with no looper idling, so the check must ask
		// the server itself.
		for (int i = 0; i < 200; i++) {
			T got = check.call();
			if (got != null) {
				return got;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	private static ShowTransmission load(int from, int count) throws Exception {
		ShowTransmission st = new ShowTransmission();
		// Extra_int1 is the offset of the first post and Extra_int2 the count, newest first.
		st.setExtra_int1(from);
		st.setExtra_int2(count);
		return AppTestSupport.send(st, "Get_GnosisLoad");
	}

	private static Show_Gnosis gnosis(int id) {
		Show_Gnosis g = new Show_Gnosis();
		g.setGnosisid(id);
		return g;
	}

	private static String rowText(ListView feed, int position) {
		return text(feed.getAdapter().getView(position, null, feed), R.id.Tab02Xinqing_txt);
	}

	/** The text of that view in v; "" while v or the view is not there (yet). */
	private static String text(View v, int id) {
		TextView t = v == null ? null : (TextView) v.findViewById(id);
		return t == null ? "" : t.getText().toString();
	}
}
