/*
 * Drives the chat feature end to end under Robolectric. Each test creates users on the test server
 * and plays the other party over raw sockets through connect, write and read. It then checks what
 * the chat tab (FragmentMore) of ANewMainActivity, Chat_MainActivity, MessageServerCla and the
 * SharedPreferences files show. On the wire a message is one "№"-separated string: in both
 * directions user a's id is the second field, the content the third, b's id the fourth and the
 * sender's name the last. Screen state is polled with AppTestSupport.idleUntil rather than
 * asserted at once, because it changes only after socket traffic that the test does not
 * synchronise with.
 */
package com.imooc.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.main.activity.ANewMainActivity;
import com.example.main.activity.FragmentMore;
import com.example.mytest1.AppTestSupport;
import com.example.mytest1.ClientSocket;
import com.example.mytest1.MessageServerCla;
import com.example.mytest1.RecordAssist;
import com.example.tabexample.R;

import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Chat through the stand-in's relay: the app's user talks with a second user, whose connection is a
 * plain socket speaking the protocol.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	/**
	 * The Robolectric application, used for SharedPreferences, the notification service and the
	 * shadows' popup windows.
	 */
	private Application app;
	/**
	 * Suffix from AppTestSupport.tag() added to every user and school name this class creates, so
	 * rows and wire messages can be matched exactly.
	 */
	private String tag;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.server();
		app = RuntimeEnvironment.getApplication();
		tag = AppTestSupport.tag();
		// a new process has received nothing yet
		ClientSocket.message_list.clear();
	}

	@Test
	public void offlineMessageListedThenChatSendsAndReceives() throws Exception {
		// Both users get the same school; a is the app's user and b the socket-side peer.
		int a = AppTestSupport.newUser("甲" + tag, "校" + tag);
		int b = AppTestSupport.newUser("乙" + tag, "校" + tag);
		// b logs in over its own socket and writes to a before a has signed in, so the message has
		// to be held and handed over later.
		Socket other = connect(b);
		write(other, "Talk№" + a + "№不在线时发的№" + b + "№乙" + tag); // a is not connected yet

		AppTestSupport.signIn(app, a);
		ANewMainActivity main = Robolectric.buildActivity(ANewMainActivity.class).setup().get();
		// Signing in and building the main activity should both post notification 1 and show the
		// new-messages dot, so one wait covers both.
		AppTestSupport.idleUntil("the notice and the new-message dot", () -> noticed() && main.findViewById(R.id.newchats).getVisibility() == View.VISIBLE);
		// Opening the chat tab hides the dot again.
		main.findViewById(R.id.layout_more).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.newchats).getVisibility());
		final ListView list = chatList(main);
		// The row exists only once the tab has picked up the held message, hence the wait before
		// reading it.
		AppTestSupport.idleUntil("a row for the sender", () -> list.getAdapter().getCount() > 0);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("乙" + tag, text(row, R.id.tab03Username));
		assertEquals("不在线时发的", text(row, R.id.tab03chart));

		// Tapping the row starts Chat_MainActivity; the activity is built from that started intent
		// so it opens on b's conversation.
		list.performItemClick(row, 0, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		Chat_MainActivity chat = Robolectric.buildActivity(Chat_MainActivity.class, intent).setup().get();
		assertEquals("乙" + tag, text(chat.getWindow().getDecorView(), R.id.chatfromname));
		ListView messages = (ListView) chat.findViewById(R.id.message_chat_listview);
		// The held message is already at position 0, as an incoming (chatfrom) row.
		assertEquals("不在线时发的", text(messages.getAdapter().getView(0, null, messages), R.id.chatfrom_content));

		// With the input empty, send only shows a toast and the list keeps its single row.
		chat.findViewById(R.id.send_sms).performClick();
		assertEquals("不能发送空消息", ShadowToast.getTextOfLatestToast());
		assertEquals(1, messages.getAdapter().getCount());
		((TextView) chat.findViewById(R.id.input_sms)).setText("你好");
		// The typed text must go out on b's socket; read takes a single chunk, so the whole
		// message has to arrive in one read.
		chat.findViewById(R.id.send_sms).performClick();
		// the empty message was not sent: this is the first thing b gets
		assertEquals("Talk№" + a + "№你好№" + b + "№甲" + tag, read(other));
		// The sent text appears at position 1 as an outgoing (chatto) row.
		assertEquals("你好", text(messages.getAdapter().getView(1, null, messages), R.id.chatto_content));

		// A reply from b must reach the open chat screen by itself, giving three rows.
		write(other, "Talk№" + a + "№在吗№" + b + "№乙" + tag);
		AppTestSupport.idleUntil("the reply on the chat screen", () -> messages.getAdapter().getCount() == 3);
		assertEquals("在吗", text(messages.getAdapter().getView(2, null, messages), R.id.chatfrom_content));

		// deleted or cleared, the conversation stays gone when the list's timer ticks again
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		// Delete is the button inside the popup that the long-press opens.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_delete).performClick();
		// Idling 2000 ms of wall time gives the list's timer room to tick before the count is
		// checked.
		idle(2000);
		assertEquals(0, list.getAdapter().getCount());
		// A new message from b after the delete brings back exactly one row, so a deleted sender
		// can still reappear.
		write(other, "Talk№" + a + "№又来了№" + b + "№乙" + tag);
		AppTestSupport.idleUntil("the row again", () -> list.getAdapter().getCount() == 1);
		// The header button opens a popup whose clear-all item is checked the same way as delete.
		main.findViewById(R.id.tab03_add_img).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.clearchat_lly).performClick();
		idle(2000);
		assertEquals(0, list.getAdapter().getCount());
		other.close();
	}

	@Test
	public void storedConversationsListedDeletedAndCleared() throws Exception {
		// No socket traffic here: the conversations are written straight into the preference files
		// the tab reads.
		AppTestSupport.signIn(app, AppTestSupport.newUser("丙" + tag, "校" + tag));
		// as FragmentMore keeps a sender and the chat screen keeps the messages
		for (String id : new String[] {"901", "902"}) {
			// Per sender id, testSPChat maps the id to itself, testSPName to a display name and
			// testSPTime to a time. A file named after the id holds the messages under keys
			// "1from" and "2to" as "time№text".
			prefs("testSPChat").edit().putString(id, id).commit();
			prefs("testSPName").edit().putString(id, "用户" + id).commit();
			// id.charAt(2) is the last digit, so "901" gets "01月02日 10:01" and "902" gets "01月02日
			// 10:02".
			prefs("testSPTime").edit().putString(id, "01月02日 10:0" + id.charAt(2)).commit();
			prefs(id).edit().putString("1from", "01月02日 10:00№早上好").putString("2to", "01月02日 10:01№回" + id).commit();
		}
		ANewMainActivity main = Robolectric.buildActivity(ANewMainActivity.class).setup().get();
		main.findViewById(R.id.layout_more).performClick();
		final ListView list = chatList(main);
		// The adapter can still be null until the tab loads, so the wait checks that first.
		AppTestSupport.idleUntil("the list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		// Row 0 is sender 901, and its preview is the later "2to" message "回901", not the first
		// one.
		assertEquals("用户901", text(row, R.id.tab03Username));
		assertEquals("回901", text(row, R.id.tab03chart));
		// The time shown agrees with both 901's "2to" message and its testSPTime entry, which are
		// both 10:01.
		assertEquals("01月02日 10:01", text(row, R.id.tab03Charttime));

		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_delete).performClick();
		// Deleting removes the row straight away, without waiting for a tick, and drops 901 from
		// testSPChat.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("用户902", text(list.getAdapter().getView(0, null, list), R.id.tab03Username));
		assertFalse(prefs("testSPChat").contains("901"));

		main.findViewById(R.id.tab03_add_img).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.clearchat_lly).performClick();
		assertEquals(0, list.getAdapter().getCount());
		// Clearing empties both testSPChat and testSPTime.
		assertTrue(prefs("testSPChat").getAll().isEmpty());
		assertTrue(prefs("testSPTime").getAll().isEmpty());
	}

	@Test
	public void loggedOutUserDeletesAndClearsStoredConversations() throws Exception {
		// Setting login_state to the empty string puts the app in the logged-out state this test
		// is about.
		app.getSharedPreferences("testSP", 0).edit().putString("login_state", "").commit();
		// Only testSPChat entries exist, with no names, times or message files, yet both ids still
		// become rows.
		prefs("testSPChat").edit().putString("903", "903").putString("904", "904").commit();
		ANewMainActivity main = Robolectric.buildActivity(ANewMainActivity.class).setup().get();
		main.findViewById(R.id.layout_more).performClick();
		ListView list = chatList(main);
		// No wait is needed: the rows are there once chatList has idled the main looper.
		assertEquals(2, list.getAdapter().getCount());
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_delete).performClick();
		assertEquals(1, list.getAdapter().getCount());
		main.findViewById(R.id.tab03_add_img).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.clearchat_lly).performClick();
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void sendersAskedOnSeveralTicksAreListedOnceEachWithTheirOwnMessage() throws Exception {
		// Three users: a signs in on the app, and b and c each send a one message before that.
		int a = AppTestSupport.newUser("己" + tag, "校" + tag);
		int b = AppTestSupport.newUser("庚" + tag, "校" + tag);
		int c = AppTestSupport.newUser("辛" + tag, "校" + tag);
		Socket sb = connect(b), sc = connect(c);
		write(sb, "Talk№" + a + "№庚说的№" + b + "№庚" + tag);
		write(sc, "Talk№" + a + "№辛说的№" + c + "№辛" + tag);
		AppTestSupport.signIn(app, a);
		ANewMainActivity main = Robolectric.buildActivity(ANewMainActivity.class).setup().get();
		main.findViewById(R.id.layout_more).performClick();
		ListView list = chatList(main);
		Thread.sleep(2500); // the screen is busy: two ticks ask for both senders before any reply is seen
		// After at least two rows appear, a further 1500 ms idle gives a duplicate row time to
		// show up before the exact count of 2 is asserted.
		AppTestSupport.idleUntil("both senders", () -> list.getAdapter().getCount() >= 2);
		idle(1500);
		assertEquals(2, list.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Each preview must be its own sender's text. A row named "庚"+tag gives substring(0,
			// 1) = "庚", so its preview must be "庚说的" and not the other sender's.
			assertEquals(text(row, R.id.tab03Username).substring(0, 1) + "说的", text(row, R.id.tab03chart));
		}
		sb.close();
		sc.close();
	}

	@Test
	public void chatTabMadeAgainThenClosedAsksForNoMoreSenders() throws Exception {
		int a = AppTestSupport.newUser("壬" + tag, "校" + tag);
		int b = AppTestSupport.newUser("癸" + tag, "校" + tag);
		AppTestSupport.signIn(app, a);
		// The controller is kept so the activity can be paused, stopped and destroyed later.
		ActivityController<ANewMainActivity> main = Robolectric.buildActivity(ANewMainActivity.class).setup();
		main.get().findViewById(R.id.layout_more).performClick();
		// Called to idle the looper and to make sure the tab's view exists before it is detached.
		chatList(main.get());
		// its view made again, as a pager does when the page is swiped away and back
		FragmentManager fm = main.get().getSupportFragmentManager();
		// Detaching and then attaching rebuilds the fragment's view; commitNow runs each
		// transaction immediately.
		fm.beginTransaction().detach(fm.findFragmentByTag("more")).commitNow();
		fm.beginTransaction().attach(fm.findFragmentByTag("more")).commitNow();
		// After destroy, the next message from b must not be stored, which requires that neither
		// view of the tab keeps asking for senders.
		main.pause().stop().destroy();
		Socket other = connect(b);
		write(other, "Talk№" + a + "№关了以后№" + b + "№癸" + tag);
		idle(2500);
		// 2500 ms later b is still absent from testSPChat, the file where the tab keeps senders.
		assertFalse(prefs("testSPChat").contains(String.valueOf(b)));
		other.close();
	}

	@Test
	public void serviceConnectsTheStoredLogin() throws Exception {
		int a = AppTestSupport.newUser("丁" + tag, "校" + tag);
		int b = AppTestSupport.newUser("戊" + tag, "校" + tag);
		Socket other = connect(b);
		write(other, "Talk№" + a + "№开机后收到№" + b + "№戊" + tag);
		write(other, "Talk№" + a + "№第二条№" + b + "№戊" + tag); // both stored ones may come in one read
		AppTestSupport.signIn(app, a);
		RecordAssist.id = 0; // after a boot only the stored login is left

		// Only the service is created, with no activity, so the connection must come from the
		// login kept in preferences.
		Robolectric.buildService(MessageServerCla.class).create();
		// Both messages must become separate entries of ClientSocket.message_list, in send order,
		// and notification 1 must be posted.
		AppTestSupport.idleUntil("the stored messages and their notice", () -> ClientSocket.message_list.size() == 2 && noticed());
		// Each entry keeps the sender's id, the content field and the sender's name.
		assertEquals(b, ClientSocket.message_list.get(0).TargetID);
		assertEquals("开机后收到", ClientSocket.message_list.get(0).TargetContent);
		assertEquals("戊" + tag, ClientSocket.message_list.get(0).TargetName);
		assertEquals("第二条", ClientSocket.message_list.get(1).TargetContent);
		assertEquals("戊" + tag, ClientSocket.message_list.get(1).TargetName);
		other.close();
	}

	/**
	 * The deadline is fixed before idling starts, so idle(2000) returns once about 2000 ms of wall
	 * time have passed while idleUntil runs.
	 */
	private static void idle(long ms) throws Exception {
		final long end = System.currentTimeMillis() + ms;
		AppTestSupport.idleUntil("the time to pass", () -> System.currentTimeMillis() > end);
	}

	/**
	 * True once a notification with id 1 has been posted, as seen through the notification
	 * manager's shadow.
	 */
	private boolean noticed() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1) != null;
	}

	/**
	 * Returns the ListView of the first FragmentMore among the main activity's fragments, and
	 * fails with an AssertionError if none is attached.
	 */
	private static ListView chatList(ANewMainActivity main) {
		ShadowLooper.idleMainLooper(); // the tab's fragment is added by a transaction
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof FragmentMore) {
				return (ListView) f.getView().findViewById(R.id.listview);
			}
		}
		throw new AssertionError("no chat tab");
	}

	private SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, 0);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** A second user's connection: a plain socket speaking the chat protocol. */
	private static Socket connect(int id) throws Exception {
		// Connects to port 13250 on the loopback address. Reads time out after 5000 ms, so a
		// missing reply fails with an exception instead of hanging.
		Socket s = new Socket("127.0.0.1", 13250);
		s.setSoTimeout(5000);
		// The first message tells the server which user this socket speaks for.
		write(s, "Login№" + id);
		return s;
	}

	/** One message per write, and time for the relay to take it in before the next step. */
	private static void write(Socket s, String message) throws Exception {
		// The bytes of the string alone are sent, UTF-8 encoded, with no terminator or length
		// prefix.
		s.getOutputStream().write(message.getBytes(StandardCharsets.UTF_8));
		Thread.sleep(300);
	}

	private static String read(Socket s) throws Exception {
		// A single read of at most 4096 bytes. A closed stream returns -1, which makes the String
		// constructor throw.
		byte[] buf = new byte[4096];
		int n = s.getInputStream().read(buf);
		return new String(buf, 0, n, StandardCharsets.UTF_8);
	}
}
