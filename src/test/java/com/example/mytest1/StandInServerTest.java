package com.example.mytest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/** The app's own request and reply code against the running stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StandInServerTest {
	/** Keeps the data of one test apart from the others' on the JVM-wide server. */
	private final String tag = Long.toString(System.nanoTime(), 36);

	@Before
	public void server() throws Exception {
		RecordAssist.currentIP = StandInServer.ensureStarted();
	}

	@Test
	public void registerThenLogIn() throws Exception {
		ShowTransmission reg = register("a" + tag, "pw1");
		assertEquals("true", reg.getExtra_string1());
		int id = reg.getExtra_int1();
		ShowTransmission again = register("a" + tag, "other");
		assertEquals("false", again.getExtra_string1());
		assertEquals("AccountRepeat", again.getExtra_string2());

		ShowTransmission in = logIn("a" + tag, "pw1");
		assertEquals("true", in.getExtra_string1());
		assertEquals(id, in.getExtra_int1());
		Show_UserInfo me = in.getUser_list().get(0);
		assertEquals("小明", me.getSociaName());
		assertEquals("学院" + tag, me.getSchoolName());
		assertEquals(20, me.getAge());
		assertNotNull(me.getHeadPortrait().getBitmap_list().get(0));

		ShowTransmission refused = logIn("a" + tag, "pw2");
		assertEquals("false", refused.getExtra_string1());
		assertTrue(refused.getUser_list().isEmpty());
	}

	@Test
	public void publishedSkillComesBackWithItsPicture() throws Exception {
		int id = register("b" + tag, "pw").getExtra_int1();
		assertEquals("true", publishSkill(id, "吉他" + tag).getExtra_string1());

		ShowTransmission got = initializeLoad(0, 6);
		assertEquals(1, got.getSkill_list().size());
		Show_Skill s = got.getSkill_list().get(0);
		assertEquals("吉他" + tag, s.getSkillname());
		assertEquals(new BigDecimal("12.5"), s.getSkillprice());
		assertEquals(id, s.getId());
		assertEquals("秀才艺", s.getSkilltype());
		Bitmap picture = s.getPicture().getBitmap_list().get(0);
		assertNotNull(picture);
		assertEquals(8, picture.getWidth());
		assertEquals(id, got.getUser_list().get(0).getId());
	}

	@Test
	public void skillListIsPagedNewestFirst() throws Exception {
		int id = register("c" + tag, "pw").getExtra_int1();
		for (int i = 1; i <= 5; i++) publishSkill(id, "技能" + i);

		List<Show_Skill> first = initializeLoad(0, 3).getSkill_list();
		List<Show_Skill> second = initializeLoad(3, 3).getSkill_list();
		assertEquals(3, first.size());
		assertEquals(2, second.size());
		assertEquals("技能5", first.get(0).getSkillname());
		assertEquals("技能3", first.get(2).getSkillname());
		assertEquals("技能2", second.get(0).getSkillname());
		assertEquals("技能1", second.get(1).getSkillname());
	}

	private ShowTransmission register(String account, String password) throws Exception {
		Show_UserInfo u = new Show_UserInfo();
		u.setAccount(account);
		u.setPassword(password);
		u.setCellPhone("13800000000");
		u.setSociaName("小明");
		u.setAge(20);
		u.setSchoolName("学院" + tag);
		u.setMajor("软件");
		u.setGrade("大二");
		u.setGender("男");
		u.setSelfIntro("你好");
		u.setConstellation("白羊座");
		u.getHeadPortrait().setImageString(Collections.singletonList(jpeg()));
		ShowTransmission st = new ShowTransmission();
		st.setUser_list(Collections.singletonList(u));
		return send(new ImageToTrasData().toChange(st));
	}

	private ShowTransmission logIn(String account, String password) throws Exception {
		Show_UserInfo u = new Show_UserInfo();
		u.setAccount(account);
		u.setPassword(password);
		ShowTransmission st = new ShowTransmission();
		st.setUser_list(Collections.singletonList(u));
		st.setAction("Get_UserLogin");
		return send(new DataToJson().toChange(st));
	}

	private ShowTransmission publishSkill(int userId, String name) throws Exception {
		Show_Skill s = new Show_Skill();
		s.setId(userId);
		s.setSkillname(name);
		s.setSkillprice(new BigDecimal("12.5"));
		s.setSkillstartime("2030/01/01 10:00:00");
		s.setSkillendtime("2030/02/01 10:00:00");
		s.setDescribe("教吉他");
		s.setSkilltype("秀才艺");
		s.getPicture().setImageString(Collections.singletonList(jpeg()));
		ShowTransmission st = new ShowTransmission();
		st.setSkill_list(Collections.singletonList(s));
		return send(new ImageToTrasData().toChange(st));
	}

	/** The home list of this test's school, as ContentTask1 asks for it. */
	private ShowTransmission initializeLoad(int offset, int count) throws Exception {
		Show_UserInfo u = new Show_UserInfo();
		u.setSchoolName("学院" + tag);
		ShowTransmission st = new ShowTransmission();
		st.setUser_list(Collections.singletonList(u));
		st.setAction("InitializeLoad");
		st.setExtra_int1(offset);
		st.setExtra_int2(count);
		st.setIsReLoad(offset == 0);
		return send(new DataToJson().toChange(st));
	}

	/** A small JPEG, made and encoded as the app does. */
	private static String jpeg() {
		Bitmap b = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	/** Sends through SendDataToServer and idles the main looper until its handler gets the reply. */
	private static ShowTransmission send(String unit) throws InterruptedException {
		final Object[] got = new Object[1];
		final boolean[] arrived = new boolean[1];
		Handler h = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message m) {
				got[0] = m.obj;
				arrived[0] = true;
			}
		};
		new SendDataToServer().Send(new ShowTransmission(), unit, h);
		for (long end = System.currentTimeMillis() + 20000; !arrived[0] && System.currentTimeMillis() < end; ) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue("no reply to " + unit.substring(0, Math.min(60, unit.length())), arrived[0]);
		assertNotNull("reply not readable by JsonToData", got[0]);
		return (ShowTransmission) got[0];
	}
}
