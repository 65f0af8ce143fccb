/*
 * Tests ANewMainActivity under Robolectric, after AppTestSupport.server runs. It covers the home
 * tab's skill list and hot-needs grid loaded for a school, and tab switching with each fragment
 * added once, including after recreation. It also covers the + popup routing to publish screens or
 * to login, the school label and its picker, the skill/need category menu, and the banner WebView
 * whose JavaScript bridge opens details or an ad page. Each test uses a school name unique to the
 * run, so seeded data is picked out by school. start builds and idles the activity, next checks
 * the class of the next started intent, and textIn reads a TextView inside a row.
 */
package com.example.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dodola.huewu.pla.sample.PullToRefreshSampleActivity;
import com.dodola.pull.model.DuitangInfo;
import com.example.issueskill.IssueNeeds_Activity;
import com.example.issueskill.IssueSkill_Activity;
import com.example.mytest1.AppTestSupport;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Desired;
import com.example.mytest1.Show_Skill;
import com.example.tabexample.Ad_WebView;
import com.example.tabexample.IssueFeeling_activity;
import com.example.tabexample.R;
import com.imooc.needs_list_activity.Needs_Detial_MainActivity;
import com.imooc.needs_list_activity.Needs_MainActivity;
import com.imooc.skill_list_activity.GoodsDetial_MainActivity;
import com.wellelor.wechatdemo.wxapi.WXEntryActivity;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.maxwin.view.MainXListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its tabs, the + popup and what the home tab offers, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Server listings are filtered by school, so this name keeps them down to this test's seeds.
	 */
	private final String school = "校" + AppTestSupport.tag();
	private Context app;

	@Before
	public void server() throws Exception {
		AppTestSupport.server();
		// Assigned before each test; the tests use it for sign-in and shared preferences.
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Idles the main looper after setup so work posted during creation has run before any
	 * assertion.
	 */
	private ANewMainActivity start() {
		ANewMainActivity a = Robolectric.buildActivity(ANewMainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		return a;
	}

	/**
	 * Each call consumes one started intent from the shadow; a wrong class fails the assertion,
	 * and nothing started gives a NullPointerException at getComponent.
	 */
	private static Intent next(Activity a, Class<?> expected) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}

	private static TextView textIn(View row, int id) {
		return (TextView) row.findViewById(id);
	}

	@Test
	public void startsOnHomeWhoseWaterfallShowsTheSchoolsSkillsLoadsMoreAndOpensOne() throws Exception {
		int user = AppTestSupport.newUser("甲", school);
		// Seven skills against a first page of six: 技能7 down to 技能2 first, 技能1 only after the
		// footer.
		for (int i = 1; i <= 7; i++) {
			AppTestSupport.publishSkill(user, "技能" + i, "秀才艺");
		}
		AppTestSupport.signIn(app, user);
		ANewMainActivity a = start();
		assertSame(a, ANewMainActivity.instance);
		assertTrue(a.findViewById(R.id.image_at).isSelected());
		assertEquals(school, ((TextView) a.findViewById(R.id.School_txt)).getText().toString());

		final MainXListView list = (MainXListView) a.findViewById(R.id.Skill_Main_List);
		// getCount includes the footer, so subtracting getFooterViewsCount leaves the data rows;
		// the second wait ensures children exist before getChildAt.
		AppTestSupport.idleUntil("the first page", () -> list.getCount() - list.getFooterViewsCount() == 6);
		AppTestSupport.idleUntil("rows laid out", () -> list.getChildCount() > 1);
		assertEquals("技能7", textIn(list.getChildAt(0), R.id.Skill_Name).getText().toString());
		assertEquals("12.5元", textIn(list.getChildAt(0), R.id.Skill_Price).getText().toString());

		// at the list's end its footer loads the next page
		ScrollView scroll = (ScrollView) a.findViewById(R.id.Mainactivity_Scroll);
		// Scrolling the outer ScrollView to its content height brings the list's end into view, so
		// the last child is the footer.
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		TextView more = (TextView) list.getChildAt(list.getChildCount() - 1);
		assertEquals("查看更多", more.getText().toString());
		more.performClick();
		AppTestSupport.idleUntil("the next page", () -> list.getCount() - list.getFooterViewsCount() == 7);
		// This list has no header row, so position 6 is the seventh and last data row.
		assertEquals("技能1", ((DuitangInfo) list.getItemAtPosition(6)).getSkill_name());

		// The intent carries ID and UserID as strings; looking that ID up through
		// Get_SkillDetailLoad shows it names the tapped skill, 技能7.
		list.getChildAt(0).performClick();
		Intent detail = next(a, GoodsDetial_MainActivity.class);
		assertEquals(String.valueOf(user), detail.getStringExtra("UserID"));
		Show_Skill s = new Show_Skill();
		s.setId(Integer.parseInt(detail.getStringExtra("ID")));
		ShowTransmission st = new ShowTransmission();
		st.setSkill_list(Collections.singletonList(s));
		assertEquals("技能7", AppTestSupport.send(st, "Get_SkillDetailLoad").getSkill_list().get(0).getSkillname());
	}

	@Test
	public void hotNeedsGridShowsTheSchoolsNeedsPaddedToFourAndOpensOne() throws Exception {
		int user = AppTestSupport.newUser("乙", school);
		AppTestSupport.publishNeed(user, "修电脑", "生活琐事");
		AppTestSupport.signIn(app, user);
		ANewMainActivity a = start();
		final AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.grid_view);
		// One need exists, yet the grid holds four cells; the cells past the school's needs show a
		// placeholder text.
		AppTestSupport.idleUntil("the hot needs", () -> grid.getCount() == 4 && grid.getChildCount() == 4);
		assertEquals("修电脑", textIn(grid.getChildAt(0), R.id.Row1_left_Name).getText().toString());
		assertEquals("还没有人发布呢", textIn(grid.getChildAt(3), R.id.Row1_left_Name).getText().toString());

		// Position 0 and id 0 go through the grid's item listener to the need detail.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent detail = next(a, Needs_Detial_MainActivity.class);
		assertEquals(String.valueOf(user), detail.getStringExtra("UserID"));
		Show_Desired d = new Show_Desired();
		d.setId(Integer.parseInt(detail.getStringExtra("ID")));
		ShowTransmission st = new ShowTransmission();
		st.setDesired_list(Collections.singletonList(d));
		assertEquals("修电脑", AppTestSupport.send(st, "Get_DesiredDatialLoad").getDesired_list().get(0).getDesiredname());
	}

	@Test
	public void tabsShowTheirOwnFragmentEachAddedOnce() {
		ANewMainActivity a = start();
		// Three new tabs come before home, then more repeats; home is added at start, so after
		// click t the count is min(t + 2, 4), e.g. 2 after auth, 4 after space, still 4 after at
		// and the second more.
		int[] tabs = {R.id.layout_auth, R.id.layout_more, R.id.layout_space, R.id.layout_at, R.id.layout_more};
		int[] images = {R.id.image_auth, R.id.image_more, R.id.image_space, R.id.image_at, R.id.image_more};
		Class<?>[] shown = {FragmentAuth.class, FragmentMore.class, FragmentSpace.class, FragmentAt.class, FragmentMore.class};
		for (int t = 0; t < tabs.length; t++) {
			a.findViewById(tabs[t]).performClick();
			ShadowLooper.idleMainLooper();
			for (int image : images) {
				// Only the clicked tab's image is selected.
				assertEquals(image == images[t], a.findViewById(image).isSelected());
			}
			int added = 0;
			for (Fragment f : a.getSupportFragmentManager().getFragments()) {
				if (f != null) {
					added++;
					// Null entries in getFragments are skipped; of the rest, only the current
					// tab's fragment is visible.
					assertEquals(f.getClass() == shown[t], f.isVisible());
				}
			}
			assertEquals(Math.min(t + 2, 4), added);
		}
	}

	@Test
	public void recreatedMainScreenKeepsOneOfEachTabAndItsHomeMenuOpensLists() {
		ActivityController<ANewMainActivity> c = Robolectric.buildActivity(ANewMainActivity.class).setup();
		int[] tabs = {R.id.layout_auth, R.id.layout_more, R.id.layout_space, R.id.layout_at};
		Class<?>[] shown = {FragmentAuth.class, FragmentMore.class, FragmentSpace.class, FragmentAt.class};
		for (int tab : tabs) {
			c.get().findViewById(tab).performClick();
		}
		// The home menu is switched to needs before recreating; CaiyiLy is found again afterwards,
		// so the recreated home shows the skill menu.
		c.get().findViewById(R.id.fenlei_right_fl).performClick();
		ShadowLooper.idleMainLooper();
		// Restored fragments plus any the new instance creates must still total four, one per tab.
		ANewMainActivity a = c.recreate().get(); // as after a rotation
		ShadowLooper.idleMainLooper();
		for (int t = 0; t < tabs.length; t++) {
			a.findViewById(tabs[t]).performClick();
			ShadowLooper.idleMainLooper();
			int added = 0;
			for (Fragment f : a.getSupportFragmentManager().getFragments()) {
				if (f != null) {
					added++;
					assertEquals(f.getClass() == shown[t], f.isVisible());
				}
			}
			assertEquals(4, added);
		}
		a.findViewById(R.id.CaiyiLy).performClick();
		assertEquals("caiyi", next(a, PullToRefreshSampleActivity.class).getStringExtra("category"));
	}

	@Test
	public void plusPopupEntriesOpenThePublishScreensOnlyWhenLoggedIn() {
		ANewMainActivity a = start();
		int[] entries = {R.id.more_window_Issuefeeling, R.id.more_window_local, R.id.more_window_online};
		Class<?>[] screens = {IssueFeeling_activity.class, IssueNeeds_Activity.class, IssueSkill_Activity.class};
		// Logged out (empty state), every entry goes to WXEntryActivity with a 请先登入 toast; logged
		// in ("yes"), each opens its own publish screen and shows no toast. Resetting toasts keeps
		// each round's check to its own toasts.
		for (String state : new String[] {"", "yes"}) {
			app.getSharedPreferences("testSP", 0).edit().putString("login_state", state).commit();
			ShadowToast.reset();
			for (int i = 0; i < entries.length; i++) {
				a.findViewById(R.id.plus_btn).performClick();
				PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				// Each + press must show the popup, and pressing an entry must close it.
				assertTrue(popup.isShowing());
				popup.getContentView().findViewById(entries[i]).performClick();
				assertFalse(popup.isShowing());
				next(a, state.equals("yes") ? screens[i] : WXEntryActivity.class);
			}
			assertEquals(state.equals("yes") ? null : "请先登入", ShadowToast.getTextOfLatestToast());
		}
		a.findViewById(R.id.plus_btn).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The close entry dismisses the popup without starting anything.
		popup.getContentView().findViewById(R.id.center_music_window_close).performClick();
		assertFalse(popup.isShowing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void schoolLabelIsTheDefaultWhenLoggedOutAndThePickersChoice() {
		ANewMainActivity a = start();
		TextView label = (TextView) a.findViewById(R.id.School_txt);
		// Logged out, the label shows the default school; choosing row 3 sets the label and
		// RecordAssist.schoolName and closes the picker.
		assertEquals("大连科技学院", label.getText().toString());
		label.performClick();
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(picker.isShowing());
		ListView schools = (ListView) picker.getContentView().findViewById(R.id.listview);
		// getView builds row 3's view, which performItemClick passes with position and id 3.
		schools.performItemClick(schools.getAdapter().getView(3, null, schools), 3, 3);
		assertFalse(picker.isShowing());
		assertEquals("辽宁师范大学", label.getText().toString());
		assertEquals("辽宁师范大学", RecordAssist.schoolName);
	}

	@Test
	public void schoolLabelFollowsALoginAndKeepsThePickersChoiceOnReturn() throws Exception {
		int user = AppTestSupport.newUser("丁", school);
		ActivityController<ANewMainActivity> c = Robolectric.buildActivity(ANewMainActivity.class).setup();
		TextView label = (TextView) c.get().findViewById(R.id.School_txt);
		assertEquals("大连科技学院", label.getText().toString());
		AppTestSupport.signIn(app, user); // logged in on the login screen, then back
		// Pausing and resuming runs onResume, after which the label shows the signed-in user's
		// school.
		c.pause().resume();
		assertEquals(school, label.getText().toString());
		label.performClick();
		ListView schools = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
		schools.performItemClick(schools.getAdapter().getView(3, null, schools), 3, 3);
		// A later resume keeps the picker's choice instead of going back to the user's school.
		c.pause().resume(); // back from a detail screen
		assertEquals("辽宁师范大学", label.getText().toString());
		assertEquals("辽宁师范大学", RecordAssist.schoolName);
	}

	@Test
	public void switchShowsSkillOrNeedMenuWhoseTilesLikeTheShortcutsOpenACategorysList() {
		ANewMainActivity a = start();
		// The skill half of the switch starts selected; its tiles pass category and categorytxt
		// extras to the list screen.
		assertTrue(a.findViewById(R.id.fenlei_left_img).isSelected());
		a.findViewById(R.id.CaiyiLy).performClick();
		Intent list = next(a, PullToRefreshSampleActivity.class);
		assertEquals("caiyi", list.getStringExtra("category"));
		assertEquals("秀才艺", list.getStringExtra("categorytxt"));

		a.findViewById(R.id.fenlei_right_fl).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(a.findViewById(R.id.fenlei_right_img).isSelected());
		assertFalse(a.findViewById(R.id.fenlei_left_img).isSelected());
		// After switching, the skill tiles leave the view tree, so CaiyiLy is null, and need tiles
		// open Needs_MainActivity.
		assertNull(a.findViewById(R.id.CaiyiLy));
		a.findViewById(R.id.pgwd).performClick();
		list = next(a, Needs_MainActivity.class);
		assertEquals("PQWD", list.getStringExtra("category"));
		assertEquals("刨根问底", list.getStringExtra("categorytxt"));

		// These two shortcuts are still reachable after the switch and open a skill category and a
		// need category.
		a.findViewById(R.id.more_window_online1).performClick();
		assertEquals("xingqu", next(a, PullToRefreshSampleActivity.class).getStringExtra("category"));
		a.findViewById(R.id.more_window_external1).performClick();
		assertEquals("GQQZ", next(a, Needs_MainActivity.class).getStringExtra("category"));
	}

	@Test
	public void bannerLoadsTheSliderWhoseLinksOpenTheSkillTheNeedOrAnAdPage() throws Exception {
		int user = AppTestSupport.newUser("丙", school);
		AppTestSupport.publishSkill(user, "吉他" + school, "秀才艺");
		AppTestSupport.publishNeed(user, "搬家" + school, "生活琐事");
		ANewMainActivity a = start();
		WebView banner = (WebView) a.findViewById(R.id.webview1);
		// The banner loads the server's slider page under RecordAssist.currentIP.
		assertEquals(RecordAssist.currentIP + "slider/", shadowOf(banner).getLastLoadedUrl());

		// the page's links call the bridge as its onclick says
		InputStream in = new URL(RecordAssist.currentIP + "slider/").openStream();
		// The \A delimiter makes Scanner return the whole page as one token.
		String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		Object bridge = shadowOf(banner).getJavascriptInterface("AndroidWebView");
		// setAccessible lets the four-string bridge method be called by reflection whatever the
		// access of its class.
		Method call = bridge.getClass().getMethod("showInfoFromJs", String.class, String.class, String.class, String.class);
		call.setAccessible(true);
		// Matches calls with a null first argument, a word and two numbers; group 2 becomes the
		// detail's ID. The first match opens a skill and the second a need.
		Matcher link = Pattern.compile("showInfoFromJs\\(null,'(\\w+)','(\\d+)','(\\d+)'\\)").matcher(page);
		assertTrue(link.find());
		call.invoke(bridge, null, link.group(1), link.group(2), link.group(3));
		Intent skill = next(a, GoodsDetial_MainActivity.class);
		assertEquals(link.group(2), skill.getStringExtra("ID"));
		assertEquals(String.valueOf(user), skill.getStringExtra("UserID"));
		assertTrue(link.find());
		call.invoke(bridge, null, link.group(1), link.group(2), link.group(3));
		assertEquals(link.group(2), next(a, Needs_Detial_MainActivity.class).getStringExtra("ID"));

		// A non-empty first argument with the rest empty is handled as an ad link: a toast, then
		// Ad_WebView, which loads that address.
		call.invoke(bridge, RecordAssist.currentIP + "slider/", "", "", "");
		Intent ad = next(a, Ad_WebView.class);
		assertEquals("即将跳转到广告页", ShadowToast.getTextOfLatestToast());
		Ad_WebView page2 = Robolectric.buildActivity(Ad_WebView.class, ad).setup().get();
		assertEquals(RecordAssist.currentIP + "slider/",
				shadowOf((WebView) page2.findViewById(R.id.addwebview)).getLastLoadedUrl());
	}
}
