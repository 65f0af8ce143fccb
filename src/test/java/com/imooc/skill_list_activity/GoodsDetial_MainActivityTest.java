/*
 * Robolectric tests of the skill detail screen, run against the server that
 * AppTestSupport.server() starts before each test. The @Before method creates a seller and
 * publishes one skill for that seller. open() launches GoodsDetial_MainActivity on the seller and
 * skill ids and waits until the seller's name shows. One test posts a comment through the server
 * and buys as another user. The other test checks the screen logged out, as the seller and as a
 * second user. Purchases are checked on the server side through the Get_Trading request.
 */
package com.imooc.skill_list_activity;

import static com.example.mytest1.AppTestSupport.idleUntil;
import static com.example.mytest1.AppTestSupport.newUser;
import static com.example.mytest1.AppTestSupport.publishSkill;
import static com.example.mytest1.AppTestSupport.send;
import static com.example.mytest1.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mytest1.AppTestSupport;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Skill;
import com.example.tabexample.R;
import com.imooc.chat.Chat_MainActivity;
import com.wellelor.wechatdemo.wxapi.WXEntryActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A skill's detail: its comments, buying it, and the parts behind the login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsDetial_MainActivityTest {
	/**
	 * Every user name, school and skill title built here ends in this tag, and the assertions
	 * compare against those same strings.
	 */
	private final String tag = AppTestSupport.tag();
	private final String school = "学院" + tag;
	private int seller, skill;

	@Before
	public void skill() throws Exception {
		// The server has to be up before newUser and publishSkill can send their requests.
		AppTestSupport.server();
		seller = newUser("卖家" + tag, school);
		// The published skill's id comes back in the reply's extra_int1; open() and the purchase
		// checks use it.
		skill = publishSkill(seller, "吉他" + tag, "秀才艺").getExtra_int1();
	}

	private GoodsDetial_MainActivity open() throws Exception {
		// Both ids go in as strings under the extras "UserID" and "ID".
		Intent intent = new Intent().putExtra("UserID", String.valueOf(seller)).putExtra("ID", String.valueOf(skill));
		GoodsDetial_MainActivity a = Robolectric.buildActivity(GoodsDetial_MainActivity.class, intent).setup().get();
		// The screen fills in after its requests return, so nothing is read from it until the
		// seller's name has arrived.
		idleUntil("the detail", () -> text(a.findViewById(R.id.Goods_detial_Username)).equals("卖家" + tag));
		return a;
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private void toast(final String expected) throws Exception {
		// The toast shows only once the server has answered, so this polls the latest toast text
		// rather than reading it once.
		idleUntil("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Asks the server for a user's orders: a one-element skill list carries the user id,
	 * extra_string1 is "Skill", and the reply's skill list holds one entry per order.
	 */
	private List<Show_Skill> trading(int user) throws Exception {
		Show_Skill me = new Show_Skill();
		me.setId(user);
		ShowTransmission st = new ShowTransmission();
		st.setSkill_list(Collections.singletonList(me));
		st.setExtra_string1("Skill");
		return send(st, "Get_Trading").getSkill_list();
	}

	@Test
	public void showsCommentsAndBuysOnce() throws Exception {
		int buyer = newUser("买家" + tag, school);
		Show_Skill comment = new Show_Skill();
		comment.setId(buyer);
		comment.setSkillid(skill);
		comment.setDescribe("弹得好" + tag);
		ShowTransmission st = new ShowTransmission();
		st.setSkill_list(Collections.singletonList(comment));
		// The comment is stored through the server directly, not through the screen; the server
		// answers "true" in extra_string1.
		assertEquals("true", send(st, "Set_CommentToSkill").getExtra_string1());
		// Signed in as the buyer before opening, so the screen is viewed by a logged-in user who
		// does not own the skill.
		signIn(RuntimeEnvironment.getApplication(), buyer);

		GoodsDetial_MainActivity a = open();
		assertEquals("吉他" + tag, text(a.findViewById(R.id.Goods_title_detial)));
		// These are the price and start date the test expects for the skill that publishSkill
		// creates, with no purchases yet.
		assertEquals("12.5", text(a.findViewById(R.id.Goods_detial_price)));
		assertEquals("01月01日", text(a.findViewById(R.id.Goods_detial_begin_time)));
		assertEquals("0人已购买", text(a.findViewById(R.id.Goods_detial_shopped_num)));
		ListView comments = (ListView) a.findViewById(R.id.evaluation_list);
		// The comment list fills after a separate request, so the test waits for exactly one row.
		idleUntil("the comment", () -> comments.getAdapter().getCount() == 1);
		// getView with a null convertView builds the row directly, so its fields can be read
		// without laying out the list.
		View row = comments.getAdapter().getView(0, null, comments);
		assertEquals("买家" + tag, text(row.findViewById(R.id.Goods_evaluation_username)));
		assertEquals("弹得好" + tag, text(row.findViewById(R.id.Goods_evaluation_txt)));

		View buy = a.findViewById(R.id.Goods_detial_shopped);
		buy.performClick();
		toast("购买成功");
		assertTrue(buy.isSelected());
		// performClick returns false only when no click listener is set, so after a successful
		// purchase the button must have lost its listener.
		assertFalse("bought only once", buy.performClick());
		// Exactly one order must exist for the buyer, for this skill and under its title.
		List<Show_Skill> orders = trading(buyer);
		assertEquals(1, orders.size());
		assertEquals(skill, orders.get(0).getSkillid());
		assertEquals("吉他" + tag, orders.get(0).getSkillname());
	}

	@Test
	public void loginGateOwnSkillFavouriteAndChat() throws Exception {
		// No signIn runs in this test before this point, and the screen is expected to answer as
		// for a logged-out user.
		GoodsDetial_MainActivity out = open();
		out.findViewById(R.id.Goods_detial_shopped).performClick();
		assertEquals("请先登入", ShadowToast.getTextOfLatestToast());
		// The login gate also starts WXEntryActivity.
		assertEquals(WXEntryActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
		// The refused purchase must leave the seller with no orders.
		assertTrue(trading(seller).isEmpty());

		signIn(RuntimeEnvironment.getApplication(), seller);
		GoodsDetial_MainActivity own = open();
		own.findViewById(R.id.Goods_detial_chat).performClick();
		assertEquals("无法和自己聊天哦", ShadowToast.getTextOfLatestToast());
		// Chatting with oneself must start no activity at all.
		assertNull(shadowOf(own).getNextStartedActivity());
		own.findViewById(R.id.Goods_detial_shopped).performClick();
		toast("购买失败");
		// Buying one's own skill is refused with a toast, and again no order is stored.
		assertTrue(trading(seller).isEmpty());
		own.findViewById(R.id.Goods_detial_shoucang).performClick();
		// The favourite state is read from a freshly opened screen, so it must come from what the
		// tap stored, not from the view that was tapped.
		assertTrue(open().findViewById(R.id.Goods_detial_shoucang).isSelected());
		own.findViewById(R.id.Goods_detial_shoucang).performClick();
		assertFalse(open().findViewById(R.id.Goods_detial_shoucang).isSelected());

		// A second user, created and signed in here, is someone other than the seller.
		signIn(RuntimeEnvironment.getApplication(), newUser("买家" + tag, school));
		GoodsDetial_MainActivity other = open();
		other.findViewById(R.id.Goods_detial_chat).performClick();
		Intent chat = shadowOf(other).getNextStartedActivity();
		assertEquals(Chat_MainActivity.class.getName(), chat.getComponent().getClassName());
		// The chat screen receives the seller's id as "UserID" and the seller's name as
		// "tab03username".
		assertEquals(String.valueOf(seller), chat.getStringExtra("UserID"));
		assertEquals("卖家" + tag, chat.getStringExtra("tab03username"));
	}
}
