/*
 * Robolectric tests that walk account flows through the real screens against the server from
 * server(). Registration starts at WXEntryActivity and finishes in UserRegister_Detial_Activity;
 * after that come password login, QQ sign-in and logout from Self_Information. The session lives
 * in two places that persist between steps. One is the RecordAssist statics; the other is the
 * "testSP" preferences, which are checked after each login. forgetSession and clearing the
 * preferences rebuild a restart or a fresh install. landsOnMain is the common check that a flow
 * ended on ANewMainActivity, started in a new cleared task with login_state stored as "yes".
 */
package com.wellelor.wechatdemo.wxapi;

import static com.example.mytest1.AppTestSupport.idleUntil;
import static com.example.mytest1.AppTestSupport.server;
import static com.example.mytest1.AppTestSupport.tag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.main.activity.ANewMainActivity;
import com.example.mytest1.RecordAssist;
import com.example.otheruserinfo.OtherUserInfo_activity;
import com.example.tabexample.R;
import com.garrorex.Self_Information;
import com.imooc.chat.Chat_MainActivity;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, QQ sign-in and register, and the stored login, through the screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountsTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test; the chat test calls it again when it ends, after pointing
		// RecordAssist.currentIP at another address.
		server();
	}

	@Test
	public void registersThenLogsInWithThatAccountOnAFreshInstall() throws Exception {
		String account = "acc" + tag();
		// a new user on the me tab taps the head to log in
		ANewMainActivity main = Robolectric.buildActivity(ANewMainActivity.class).setup().get();
		// layout_space is clicked to reach the me tab before its views are used, here and in
		// meTabShows.
		click(main, R.id.layout_space);
		click(main, R.id.tab04userhead);
		// With nobody logged in, tapping the head starts the login screen.
		Intent toLogin = shadowOf(main).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), toLogin.getComponent().getClassName());
		WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class, toLogin).setup().get();
		// register_btn shows the register fields on the same login activity.
		click(login, R.id.register_btn);
		type(login, R.id.User_name, account);
		type(login, R.id.User_pwd, "pw1");
		type(login, R.id.User_pwdAgain, "pw1");
		type(login, R.id.User_phonenum, "13800000001");
		// Register_Next starts the detail step, and the account name arrives there, as the next
		// assertion shows.
		click(login, R.id.Register_Next);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(UserRegister_Detial_Activity.class.getName(), next.getComponent().getClassName());

		UserRegister_Detial_Activity detail = Robolectric.buildActivity(UserRegister_Detial_Activity.class, next).setup().get();
		assertEquals(account, text(detail, R.id.Redetial_name));
		click(detail, R.id.RegisterOk); // an incomplete form is refused; 注册 still sends the completed one
		assertEquals("信息不完整!", ShadowToast.getTextOfLatestToast());
		// The refused form must not close the main screen the user came from.
		assertFalse(main.isFinishing());
		String school = fillAndRegister(detail, 2);
		meTabShows(landsOnMain(detail), account, school);
		// Registration stores a picture under "picture" in the preferences.
		assertTrue(prefs().getString("picture", "").length() > 0);
		// The id given at registration is kept, to check that later logins return to the same
		// user.
		int id = RecordAssist.id;

		// a restart: the statics are gone, testSP stays; the main screen refills them
		forgetSession();
		// The statics are cleared but testSP is kept, so the values asserted below must have been
		// read back from the preferences by the main screen.
		meTabShows(new Intent(RuntimeEnvironment.getApplication(), ANewMainActivity.class), account, school);
		assertEquals(id, RecordAssist.id);
		assertEquals(account, RecordAssist.sociaName);
		assertEquals(school, RecordAssist.schoolName);
		assertEquals("男", RecordAssist.gender);
		assertEquals("软件工程", RecordAssist.major);
		assertNotNull(RecordAssist.picture);

		// a fresh install: nothing stored; a wrong password is refused, the right one logs in
		prefs().edit().clear().commit();
		// With the preferences cleared and the statics forgotten, nothing is left for the main
		// screen to restore from.
		forgetSession();
		login = open();
		type(login, R.id.User_name, account);
		type(login, R.id.User_pwd, "wrong");
		click(login, R.id.login_btn);
		// The refusal comes after a server round trip, so the test waits for its toast.
		idleUntil("the refusal", () -> "账号或密码错误!".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		// A refused login must store no login_state.
		assertEquals("", prefs().getString("login_state", ""));

		type(login, R.id.User_pwd, "pw1");
		click(login, R.id.login_btn);
		meTabShows(landsOnMain(login), account, school);
		assertEquals(id, RecordAssist.id);

		// the same account once more is refused; the main screen the user came from stays
		fillAndRegister(Robolectric.buildActivity(UserRegister_Detial_Activity.class, next).setup().get(), 2);
		idleUntil("the refusal", () -> "账户名已存在".equals(ShadowToast.getTextOfLatestToast()));
		// fillAndRegister has just set ANewMainActivity.instance to a new main screen, and the
		// refused registration must leave it open.
		assertFalse(ANewMainActivity.instance.isFinishing());
	}

	@Test
	public void emptyFieldsAndUnequalPasswordsAreRefusedBeforeAnythingIsSent() throws Exception {
		WXEntryActivity login = open();
		// The password is left empty.
		type(login, R.id.User_name, "someone");
		click(login, R.id.login_btn);
		for (int i = 0; i < 50; i++) { // a request sent would come back refused with its own toast
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals("账号和密码不能为空!", ShadowToast.getTextOfLatestToast());
		// A single toast proves no request went out; its answer would have shown a second one.
		assertEquals(1, ShadowToast.shownToastCount());

		// The name "someone" typed earlier is still in place, but the phone number is empty, so
		// the form counts as incomplete.
		click(login, R.id.register_btn);
		type(login, R.id.User_pwd, "a");
		type(login, R.id.User_pwdAgain, "a");
		click(login, R.id.Register_Next);
		assertEquals("信息不完整!", ShadowToast.getTextOfLatestToast());
		type(login, R.id.User_phonenum, "13800000002");
		// The phone is now filled in, and "b" differs from the password "a", so the passwords are
		// refused as unequal.
		type(login, R.id.User_pwdAgain, "b");
		click(login, R.id.Register_Next);
		assertEquals("两次输入的密码不一致!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());

		// the detail step refuses a form without a gender
		Intent intent = new Intent(login, UserRegister_Detial_Activity.class).putExtra("ReUsername", "x" + tag())
				.putExtra("RePwd", "a").putExtra("PhoneNum", "1").putExtra("WhichActivity", "WXEntryActivity");
		UserRegister_Detial_Activity detail = Robolectric.buildActivity(UserRegister_Detial_Activity.class, intent).setup().get();
		// ANewMainActivity.instance is set just before the tap, as fillAndRegister does.
		mainScreen();
		click(detail, R.id.RegisterOk);
		assertEquals("信息不完整!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void qqSignInLeadsToQqRegisterAndSignsInAgainAfterLogOut() throws Exception {
		WXEntryActivity first = open();
		click(first, R.id.QQ);
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the first one found is kept in
		// the array, which the lambda may write to.
		idleUntil("the register form", () -> (started[0] = shadowOf(first).getNextStartedActivity()) != null);
		Intent next = started[0];
		assertEquals("QQActivity", next.getStringExtra("WhichActivity"));
		assertNotNull(WXEntryActivity.OpenID);
		// The QQ nickname is stored in testSP before registering, and the detail form shows it as
		// the name.
		String nickname = prefs().getString("sociaName", "");
		assertTrue(nickname.startsWith("QQ用户"));

		UserRegister_Detial_Activity detail = Robolectric.buildActivity(UserRegister_Detial_Activity.class, next).setup().get();
		assertEquals(nickname, text(detail, R.id.Redetial_name));
		String school = fillAndRegister(detail, 0);
		ANewMainActivity main = meTabShows(landsOnMain(detail), nickname, school);
		// The id stored at registration is kept, to compare after the next QQ sign-in.
		int id = prefs().getInt("id", 0);

		// log out from the profile screen; QQ once more logs in as the same user
		click(main, R.id.UserInfo_Rel);
		Activity self = Robolectric.buildActivity(Self_Information.class, shadowOf(main).getNextStartedActivity()).setup().get();
		click(self, R.id.self_exit);
		assertEquals(ANewMainActivity.class.getName(), shadowOf(self).getNextStartedActivity().getComponent().getClassName());
		// Logging out resets the stored id to 0 and returns to the main screen.
		assertEquals(0, prefs().getInt("id", 0));
		WXEntryActivity login = open();
		click(login, R.id.QQ);
		// A second QQ sign-in for a registered account goes straight to the main screen, without
		// the register form.
		meTabShows(landsOnMain(login), nickname, school);
		assertEquals(id, prefs().getInt("id", 0));
	}

	@Test
	public void chatTappedOnAnotherUsersPageBeforeItLoadedOpensTheChat() throws Exception {
		// The socket is bound but never accepts, so the page's requests get no answer while the
		// chat button is tapped.
		try (ServerSocket slow = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) { // a server that has not answered yet
			RecordAssist.currentIP = "http://127.0.0.1:" + slow.getLocalPort() + "/";
			// The other user's id goes in as the string "7" under "OtherID".
			Intent page = new Intent(RuntimeEnvironment.getApplication(), OtherUserInfo_activity.class).putExtra("OtherID", "7");
			Activity other = Robolectric.buildActivity(OtherUserInfo_activity.class, page).setup().get();
			click(other, R.id.Other_chat);
			assertEquals(Chat_MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		} finally {
			server();
		}
	}

	private static WXEntryActivity open() {
		return Robolectric.buildActivity(WXEntryActivity.class).setup().get();
	}

	/** The main screen the user came from; registering closes it. */
	private static void mainScreen() {
		// fillAndRegister calls this just before tapping 注册, so the screen that registering closes
		// is a freshly built one.
		ANewMainActivity.instance = Robolectric.buildActivity(ANewMainActivity.class).setup().get();
	}

	/** Fills the detail form as a user does and taps 注册; returns the school chosen. */
	private static String fillAndRegister(UserRegister_Detial_Activity detail, int school) {
		// Chooses a gender, which the detail step requires, as the refused form in the earlier
		// test shows.
		click(detail, R.id.Register_boy);
		click(detail, R.id.Re_old_Txt);
		// DatePickerDialog months start at 0, so (2004, 5, 1) is 1 June 2004; the age field then
		// shows a number of years ending in 岁.
		pickDate(2004, 5, 1);
		assertTrue(text(detail, R.id.Re_old_Txt).endsWith("岁"));
		click(detail, R.id.Re_time_Txt);
		pickDate(2023, 8, 1);
		type(detail, R.id.Re_major, "软件工程");
		type(detail, R.id.Re_introduce_Ed, "喜欢吉他");
		Spinner spinner = (Spinner) detail.findViewById(R.id.Re_school_spinner);
		spinner.setSelection(school);
		// Idling lets the spinner's selection reach its listener before the form is sent.
		shadowOf(Looper.getMainLooper()).idle();
		mainScreen();
		click(detail, R.id.RegisterOk);
		// The selected item is the school name as a String, which the me tab is later expected to
		// show.
		return (String) spinner.getSelectedItem();
	}

	private static void pickDate(int year, int month, int day) {
		// The latest dialog is the date picker opened by the click just before this call.
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month, day);
		// The positive button hands the date to the screen's listener, and idling lets it update
		// the field.
		d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the main screen, goes to the me tab and checks it shows that user logged in. */
	private static ANewMainActivity meTabShows(Intent intent, String name, String school) {
		ANewMainActivity main = Robolectric.buildActivity(ANewMainActivity.class, intent).setup().get();
		click(main, R.id.layout_space);
		assertEquals(name, text(main, R.id.tab04username));
		assertEquals(school, text(main, R.id.myschool_name));
		return main;
	}

	/** Waits for the main screen to be started in a new task with the session filled and stored. */
	private static Intent landsOnMain(Activity from) throws Exception {
		Intent[] started = new Intent[1];
		// The started intent is stored once, since getNextStartedActivity consumes it; the wait
		// ends only when the main screen has been started and login_state is "yes".
		idleUntil("the main screen", () -> {
			if (started[0] == null) {
				started[0] = shadowOf(from).getNextStartedActivity();
			}
			return started[0] != null && "yes".equals(prefs().getString("login_state", ""));
		});
		assertEquals(ANewMainActivity.class.getName(), started[0].getComponent().getClassName());
		// The flags must be exactly these two, so that the login and register screens are not left
		// behind the main screen.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started[0].getFlags());
		return started[0];
	}

	private static void forgetSession() {
		// Nulls or zeroes the session statics that the tests check, as a restart would clear them.
		RecordAssist.login_state = null;
		RecordAssist.id = 0;
		RecordAssist.sociaName = RecordAssist.schoolName = RecordAssist.gender = RecordAssist.major = null;
		RecordAssist.picture = null;
	}

	private static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE; "testSP" is the file that holds the stored login.
		return RuntimeEnvironment.getApplication().getSharedPreferences("testSP", 0);
	}

	private static void click(Activity a, int id) {
		// performClick returns true only when a click listener is set, so a view without one fails
		// the test; idling then runs what the click posted.
		assertTrue(a.findViewById(id).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/**
	 * The view with this id is assumed to be a TextView; any other type fails with a
	 * ClassCastException.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
