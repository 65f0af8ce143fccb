/*
 * Exercises needs through their screens under Robolectric. IssueNeeds_Activity publishes one;
 * Needs_MainActivity lists a type's needs with a header, a paging footer and pull-to-refresh.
 * Needs_Detial_MainActivity shows one need with bidding, favourite, chat and report, and
 * OtherUserInfo_activity shows its publisher. Users and needs are seeded on the server through
 * AppTestSupport, and the app's work is polled with idleUntil; waitForServer polls the server
 * itself when a test needs a write by the app to have landed. Native graphics mode makes bitmaps
 * real, so a picture's width can be read back from the detail.
 */
package com.imooc.needs_list_activity;

import static com.example.mytest1.AppTestSupport.idleUntil;
import static com.example.mytest1.AppTestSupport.newUser;
import static com.example.mytest1.AppTestSupport.publishNeed;
import static com.example.mytest1.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.issueskill.IssueNeeds_Activity;
import com.example.main.activity.ANewMainActivity;
import com.example.mytest1.AppTestSupport;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Desired;
import com.example.mytest1.Show_UserInfo;
import com.example.otheruserinfo.OtherNeeds_Activity;
import com.example.otheruserinfo.OtherSkill_Activity;
import com.example.otheruserinfo.OtherUserInfo_activity;
import com.example.tabexample.R;
import com.garrorex.FeedfaceActivity;
import com.imooc.chat.Chat_MainActivity;
import com.wellelor.wechatdemo.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Needs: publish one, its type's list, the detail with bidding, the publisher's profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NeedsTest {
	private Application app;
	/**
	 * t is the per-test suffix; school is the suffixed school that every user in a test is created
	 * with.
	 */
	private String t, school;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.server();
		app = RuntimeEnvironment.getApplication();
		t = AppTestSupport.tag();
		school = "学校" + t;
	}

	@Test
	public void publishedNeedShowsInItsTypesListAndOpensItsDetail() throws Exception {
		int me = newUser("发布人" + t, school);
		signIn(app, me);
		IssueNeeds_Activity issue = Robolectric.buildActivity(IssueNeeds_Activity.class).setup().get();
		View publish = issue.findViewById(R.id.IssueNeeds_issuebtn);
		// With every field empty, publish only toasts; no activity starts and the screen stays
		// open.
		publish.performClick();
		assertEquals("需求标题不能为空哦！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(issue).getNextStartedActivity());
		assertFalse(issue.isFinishing());

		((EditText) issue.findViewById(R.id.Issue_Needs_title)).setText("找钥匙" + t);
		((EditText) issue.findViewById(R.id.Issue_Needs_detial)).setText("丢在图书馆");
		((EditText) issue.findViewById(R.id.IssueNeeds_Price)).setText("30");
		publish.performClick(); // no picture: nothing is sent
		// This toast shows that title, detail and price passed their checks and only the picture
		// is missing.
		assertEquals("请添加一张图片哦！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(issue).getNextStartedActivity());
		assertFalse(issue.isFinishing());

		// a picture from the camera
		Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		// The camera is simulated by putting a 60x40 JPEG at image.jpg in external storage and
		// registering AppTestSupport.Media under the MediaStore authority. The detail later shows
		// width 60, so this is the file the need gets.
		FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		Robolectric.setupContentProvider(AppTestSupport.Media.class, MediaStore.AUTHORITY);
		// Dialog item 0 must start ACTION_IMAGE_CAPTURE. RESULT_OK is then delivered with null
		// data, and one thumbnail lands in IssueNeeds_Showimg.
		issue.findViewById(R.id.IssueNeeds_addPic).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf(issue).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shadowOf(issue).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(1, ((LinearLayout) issue.findViewById(R.id.IssueNeeds_Showimg)).getChildCount());

		((Spinner) issue.findViewById(R.id.Needstype_spinner)).setSelection(6);
		// The begin time is prefilled in yyyy/MM/dd HH:mm:ss form.
		assertTrue(text(issue, R.id.IssueNeeds_Begin_time).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		publish.performClick();
		// A complete publish starts ANewMainActivity and finishes this screen; the server is then
		// polled until it lists one need for me.
		assertEquals(ANewMainActivity.class.getName(), shadowOf(issue).getNextStartedActivity().getComponent().getClassName());
		assertTrue(issue.isFinishing());
		waitForServer("Get_MyDesiredLoad", me, 1);

		Needs_Detial_MainActivity d = openDetailFromList("XWQS", "寻物启事", "找钥匙" + t);
		assertEquals("丢在图书馆", text(d, R.id.Needs_detial));
		assertEquals("30", text(d, R.id.Needs_detial_price));
		assertEquals("发布人" + t, text(d, R.id.Needs_detial_Username));
		// A fresh need has no bidders, so the count reads "0".
		assertEquals("0", text(d, R.id.Needs_detial_shopped_num));
		// The detail shortens the begin time to the MM月dd日 form.
		assertTrue(text(d, R.id.Needs_detial_begin_time).matches("\\d\\d月\\d\\d日"));
		// the picture taken above
		assertEquals(60, ((BitmapDrawable) ((ImageView) d.findViewById(R.id.Needs_detial_img)).getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void listLoadsMoreOnTheFooterAndPullingDownReloadsTheFirstPage() throws Exception {
		int owner = newUser("主人" + t, school);
		// Seven needs of one type make a first page of six, with one left for the next page.
		for (int k = 0; k < 7; k++)
			publishNeed(owner, "故事" + k + t, "光阴故事");
		RecordAssist.schoolName = school;
		final ListView lv = (ListView) open(Needs_MainActivity.class, list("GYGS", "光阴故事")).findViewById(R.id.Needs_listview);
		idleUntil("the first page", () -> lv.getAdapter().getCount() == 8); // header, 6 needs, footer
		// Position 1, just after the header, holds the last one published, "故事6", so the newest
		// comes first.
		assertEquals("故事6" + t, ((ApkEntityNeeds) lv.getAdapter().getItem(1)).getneeds_content());
		// Position 7 is the footer. Clicking it loads the one remaining need, so the count becomes
		// 9 with "故事0" just before the footer.
		lv.getAdapter().getView(7, null, lv).performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		idleUntil("one more", () -> lv.getAdapter().getCount() == 9);
		assertEquals("故事0" + t, ((ApkEntityNeeds) lv.getAdapter().getItem(7)).getneeds_content());

		// A down at y 10, a move to y 400 and an up form a pull-down, which reloads only the first
		// page and brings the count back to 8.
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400, 0));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		idleUntil("the first page again", () -> lv.getAdapter().getCount() == 8);

		// more, then a pull before its reply: the late reply is not added to the fresh first page
		lv.getAdapter().getView(7, null, lv).performClick();
		// The pull starts straight after the footer click, before that click's reply has been
		// handled.
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400, 0));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		idleUntil("the first page once more", () -> lv.getAdapter().getCount() >= 8);
		for (int k = 0; k < 20; k++) { // both replies are in by then
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		// With both replies handled, the list is still header, six needs and footer.
		assertEquals(8, lv.getAdapter().getCount());
		// Paging restarted with the reload: the footer brings "故事0" to position 7 again instead of
		// asking for a third page.
		lv.getAdapter().getView(7, null, lv).performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		idleUntil("the one more again", () -> lv.getAdapter().getCount() == 9);
		assertEquals("故事0" + t, ((ApkEntityNeeds) lv.getAdapter().getItem(7)).getneeds_content());
	}

	@Test
	public void detailWithoutTheServersReplySharesAndChatsAndFollowsALoginMadeMeanwhile() throws Exception {
		int owner = newUser("主人" + t, school), me = newUser("看客" + t, school);
		// An empty login_state leaves the viewer logged out, even though me exists on the server.
		app.getSharedPreferences("testSP", 0).edit().putString("login_state", "").commit();
		String server = RecordAssist.currentIP;
		// currentIP points at port 1 only while setup runs, so the detail's first load gets no
		// answer; it is restored right after so later requests work.
		RecordAssist.currentIP = "http://127.0.0.1:1/"; // no answer
		Intent i = new Intent(app, Needs_Detial_MainActivity.class).putExtra("UserID", String.valueOf(owner)).putExtra("ID", "1");
		ActivityController<Needs_Detial_MainActivity> c = Robolectric.buildActivity(Needs_Detial_MainActivity.class, i).setup();
		RecordAssist.currentIP = server;
		Needs_Detial_MainActivity d = c.get();
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); // the loading dialog gives up
		// Logged out, share leads to WXEntryActivity.
		d.findViewById(R.id.Needs_detial_share).performClick();
		assertEquals(WXEntryActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		// The detail is stopped, a login happens and it is restarted and resumed; it must notice
		// the login without being rebuilt.
		c.pause().stop();
		signIn(app, me); // on the login screen
		c.restart().start().resume();
		d.findViewById(R.id.Needs_detial_share).performClick();
		// Logged in, share opens a chooser instead.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(d).getNextStartedActivity().getAction());
		// Chat works even with no reply from the server, using the owner id passed in the intent's
		// UserID extra.
		d.findViewById(R.id.Needs_detial_chat).performClick();
		assertStarted(d, Chat_MainActivity.class, "UserID", String.valueOf(owner));
	}

	@Test
	public void secondUserBidsOnceAndIsListedWithTheCountRaised() throws Exception {
		int owner = newUser("主人" + t, school);
		publishNeed(owner, "搬家" + t, "大神赐教");
		int first = newUser("先到" + t, school), me = newUser("竞标人" + t, school);
		// The need's id comes from the owner's need list, fetched with ids(owner).
		int needId = AppTestSupport.send(ids(owner), "Get_MyDesiredLoad").getDesired_list().get(0).getDesiredid();
		// The first bid is placed directly on the server: a Set_PurDeal request whose one
		// Show_Desired carries the bidder's id and the need's id, with extra_string2 set to
		// "Desired".
		Show_Desired sd = new Show_Desired();
		sd.setId(first);
		sd.setDesiredid(needId);
		ShowTransmission st = new ShowTransmission();
		st.setDesired_list(Collections.singletonList(sd));
		st.setExtra_string2("Desired");
		AppTestSupport.send(st, "Set_PurDeal");
		signIn(app, me);

		Needs_Detial_MainActivity d = openDetailFromList("DSCJ", "大神赐教", "搬家" + t);
		final AdapterView<?> grid = (AdapterView<?>) d.findViewById(R.id.Jingbiao_list);
		// The server-side bid shows as one grid entry and a count of "1".
		idleUntil("the first bidder", () -> grid.getAdapter().getCount() == 1);
		assertEquals("1", text(d, R.id.Needs_detial_shopped_num));
		View bid = d.findViewById(R.id.Needs_detial_jingbiao);
		// Bidding adds me to the grid at once, making 2, and marks the button selected.
		bid.performClick();
		assertEquals(2, grid.getAdapter().getCount());
		assertTrue(bid.isSelected());
		bid.performClick(); // a second tap does nothing
		assertEquals(2, grid.getAdapter().getCount());
		// The server must list two bidders before the detail is reopened from the same intent.
		waitForServer("Get_DesiredBidderLoad", needId, 2);

		final Needs_Detial_MainActivity again = open(Needs_Detial_MainActivity.class, d.getIntent());
		final AdapterView<?> grid2 = (AdapterView<?>) again.findViewById(R.id.Jingbiao_list);
		// The reopened detail reads both the count and the grid from the server.
		idleUntil("two bidders", () -> "2".equals(text(again, R.id.Needs_detial_shopped_num)) && grid2.getAdapter().getCount() == 2);
		assertEquals("20", text(again, R.id.Needs_detial_hot_num));
		// Position 1 is the second bidder, me; tapping it opens OtherUserInfo_activity with me's
		// id as OtherID.
		grid2.performItemClick(null, 1, 1);
		Intent profile = shadowOf(again).getNextStartedActivity();
		assertEquals(OtherUserInfo_activity.class.getName(), profile.getComponent().getClassName());
		assertEquals(String.valueOf(me), profile.getStringExtra("OtherID"));
	}

	@Test
	public void publishersProfileShowsTheirSkillsAndNeeds() throws Exception {
		int owner = newUser("主人" + t, school);
		// One need and one skill, so each of the profile's lists holds exactly one entry.
		publishNeed(owner, "修车" + t, "生活琐事");
		AppTestSupport.publishSkill(owner, "吉他" + t, "秀才艺");
		signIn(app, newUser("看客" + t, school));

		Needs_Detial_MainActivity d = openDetailFromList("SHSS", "生活琐事", "修车" + t);
		d.findViewById(R.id.Needs_detial_Userhead).performClick();
		final OtherUserInfo_activity p = open(OtherUserInfo_activity.class, shadowOf(d).getNextStartedActivity());
		final ListView skills = (ListView) p.findViewById(R.id.otherlist);
		// The profile counts as loaded once the name and the one-entry skill list have both
		// arrived.
		idleUntil("the profile", () -> ("主人" + t).equals(text(p, R.id.tab04username)) && skills.getAdapter().getCount() == 1);
		assertEquals(school, text(p, R.id.myschool_name));
		assertEquals("20", text(p, R.id.myold_num));

		p.findViewById(R.id.otherSkill_lly).performClick();
		final OtherSkill_Activity os = open(OtherSkill_Activity.class, shadowOf(p).getNextStartedActivity());
		idleUntil("their skills", () -> ((ListView) os.findViewById(R.id.MySkill_list)).getAdapter().getCount() == 1);
		p.findViewById(R.id.OtherNeeds_lly).performClick();
		final OtherNeeds_Activity on = open(OtherNeeds_Activity.class, shadowOf(p).getNextStartedActivity());
		final ListView needs = (ListView) on.findViewById(R.id.MyNeeds_list);
		idleUntil("their needs", () -> needs.getAdapter().getCount() == 1);
		// Tapping the one need starts its detail with the same ID extra the first detail was
		// opened with.
		needs.performItemClick(null, 0, 0);
		assertEquals(d.getIntent().getStringExtra("ID"), shadowOf(on).getNextStartedActivity().getStringExtra("ID"));

		p.findViewById(R.id.Other_chat).performClick();
		assertStarted(p, Chat_MainActivity.class, "UserID", String.valueOf(owner));
		p.findViewById(R.id.Other_jubao).performClick();
		// The profile's report is keyed by the owner's user id, unlike the detail's report, which
		// uses the need's id.
		assertStarted(p, FeedfaceActivity.class, "ID", String.valueOf(owner));
	}

	@Test
	public void detailActionsAskForLoginWhenLoggedOutAndWorkWhenLoggedIn() throws Exception {
		int owner = newUser("主人" + t, school);
		publishNeed(owner, "求助" + t, "情感求助");
		RecordAssist.schoolName = school;
		// No sign-in has happened in this test, so the detail is opened logged out.
		Needs_Detial_MainActivity out = openDetailFromList("GQQZ", "情感求助", "求助" + t);
		for (int id : new int[] { R.id.Needs_detial_share, R.id.Needs_detial_Userhead, R.id.Needs_detial_jubao,
				R.id.Needs_detial_shoucang, R.id.Needs_detial_chat, R.id.Needs_detial_jingbiao }) {
			// Resetting the toast record makes each click prove its own toast.
			ShadowToast.reset();
			out.findViewById(id).performClick();
			assertEquals("请先登入", ShadowToast.getTextOfLatestToast());
			assertEquals(WXEntryActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
		}
		// While logged out the bidder grid stays empty.
		assertEquals(0, ((AdapterView<?>) out.findViewById(R.id.Jingbiao_list)).getAdapter().getCount());

		signIn(app, newUser("看客" + t, school));
		// The same intent is opened again after a fresh viewer signs in.
		Needs_Detial_MainActivity d = detail(out.getIntent(), "求助" + t);
		String needId = d.getIntent().getStringExtra("ID");
		d.findViewById(R.id.Needs_detial_jubao).performClick();
		assertStarted(d, FeedfaceActivity.class, "ID", needId);
		d.findViewById(R.id.Needs_detial_chat).performClick();
		// Chat also passes the owner's name as tab03username.
		assertEquals("主人" + t, assertStarted(d, Chat_MainActivity.class, "UserID", String.valueOf(owner)).getStringExtra("tab03username"));
		View fav = d.findViewById(R.id.Needs_detial_shoucang);
		// The favourite toggles: the first tap selects it and stores needId under key needId in
		// testSPNeeds; the second tap unselects it and removes the key.
		fav.performClick();
		assertTrue(fav.isSelected());
		assertEquals(needId, app.getSharedPreferences("testSPNeeds", 0).getString(needId, null));
		fav.performClick();
		assertFalse(fav.isSelected());
		assertFalse(app.getSharedPreferences("testSPNeeds", 0).contains(needId));

		signIn(app, owner); // the publisher cannot chat with himself
		Needs_Detial_MainActivity own = detail(out.getIntent(), "求助" + t);
		// On their own need the publisher gets a toast and no activity starts.
		own.findViewById(R.id.Needs_detial_chat).performClick();
		assertEquals("无法和自己聊天哦", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(own).getNextStartedActivity());
	}

	/** Opens the type's list as Menu_needs does, finds the need by title, taps it and waits for its detail. */
	private Needs_Detial_MainActivity openDetailFromList(String category, String label, String title) throws Exception {
		Needs_MainActivity list = open(Needs_MainActivity.class, list(category, label));
		assertEquals(label, text(list, R.id.needstitle));
		final ListView lv = (ListView) list.findViewById(R.id.Needs_listview);
		// After waiting for more than header and footer, exactly three rows are required, so the
		// type must hold only the need this test published.
		idleUntil("the list", () -> lv.getAdapter().getCount() > 2);
		assertEquals(3, lv.getAdapter().getCount()); // header, the need, footer
		ApkEntityNeeds row = (ApkEntityNeeds) lv.getAdapter().getItem(1);
		assertEquals(title, row.getneeds_content());
		assertNotNull(row.getneeds_picshow());
		// Position 1 is the row after the header; the intent it starts must carry that row's ID
		// and UserID.
		lv.performItemClick(null, 1, 1);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(row.getID(), next.getStringExtra("ID"));
		assertEquals(row.getUserID(), next.getStringExtra("UserID"));
		return detail(next, title);
	}

	private Needs_Detial_MainActivity detail(Intent i, final String title) throws Exception {
		final Needs_Detial_MainActivity d = open(Needs_Detial_MainActivity.class, i);
		// The detail counts as loaded once Needs_title shows the expected title.
		idleUntil("the detail", () -> title.equals(text(d, R.id.Needs_title)));
		return d;
	}

	private Intent list(String category, String label) {
		// The category code and its label go in as the extras "category" and "categorytxt";
		// openDetailFromList checks that the label becomes the list's title.
		return new Intent(app, Needs_MainActivity.class).putExtra("category", category).putExtra("categorytxt", label);
	}

	private static <T extends Activity> T open(Class<T> c, Intent i) {
		// setup takes the activity through create, start and resume before it is returned.
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Intent assertStarted(Activity a, Class<?> c, String key, String value) {
		// Takes the next started intent, checks its target class and one string extra, and returns
		// it for further checks.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		assertEquals(value, i.getStringExtra(key));
		return i;
	}

	/** A request naming a user (User_list) and a need (Desired_list) by the same id. */
	private static ShowTransmission ids(int id) {
		// The same object serves Get_MyDesiredLoad with a user id and Get_DesiredBidderLoad with a
		// need id, since it carries the id in both lists.
		Show_UserInfo u = new Show_UserInfo();
		u.setId(id);
		Show_Desired sd = new Show_Desired();
		sd.setId(id);
		ShowTransmission st = new ShowTransmission();
		st.setUser_list(Collections.singletonList(u));
		st.setDesired_list(Collections.singletonList(sd));
		return st;
	}

	/** Waits until the server lists n of that user's needs or that need's bidders (the app's sends run on their own threads). */
	private static void waitForServer(final String action, final int id, final int n) throws Exception {
		// Each poll sends a fresh request. Bidder queries are judged by User_list and the rest by
		// Desired_list; for example, waitForServer("Get_MyDesiredLoad", me, 1) returns once the
		// server lists one need for me.
		idleUntil(action, () -> {
			ShowTransmission r = AppTestSupport.send(ids(id), action);
			return (action.equals("Get_DesiredBidderLoad") ? r.getUser_list() : r.getDesired_list()).size() == n;
		});
	}
}
