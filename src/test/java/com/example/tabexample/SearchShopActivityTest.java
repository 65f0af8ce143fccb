/*
 * Drives the search screen with Robolectric, from the home activity's search button through a
 * search in each of three categories, then opens each result list and taps its single row,
 * checking the extras passed on at every step. The helpers chain in that order: searchScreen
 * builds the search screen, search types the words and returns the intent the tap started, and
 * tapOnlyRow waits on an already built list activity, checks its one row and taps it. Two more
 * tests check that the result screens dismiss their loading dialog when destroyed, and that blank
 * words start nothing.
 */
package com.example.tabexample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.main.activity.ANewMainActivity;
import com.example.mytest1.AppTestSupport;
import com.example.mytest1.RecordAssist;
import com.example.otheruserinfo.OtherUserInfo_activity;
import com.imooc.needs_list_activity.Needs_Detial_MainActivity;
import com.imooc.search.SearchResult_Activity;
import com.imooc.search.SearchResult_byName;
import com.imooc.skill_list_activity.GoodsDetial_MainActivity;
import com.wellelor.wechatdemo.wxapi.WXEntryActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The search screen opened from the home tab, its results on the stand-in server, and their taps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchShopActivityTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test; the records published and the searches made below all go through
		// whatever AppTestSupport.server() sets up.
		AppTestSupport.server();
	}

	/** The home tab's search button, and the screen it starts. */
	private static Activity searchScreen() {
		Activity home = Robolectric.buildActivity(ANewMainActivity.class).setup().get();
		home.findViewById(R.id.iv_search).performClick();
		// getNextStartedActivity pops the intent the click recorded, so it is read once, right
		// after the click; the same intent then builds the search screen, so its extras reach it.
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchShopActivity.class.getName(), open.getComponent().getClassName());
		return Robolectric.buildActivity(SearchShopActivity.class, open).setup().get();
	}

	/** Types the words, taps 搜索 and returns the screen it started. */
	private static Intent search(Activity screen, String words) {
		((EditText) screen.findViewById(R.id.et_search)).setText(words);
		screen.findViewById(R.id.tv_search).performClick();
		// Null when the tap starts nothing, which emptyWordsAreRefused relies on to show that
		// blank words are refused.
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Builds the started list screen, waits for one row and taps it; returns what the tap started. */
	private static Intent tapOnlyRow(Activity list, int listId, int textId, String shown) throws Exception {
		final ListView lv = (ListView) list.findViewById(listId);
		// Rows arrive after setup, so this waits until the adapter holds exactly one; a second
		// match, such as the same need from another school, keeps the count above 1 and fails the
		// wait.
		AppTestSupport.idleUntil("one result", new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter().getCount() == 1;
			}
		});
		// The row comes from the adapter rather than the ListView's children, so it exists even
		// before layout; performItemClick at position 0 then reaches the list's item click
		// listener.
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals(shown, ((TextView) row.findViewById(textId)).getText().toString());
		lv.performItemClick(row, 0, 0);
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void skillNeedAndUserFoundByPartOfTheirNameAndOpened() throws Exception {
		// Every name embeds the tag, and each search uses a substring reaching into it; for
		// example "他课"+t matches "吉他课"+t+"入门" and nothing another test created.
		String t = AppTestSupport.tag();
		// the school the home tab searches in for a visitor; the tag keeps the names apart
		String school = "大连科技学院";
		int owner = AppTestSupport.newUser("搜索者" + t + "甲", school);
		int skill = AppTestSupport.publishSkill(owner, "吉他课" + t + "入门", "秀乐器").getExtra_int1();
		int need = AppTestSupport.publishNeed(owner, "修电脑" + t + "急", "求帮忙").getExtra_int1();
		// the same need in another school is not found
		AppTestSupport.publishNeed(AppTestSupport.newUser("别校" + t, "别校" + t), "修电脑" + t + "急", "求帮忙");
		Activity screen = searchScreen();
		View skills = screen.findViewById(R.id.Skill_Class_Ly);
		View needs = screen.findViewById(R.id.Needs_Class_Ly);
		View users = screen.findViewById(R.id.Username_Class_Ly);
		// Skills is preselected, so the first search needs no category click.
		assertTrue(skills.isSelected());

		// skills
		Intent found = search(screen, "他课" + t);
		assertEquals(SearchResult_Activity.class.getName(), found.getComponent().getClassName());
		assertEquals("Skills", found.getStringExtra("SelectStyle"));
		assertEquals("他课" + t, found.getStringExtra("SQLcontent"));
		Activity list = Robolectric.buildActivity(SearchResult_Activity.class, found).setup().get();
		Intent open = tapOnlyRow(list, R.id.SearchResult_listview, R.id.Needs_item_content, "吉他课" + t + "入门");
		ListView lv = (ListView) list.findViewById(R.id.SearchResult_listview);
		// The shown date of the only row must equal what shownPubdate gives for this skill's id.
		assertEquals(AppTestSupport.shownPubdate(skill), ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.Needs_item_showtime)).getText().toString());
		assertEquals(GoodsDetial_MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(String.valueOf(owner), open.getStringExtra("UserID"));
		assertEquals(String.valueOf(skill), open.getStringExtra("ID"));
		// Building the detail screen from the tap's intent only checks that it starts with these
		// extras.
		Robolectric.buildActivity(GoodsDetial_MainActivity.class, open).setup();

		// needs
		needs.performClick();
		// Choosing needs also deselects skills, so only one category is ever selected.
		assertTrue(needs.isSelected());
		assertFalse(skills.isSelected());
		found = search(screen, "电脑" + t);
		assertEquals("Needs", found.getStringExtra("SelectStyle"));
		list = Robolectric.buildActivity(SearchResult_Activity.class, found).setup().get();
		open = tapOnlyRow(list, R.id.SearchResult_listview, R.id.Needs_item_content, "修电脑" + t + "急");
		assertEquals(Needs_Detial_MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(String.valueOf(owner), open.getStringExtra("UserID"));
		assertEquals(String.valueOf(need), open.getStringExtra("ID"));
		Robolectric.buildActivity(Needs_Detial_MainActivity.class, open).setup();

		// users: logged out, a tap asks for the login; logged in, it opens the profile
		users.performClick();
		assertTrue(users.isSelected());
		assertFalse(needs.isSelected());
		found = search(screen, "索者" + t);
		// A user search starts SearchResult_byName rather than SearchResult_Activity, and the test
		// checks only its words extra.
		assertEquals(SearchResult_byName.class.getName(), found.getComponent().getClassName());
		assertEquals("索者" + t, found.getStringExtra("SQLcontent"));
		list = Robolectric.buildActivity(SearchResult_byName.class, found).setup().get();
		open = tapOnlyRow(list, R.id.Search_byname, R.id.tab03Username, "搜索者" + t + "甲");
		assertEquals("请先登入", ShadowToast.getTextOfLatestToast());
		assertEquals(WXEntryActivity.class.getName(), open.getComponent().getClassName());
		AppTestSupport.signIn(screen, AppTestSupport.newUser("看客" + t, school));
		// The list is rebuilt after signIn, so the second tap runs while signed in and opens the
		// profile instead of the login.
		list = Robolectric.buildActivity(SearchResult_byName.class, found).setup().get();
		open = tapOnlyRow(list, R.id.Search_byname, R.id.tab03Username, "搜索者" + t + "甲");
		assertEquals(OtherUserInfo_activity.class.getName(), open.getComponent().getClassName());
		assertEquals(String.valueOf(owner), open.getStringExtra("OtherID"));
		Robolectric.buildActivity(OtherUserInfo_activity.class, open).setup();
	}

	@Test
	public void resultScreensCloseTheirLoadingDialogWhenTheyClose() throws Exception {
		// One intent feeds both result screens, carrying the same two extras that search() showed
		// the skills and needs screen receiving.
		Intent i = new Intent().putExtra("SelectStyle", "Needs").putExtra("SQLcontent", "吉他");
		String server = RecordAssist.currentIP;
		for (Class<? extends Activity> c : Arrays.asList(SearchResult_Activity.class, SearchResult_byName.class)) {
			RecordAssist.currentIP = "http://127.0.0.1:1/"; // no answer
			ActivityController<? extends Activity> list = Robolectric.buildActivity(c, i).setup();
			// The dead address is set only while setup runs, so only that screen's first request
			// goes unanswered; restoring it at once keeps later requests on the real server.
			RecordAssist.currentIP = server;
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading.isShowing());
			list.pause().stop().destroy(); // closed before the ten seconds are up
			assertFalse(loading.isShowing());
			// Runs the main looper past ten seconds so anything the closed screen posted fires
			// now, with its dialog already gone, rather than in the next loop pass or test.
			ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		}
	}

	@Test
	public void emptyWordsAreRefused() throws Exception {
		Activity screen = searchScreen();
		// Three spaces count as empty, so the words are trimmed before the check and the tap
		// starts nothing.
		assertNull(search(screen, "   "));
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		// the clear button empties the words
		EditText words = (EditText) screen.findViewById(R.id.et_search);
		words.setText("吉他");
		screen.findViewById(R.id.iv_delete_search).performClick();
		assertEquals("", words.getText().toString());
	}
}
