package com.example.mytest1;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;

import com.wellelor.wechatdemo.wxapi.LoginInfo;

import standin.StandInServer;

/**
 * Shared by the tests: the stand-in server, requests through the app's own protocol classes, and
 * users made on the server. Each test keeps its data apart by a tag of its own in names and schools.
 */
public final class AppTestSupport {
	private AppTestSupport() {
	}

	/** Starts the stand-in once per JVM and points the app at it. */
	public static String server() throws Exception {
		RecordAssist.currentIP = StandInServer.ensureStarted();
		return RecordAssist.currentIP;
	}

	/** A tag to keep one test's data apart from the others' on the JVM-wide server. */
	public static String tag() {
		return Long.toString(System.nanoTime(), 36);
	}

	/** Idles the main looper until the condition holds (at most 20 s). */
	public static void idleUntil(String what, Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** Sends through SendDataToServer and idles the main looper until its handler gets the reply. */
	public static ShowTransmission send(String unit) throws Exception {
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
		idleUntil("a reply to " + unit.substring(0, Math.min(60, unit.length())), new Callable<Boolean>() {
			public Boolean call() {
				return arrived[0];
			}
		});
		assertNotNull("reply not readable by JsonToData", got[0]);
		return (ShowTransmission) got[0];
	}

	/** Sends a JSON request with the given action; the lists are set on st by the caller. */
	public static ShowTransmission send(ShowTransmission st, String action) throws Exception {
		st.setAction(action);
		return send(new DataToJson().toChange(st));
	}

	/** Registers a user (NormalUserRegister) of that school; returns the server's reply. */
	public static ShowTransmission register(String account, String password, String name, String school) throws Exception {
		Show_UserInfo u = new Show_UserInfo();
		u.setAccount(account);
		u.setPassword(password);
		u.setCellPhone("13800000000");
		u.setSociaName(name);
		u.setAge(20);
		u.setSchoolName(school);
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

	/** A registered user's id. */
	public static int newUser(String name, String school) throws Exception {
		return register("u" + tag(), "pw", name, school).getExtra_int1();
	}

	/**
	 * Makes the app logged in as that user, as logging in leaves it: RecordAssist filled from the
	 * server and the session stored by LoginInfo.
	 */
	public static void signIn(Context context, int id) throws Exception {
		Show_UserInfo u = new Show_UserInfo();
		u.setId(id);
		ShowTransmission st = new ShowTransmission();
		st.setUser_list(Collections.singletonList(u));
		Show_UserInfo me = send(st, "Get_PersonageDetail").getUser_list().get(0);
		RecordAssist.id = me.getId();
		RecordAssist.account = me.getAccount();
		RecordAssist.sociaName = me.getSociaName();
		RecordAssist.schoolName = me.getSchoolName();
		RecordAssist.major = me.getMajor();
		RecordAssist.grade = me.getGrade();
		RecordAssist.gender = me.getGender();
		RecordAssist.age = me.getAge();
		RecordAssist.selfIntro = me.getSelfIntro();
		RecordAssist.constellation = me.getConstellation();
		RecordAssist.admire = me.getAdmire();
		RecordAssist.complain = me.getComplain();
		RecordAssist.picture = me.getHeadPortrait().getBitmap_list().get(0);
		new LoginInfo(context).Info();
	}

	/** Publishes a skill (Skill№) with one picture; returns the reply. */
	public static ShowTransmission publishSkill(int userId, String name, String type) throws Exception {
		Show_Skill s = new Show_Skill();
		s.setId(userId);
		s.setSkillname(name);
		s.setSkillprice(new BigDecimal("12.5"));
		s.setSkillstartime("2030/01/01 10:00:00");
		s.setSkillendtime("2030/02/01 10:00:00");
		s.setDescribe("描述" + name);
		s.setSkilltype(type);
		s.getPicture().setImageString(Collections.singletonList(jpeg()));
		ShowTransmission st = new ShowTransmission();
		st.setSkill_list(Collections.singletonList(s));
		return send(new ImageToTrasData().toChange(st));
	}

	/** A skill's publish time as the skill screens show it: its Pubdate, read from the server, as "MM-dd HH:mm". */
	public static String shownPubdate(int skillId) throws Exception {
		Show_Skill s = new Show_Skill();
		s.setId(skillId);
		ShowTransmission st = new ShowTransmission();
		st.setSkill_list(Collections.singletonList(s));
		return new SimpleDateFormat("MM-dd HH:mm").format(new Date(Long.valueOf(send(st, "Get_SkillDetailLoad").getSkill_list().get(0).getPubdate())));
	}

	/** Publishes a need (Desired№) with one picture; returns the reply. */
	public static ShowTransmission publishNeed(int userId, String name, String type) throws Exception {
		Show_Desired d = new Show_Desired();
		d.setId(userId);
		d.setDesiredname(name);
		d.setDesiredprice(new BigDecimal("20"));
		d.setDesiredstartime("2030/01/01 10:00:00");
		d.setDesiredendtime("2030/02/01 10:00:00");
		d.setDesireddescribe("描述" + name);
		d.setDesiredType(type);
		d.getDesiredpicture().setImageString(Collections.singletonList(jpeg()));
		ShowTransmission st = new ShowTransmission();
		st.setDesired_list(Collections.singletonList(d));
		return send(new ImageToTrasData().toChange(st));
	}

	/** A small JPEG, made and encoded as the app does. */
	public static String jpeg() {
		Bitmap b = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * Android's media store, which the camera intent's file:// output is handed to; it finds nothing.
	 * Register it with Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY).
	 */
	public static class Media extends ContentProvider {
		public Bundle call(String m, String a, Bundle e) {
			return new Bundle();
		}
		public boolean onCreate() {
			return true;
		}
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			return null;
		}
		public String getType(Uri u) {
			return null;
		}
		public Uri insert(Uri u, ContentValues v) {
			return null;
		}
		public int delete(Uri u, String s, String[] a) {
			return 0;
		}
		public int update(Uri u, ContentValues v, String s, String[] a) {
			return 0;
		}
	}
}
