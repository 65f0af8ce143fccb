package com.example.issueskill;

import static com.example.mytest1.AppTestSupport.idleUntil;
import static com.example.mytest1.AppTestSupport.newUser;
import static com.example.mytest1.AppTestSupport.send;
import static com.example.mytest1.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dodola.huewu.pla.sample.PullToRefreshSampleActivity;
import com.example.main.activity.ANewMainActivity;
import com.example.mytest1.AppTestSupport;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Skill;
import com.example.mytest1.Show_UserInfo;
import com.example.tabexample.R;
import com.imooc.skill_list_activity.GoodsDetial_MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing a skill through its screen, then finding it in its category and opening it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IssueSkill_ActivityTest {
	private final String tag = AppTestSupport.tag();

	@Before
	public void server() throws Exception {
		AppTestSupport.server();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void publishedSkillIsListedInItsCategoryAndOpens() throws Exception {
		final String school = "学院" + tag;
		signIn(RuntimeEnvironment.getApplication(), newUser("卖家" + tag, school));
		IssueSkill_Activity a = Robolectric.buildActivity(IssueSkill_Activity.class).setup().get();
		type(a, R.id.Issue_Skills_title, "修电脑" + tag);
		type(a, R.id.ContentSkill, "上门修电脑");
		type(a, R.id.IssueSkill_Price, "30");
		((Spinner) a.findViewById(R.id.spinner_1)).setSelection(1);
		assertTrue(text(a, R.id.Begin_time).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// a picture from the camera
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
		photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		a.findViewById(R.id.Issue_pic_show).performClick();
		assertEquals("拍照选取", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0]);
		// the camera app itself cannot run here (sdk 35 turns the file:// output into a media scan)
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		a.onActivityResult(0, Activity.RESULT_OK, null);

		a.findViewById(R.id.IssueSkill_btn).performClick();
		assertEquals(ANewMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());

		final Show_Skill kind = new Show_Skill();
		kind.setSkilltype("秀生活");
		Show_UserInfo where = new Show_UserInfo();
		where.setSchoolName(school);
		final ShowTransmission st = new ShowTransmission();
		st.setSkill_list(Collections.singletonList(kind));
		st.setUser_list(Collections.singletonList(where));
		st.setExtra_int2(4);
		idleUntil("the skill on the server", () -> send(st, "Get_SkillLoad").getSkill_list().size() == 1);

		// 秀生活, as Menu_skill opens it
		RecordAssist.schoolName = school;
		Intent category = new Intent().putExtra("category", "shenghuo").putExtra("categorytxt", "秀生活");
		PullToRefreshSampleActivity list = Robolectric.buildActivity(PullToRefreshSampleActivity.class, category).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.list);
		final HeaderViewListAdapter rows = (HeaderViewListAdapter) listView.getAdapter();
		idleUntil("the row", () -> rows.getWrappedAdapter().getCount() == 1);
		rows.getView(1, null, listView).performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		final GoodsDetial_MainActivity detail = Robolectric.buildActivity(GoodsDetial_MainActivity.class, open).setup().get();
		idleUntil("the detail", () -> text(detail, R.id.Goods_content_detial).equals("上门修电脑"));
		assertEquals("修电脑" + tag, text(detail, R.id.Goods_title_detial));
		assertEquals("30", text(detail, R.id.Goods_detial_price));
		assertEquals("卖家" + tag, text(detail, R.id.Goods_detial_Username));
	}

	@Test
	public void emptyTitlePriceOrPictureIsRefused() throws Exception {
		IssueSkill_Activity a = Robolectric.buildActivity(IssueSkill_Activity.class).setup().get();
		a.findViewById(R.id.IssueSkill_btn).performClick();
		assertEquals("技能标题不能为空哦！", ShadowToast.getTextOfLatestToast());
		type(a, R.id.Issue_Skills_title, "   ");
		a.findViewById(R.id.IssueSkill_btn).performClick();
		assertEquals(2, ShadowToast.shownToastCount());
		type(a, R.id.Issue_Skills_title, "修电脑");
		a.findViewById(R.id.IssueSkill_btn).performClick();
		assertEquals("价格不能为空哦！", ShadowToast.getTextOfLatestToast());
		type(a, R.id.IssueSkill_Price, "30");
		a.findViewById(R.id.IssueSkill_btn).performClick();
		assertEquals("请添加一张图片哦！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
