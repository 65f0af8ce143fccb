/*
 * Runs the app's own request code, AppTestSupport.send through SendDataToServer, against the
 * JVM-wide server started before each test. Account names and the school name are built from a
 * per-instance tag, so skills and users made by other tests on the shared server stay out of this
 * test's school list. The tests cover register and login replies, a published skill read back with
 * its picture, and paging of one school's skill list.
 */
package com.example.mytest1;

import static com.example.mytest1.AppTestSupport.publishSkill;
import static com.example.mytest1.AppTestSupport.register;
import static com.example.mytest1.AppTestSupport.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app's own request and reply code against the running stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StandInServerTest {
	/** Keeps the data of one test apart from the others' on the JVM-wide server. */
	private final String tag = AppTestSupport.tag();

	/**
	 * Starts the server only once per JVM, but sets RecordAssist.currentIP again on every call,
	 * which undoes ProtocolTest pointing it at a dead port.
	 */
	@Before
	public void server() throws Exception {
		AppTestSupport.server();
	}

	@Test
	public void registerThenLogIn() throws Exception {
		ShowTransmission reg = register("a" + tag, "pw1", "小明", "学院" + tag);
		assertEquals("true", reg.getExtra_string1());
		int id = reg.getExtra_int1();
		// The same account with another password is refused: Extra_string1 is "false" and
		// Extra_string2 is AccountRepeat.
		ShowTransmission again = register("a" + tag, "other", "小明", "学院" + tag);
		assertEquals("false", again.getExtra_string1());
		assertEquals("AccountRepeat", again.getExtra_string2());

		ShowTransmission in = logIn("a" + tag, "pw1");
		assertEquals("true", in.getExtra_string1());
		assertEquals(id, in.getExtra_int1());
		Show_UserInfo me = in.getUser_list().get(0);
		assertEquals("小明", me.getSociaName());
		assertEquals("学院" + tag, me.getSchoolName());
		assertEquals(20, me.getAge());
		// Here the head portrait is a real bitmap, because the picture fetch reaches the running
		// server.
		assertNotNull(me.getHeadPortrait().getBitmap_list().get(0));

		// A wrong password gives "false" and an empty user list, not a null one.
		ShowTransmission refused = logIn("a" + tag, "pw2");
		assertEquals("false", refused.getExtra_string1());
		assertTrue(refused.getUser_list().isEmpty());
	}

	@Test
	public void publishedSkillComesBackWithItsPicture() throws Exception {
		int id = register("b" + tag, "pw", "小明", "学院" + tag).getExtra_int1();
		assertEquals("true", publishSkill(id, "吉他" + tag, "秀才艺").getExtra_string1());

		// This test's school has exactly one skill, so the list holds one item, and the user list
		// carries its publisher.
		ShowTransmission got = initializeLoad(0, 6);
		assertEquals(1, got.getSkill_list().size());
		Show_Skill s = got.getSkill_list().get(0);
		assertEquals("吉他" + tag, s.getSkillname());
		assertEquals(new BigDecimal("12.5"), s.getSkillprice());
		assertEquals(id, s.getId());
		assertEquals("秀才艺", s.getSkilltype());
		Bitmap picture = s.getPicture().getBitmap_list().get(0);
		assertNotNull(picture);
		// A width of 8 matches the 8×6 bitmap made by jpeg(), so the returned picture is the
		// uploaded one.
		assertEquals(8, picture.getWidth());
		assertEquals(id, got.getUser_list().get(0).getId());
	}

	@Test
	public void skillListIsPagedNewestFirst() throws Exception {
		int id = register("c" + tag, "pw", "小明", "学院" + tag).getExtra_int1();
		// Skills 1 to 5 are published in that order; newest first, the page at offset 0 with count
		// 3 holds 5, 4 and 3, and offset 3 returns only 2 and 1.
		for (int i = 1; i <= 5; i++) publishSkill(id, "技能" + i, "秀才艺");

		List<Show_Skill> first = initializeLoad(0, 3).getSkill_list();
		List<Show_Skill> second = initializeLoad(3, 3).getSkill_list();
		assertEquals(3, first.size());
		assertEquals(2, second.size());
		assertEquals("技能5", first.get(0).getSkillname());
		assertEquals("技能3", first.get(2).getSkillname());
		assertEquals("技能2", second.get(0).getSkillname());
		assertEquals("技能1", second.get(1).getSkillname());
	}

	private ShowTransmission logIn(String account, String password) throws Exception {
		Show_UserInfo u = new Show_UserInfo();
		u.setAccount(account);
		u.setPassword(password);
		ShowTransmission st = new ShowTransmission();
		st.setUser_list(Collections.singletonList(u));
		return send(st, "Get_UserLogin");
	}

	/** The home list of this test's school, as ContentTask1 asks for it. */
	private ShowTransmission initializeLoad(int offset, int count) throws Exception {
		Show_UserInfo u = new Show_UserInfo();
		u.setSchoolName("学院" + tag);
		ShowTransmission st = new ShowTransmission();
		st.setUser_list(Collections.singletonList(u));
		st.setExtra_int1(offset);
		st.setExtra_int2(count);
		// Only the first page, at offset 0, is flagged as a reload.
		st.setIsReLoad(offset == 0);
		return send(st, "InitializeLoad");
	}
}
