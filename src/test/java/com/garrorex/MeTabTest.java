/*
 * Exercises the me tab of ANewMainActivity with Robolectric. Each test creates its users, skills,
 * needs and trades through AppTestSupport and server calls, then signs in and walks the screens
 * that the tab's entries start. openMeTab builds the main activity and selects the tab; next pops
 * the latest started intent, checks its class and builds that screen; firstRow and idleUntil wait
 * for rows that load after setup. mainCtl and main are replaced by each openMeTab, and the login
 * that signIn stores is shared, so signIn goes before openMeTab or is followed by a pause and
 * resume.
 */
package com.garrorex;

import static com.example.mytest1.AppTestSupport.idleUntil;
import static com.example.mytest1.AppTestSupport.newUser;
import static com.example.mytest1.AppTestSupport.publishNeed;
import static com.example.mytest1.AppTestSupport.publishSkill;
import static com.example.mytest1.AppTestSupport.send;
import static com.example.mytest1.AppTestSupport.server;
import static com.example.mytest1.AppTestSupport.shownPubdate;
import static com.example.mytest1.AppTestSupport.signIn;
import static com.example.mytest1.AppTestSupport.tag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.main.activity.ANewMainActivity;
import com.example.mytest1.AppTestSupport;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Desired;
import com.example.mytest1.Show_Skill;
import com.example.mytest1.Show_UserInfo;
import com.example.tabexample.R;
import com.imooc.needs_list_activity.Needs_Detial_MainActivity;
import com.imooc.skill_list_activity.GoodsDetial_MainActivity;
import com.wellelor.wechatdemo.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The me tab of the main screen against the stand-in server: orders (confirm, completed, the
 * finished trade's page), sold skills, balance and withdrawal, my needs and the reward, my skills,
 * profile edits, log out, feedback, help and call, favourites.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {MeTabTest.RealTabActivity.class, MeTabTest.RealTabHost.class, MeTabTest.RealTabSpec.class})
public class MeTabTest {
	/* Robolectric fakes TabActivity and TabHost with a host that is never shown; these let the real ones run. */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	// Like RealTabActivity, it declares no methods, so TabHost's own code runs instead of
	// Robolectric's default.
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	// With no methods and no base class, it only makes Robolectric run TabSpec's own code.
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** A picture provider with no file path column, as many galleries and cloud pickers are. */
	public static class Pathless extends AppTestSupport.Media {
		/**
		 * Whatever is asked, answers one row with only an _id column, so a lookup of a file path
		 * column finds no such column.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] {"_id"});
			c.addRow(new Object[] {1});
			return c;
		}
	}

	// Set by openMeTab; pause().resume() on it refreshes the tab's views after a login or profile
	// change.
	private ActivityController<ANewMainActivity> mainCtl;
	private ANewMainActivity main;

	@Before
	public void setUp() throws Exception {
		server();
		Robolectric.setupContentProvider(AppTestSupport.Media.class, MediaStore.AUTHORITY);
		Robolectric.setupContentProvider(Pathless.class, "pathless");
	}

	@Test
	public void confirmedSaleIsCompletedForBothUsersAndFundsTheSellersWithdrawal() throws Exception {
		String t = tag();
		int seller = newUser("卖家" + t, "校" + t);
		int buyer = newUser("买家" + t, "校" + t);
		// getExtra_int1 of the publish reply is the new skill's id, used to buy it and later to
		// check its date and its comments on the server.
		int skill = publishSkill(seller, "吉他课" + t, "秀才艺").getExtra_int1();
		buy(buyer, skill);

		// the buyer confirms the trade among the ongoing orders
		signIn(app(), buyer);
		openMeTab();
		tap(main, R.id.tab04_dingdan_going_lly);
		Dingdan_Goding_Activity going = next(main, Dingdan_Goding_Activity.class);
		final View row = firstRow(going, R.id.OtherSkill_Going_list);
		assertEquals("吉他课" + t, text(row, R.id.Myskill_item_info_title));
		assertEquals("进行中", text(row, R.id.Myskill_item_info_detialtitle));
		assertEquals("12.5", text(row, R.id.Myskill_item_info_Price));
		tap(row, R.id.FinishBtn);
		// The confirmation finishes after the tap, so the test waits on the row's own label rather
		// than asserting at once.
		idleUntil("the row confirmed", () -> text(row, R.id.finishtxt).equals("已完成"));

		// it is completed for the buyer; its page takes a comment, an empty one is refused
		tap(main, R.id.tab04_dingdan_gone_lly);
		Dingdan_Gone_Activity gone = next(main, Dingdan_Gone_Activity.class);
		View done = firstRow(gone, R.id.OtherSkill_Gone_list);
		assertEquals("吉他课" + t, text(done, R.id.Myskill_item_info_title));
		assertEquals("已完成", text(done, R.id.Myskill_item_info_detialtitle));
		ListView goneList = (ListView) gone.findViewById(R.id.OtherSkill_Gone_list);
		// Clicking through the list, not the row, fires the list's item listener that opens the
		// finished trade's page.
		goneList.performItemClick(done, 0, 0);
		final Skill_jiaoyi_End_Activity end = next(gone, Skill_jiaoyi_End_Activity.class);
		idleUntil("the trade's page", () -> text(end, R.id.Goods_title_detial).equals("吉他课" + t));
		assertEquals("卖家" + t, text(end, R.id.Goods_detial_Username));
		assertEquals("校" + t, text(end, R.id.Goods_detial_school));
		assertEquals(shownPubdate(skill), text(end, R.id.Goods_detial_time));
		// A single buyer so far, so the count reads 1.
		assertEquals("1人已购买", text(end, R.id.Goods_detial_shopped_num));
		tap(end, R.id.btn_send_end);
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		// a comment of spaces only is refused by the server: not reported as sent, not listed
		type(end, R.id.edt_comments_end, "  ");
		tap(end, R.id.btn_send_end);
		idleUntil("the refusal", () -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((ListView) end.findViewById(R.id.evaluation_list)).getCount());
		type(end, R.id.edt_comments_end, "教得很好" + t);
		tap(end, R.id.btn_send_end);
		idleUntil("the comment saved", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("教得很好" + t, text(firstRow(end, R.id.evaluation_list), R.id.Goods_evaluation_txt));
		// Polls the server with real sleeps, at most 50 tries of 100 ms, about five seconds, until
		// the saved comment is listed for the skill.
		for (int i = 0; !comments(skill).contains("教得很好" + t); i++) {
			assertTrue("the comment reaches the server", i < 50);
			Thread.sleep(100);
		}

		// completed for the seller too, who sees the buyer among the sold skills
		signIn(app(), seller);
		openMeTab();
		tap(main, R.id.tab04_dingdan_gone_lly);
		assertEquals("吉他课" + t, text(firstRow(next(main, Dingdan_Gone_Activity.class), R.id.OtherSkill_Gone_list), R.id.Myskill_item_info_title));
		tap(main, R.id.Userscaleed_Rel);
		// In the sold list each row's title is the buyer's name and its detail counts the sales.
		View sold = firstRow(next(main, MyScaleSkill_activity.class), R.id.MySkill_list);
		assertEquals("买家" + t, text(sold, R.id.Myskill_item_info_title));
		assertEquals("售出次数1次", text(sold, R.id.Myskill_item_info_detialtitle));

		// the sale is the seller's balance; more than it is refused, a withdrawal lowers it
		tap(main, R.id.withdrawl_Rel);
		final WithDrawal_Activity w = next(main, WithDrawal_Activity.class);
		// The balance is the single sale of 12.5.
		idleUntil("the balance", () -> text(w, R.id.Shengyu_price).equals("12.5"));
		// 20 exceeds the balance of 12.5 and is caught as the text changes, with no tap: a toast,
		// and the field cleared.
		type(w, R.id.withdrawal_price, "20");
		assertEquals("您所提现的金额已超出当前余额，请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(w, R.id.withdrawal_price));
		// a lone "." is no amount yet; a picture without a file path is no picture
		type(w, R.id.withdrawal_price, ".");
		// setText replaces the lone ".", so the field holds "0", which passes the local check and
		// is refused by the server below.
		type(w, R.id.withdrawal_price, "0");
		type(w, R.id.zhifubao_num, "pay" + t);
		tap(w, R.id.withdrawl_btn);
		// The first picker opening takes a pathless picture, which leaves the image empty; a
		// second opening takes a photo.
		pickPathless(w);
		assertNull(((ImageView) w.findViewById(R.id.Withdrawl_img)).getDrawable());
		tap(w, R.id.withdrawl_btn);
		takePhoto(w);
		// the server refuses an amount of 0: said so, and the form stays
		tap(w, R.id.submit);
		idleUntil("the refusal", () -> "提现申请未能提交".equals(ShadowToast.getTextOfLatestToast()));
		// A refused request leaves the form open, so the amount can be corrected.
		assertTrue(!w.isFinishing());
		type(w, R.id.withdrawal_price, "5");
		tap(w, R.id.submit);
		idleUntil("the request taken", () -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(ANewMainActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
		// 12.5 less the 5 withdrawn is 7.5; polled with the same limit as the comment.
		for (int i = 0; !balance(seller).equals("7.5"); i++) {
			assertTrue("the withdrawal reaches the server", i < 50);
			Thread.sleep(100);
		}
		tap(main, R.id.withdrawl_Rel);
		final WithDrawal_Activity after = next(main, WithDrawal_Activity.class);
		// A freshly started withdrawal screen fetches the balance again and must show 7.5.
		idleUntil("the lowered balance", () -> text(after, R.id.Shengyu_price).equals("7.5"));
	}

	@Test
	public void rewardStaysUnpaidUnlessTheBillingStandInPays() throws Exception {
		String t = tag();
		int owner = newUser("发布者" + t, "校" + t);
		int bidder = newUser("竞标者" + t, "校" + t);
		int need = publishNeed(owner, "修电脑" + t, "求帮忙").getExtra_int1();
		Show_Desired d = new Show_Desired();
		d.setId(bidder);
		d.setDesiredid(need);
		ShowTransmission bid = new ShowTransmission();
		bid.setDesired_list(Collections.singletonList(d));
		bid.setExtra_string2("Desired");
		// Set_PurDeal with Extra_string2 "Desired" puts the bidder on the need, the same call
		// buy() makes with "Skill"; Extra_string1 "true" marks success.
		assertEquals("true", send(bid, "Set_PurDeal").getExtra_string1());

		signIn(app(), owner);
		openMeTab();
		tap(main, R.id.UserNeed_Rel);
		MyNeeds_Activity mine = next(main, MyNeeds_Activity.class);
		View needRow = firstRow(mine, R.id.MyNeeds_list);
		assertEquals("修电脑" + t, text(needRow, R.id.MyNeeds_item_info_title));
		((ListView) mine.findViewById(R.id.MyNeeds_list)).performItemClick(needRow, 0, 0);
		final MyNeeds_Detial_MainActivity detail = next(mine, MyNeeds_Detial_MainActivity.class);
		idleUntil("the need's details", () -> text(detail, R.id.Needs_title).equals("修电脑" + t));
		View bidderRow = firstRow(detail, R.id.MyNeedsJingbiao_list);
		assertEquals("竞标者" + t, text(bidderRow, R.id.Jingbiao_username));

		reward(bidderRow, "5");
		// With payment not done, the reward is left off: the label stays "打赏".
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertEquals("打赏", text(bidderRow, R.id.rewardprice));
		// The finally resets the paid flag, so a failure here cannot leave later tests paying.
		PayTask.setPaidForTest(true);
		try {
			reward(bidderRow, "5");
		} finally {
			PayTask.setPaidForTest(false);
		}
		assertEquals("小主已打赏5元", text(bidderRow, R.id.rewardprice));
		assertEquals("谢谢小主打赏", ShadowToast.getTextOfLatestToast());
		// Once the reward is given, the button has no listener, so it cannot be given twice.
		assertTrue(!bidderRow.findViewById(R.id.MyneedsScale).hasOnClickListeners());
	}

	@Test
	public void profileEditsShowOnTheMeTabAndLogOutAsksForLoginAgain() throws Exception {
		String t = tag();
		int me = newUser("原名" + t, "校" + t);
		signIn(app(), me);
		openMeTab();
		assertEquals("原名" + t, text(main, R.id.tab04username));
		assertEquals("校" + t, text(main, R.id.myschool_name));
		// Expected values for an account made by newUser.
		assertEquals("20", text(main, R.id.myold_num));
		assertEquals("你好", text(main, R.id.myintroduce));

		tap(main, R.id.UserInfo_Rel);
		Self_Information self = next(main, Self_Information.class);
		tap(self, R.id.Self_name_Rel);
		answer(R.id.Update_Username, "新名" + t);
		assertEquals("新名" + t, text(self, R.id.self_name));
		tap(self, R.id.Self_Introduce_Rel);
		answer(R.id.Update_Introduce, "爱打球 ");
		// The trailing space typed into the introduction is trimmed before it is shown.
		assertEquals("爱打球", text(self, R.id.self_introduce));
		tap(self, R.id.Self_Touxiang_Rel);
		takePhoto(self);
		// The photo is 40x30, so a width of 40 shows it became the head.
		assertEquals(40, bitmap(self, R.id.self_touxiang).getWidth());
		tap(self, R.id.Self_Touxiang_Rel);
		pickPathless(self);
		// Picking a pathless picture afterwards leaves the head as it was, still 40 wide.
		assertEquals(40, bitmap(self, R.id.self_touxiang).getWidth());

		// back on the me tab: the new name and head
		mainCtl.pause().resume();
		// Pausing and resuming main reloads the me tab, so the edits show without rebuilding it.
		assertEquals("新名" + t, text(main, R.id.tab04username));
		assertEquals(40, bitmap(main, R.id.tab04userhead).getWidth());

		// log out: the stored login is gone and a fresh main screen starts logged out
		tap(self, R.id.self_exit);
		// Logging out finishes the main screen, empties login_state in testSP and starts a new
		// main screen from the profile screen.
		assertTrue(main.isFinishing());
		assertEquals("", app().getSharedPreferences("testSP", 0).getString("login_state", ""));
		Intent restart = shadowOf(self).getNextStartedActivity();
		assertEquals(ANewMainActivity.class.getName(), restart.getComponent().getClassName());
		// Rebuilds main from that intent, replacing mainCtl and main.
		openMeTab(restart);
		assertEquals("点击头像登录", text(main, R.id.tab04username));
		// Every entry, while logged out, must start WXEntryActivity; each start is popped in turn,
		// so an entry that starts nothing fails on its own.
		int[] entries = {R.id.tab04_dingdan_going_lly, R.id.tab04_dingdan_gone_lly, R.id.Userscaleed_Rel, R.id.UserNeed_Rel,
				R.id.UserTechno_Rel, R.id.UserInfo_Rel, R.id.withdrawl_Rel, R.id.Advice_Rel, R.id.Help_Rel1, R.id.Help_Rel, R.id.MyShoucang_list};
		for (int entry : entries) {
			tap(main, entry);
			assertEquals(WXEntryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		assertEquals("请先登入", ShadowToast.getTextOfLatestToast());

		// logged in again from the me tab, its entries open
		signIn(app(), me);
		// Resuming the same main picks up the login made after it was built.
		mainCtl.pause().resume();
		assertEquals("原名" + t, text(main, R.id.tab04username));
		tap(main, R.id.UserInfo_Rel);
		next(main, Self_Information.class);
	}

	@Test
	public void mySkillsFeedbackHelpAndCallFromTheMeTab() throws Exception {
		String t = tag();
		int me = newUser("摄影师" + t, "校" + t);
		publishSkill(me, "摄影" + t, "秀才艺");
		signIn(app(), me);
		openMeTab();
		tap(main, R.id.UserTechno_Rel);
		View skill = firstRow(next(main, MySkill_Activity.class), R.id.MySkill_list);
		assertEquals("摄影" + t, text(skill, R.id.Myskill_item_info_title));
		assertEquals("上架中", text(skill, R.id.Myskill_item_info_detialtitle));

		tap(main, R.id.Advice_Rel);
		FeedfaceActivity feedback = next(main, FeedfaceActivity.class);
		assertEquals(RecordAssist.currentIP + "share/Feedback.php",
				shadowOf((WebView) feedback.findViewById(R.id.webadvice)).getLastLoadedUrl());
		tap(main, R.id.Help_Rel1);
		assertEquals("秀场", text(next(main, HelpActivity.class), R.id.xiuchang));
		tap(main, R.id.Help_Rel);
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:12300000000", call.getDataString());
		// The call tap starts ACTION_CALL directly, and this null shows it starts nothing else.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void confirmedOrFinishedRowsKeepTheirOwnEntity() throws Exception {
		// a finished need row recycled for another need shows that need unfinished
		ArrayList<ApkEntityMyNeeds> needs = new ArrayList<ApkEntityMyNeeds>();
		needs.add(new ApkEntityMyNeeds());
		needs.add(new ApkEntityMyNeeds());
		MyAdapterMyNeeds needAdapter = new MyAdapterMyNeeds(app(), needs);
		View needRow = needAdapter.getView(0, null, null);
		tap(needRow, R.id.FinishBtn);
		assertEquals("已完成", text(needRow, R.id.finishtxt));
		// Row 0 is confirmed, then the same view is reused for entity 1 and must show it
		// unfinished, and for entity 0 again must show it finished, so the state follows the
		// entity, not the view.
		assertEquals("结束任务", text(needAdapter.getView(1, needRow, null), R.id.finishtxt));
		// The reused view keeps its click listener after showing the unfinished entity.
		assertTrue(needRow.findViewById(R.id.FinishBtn).hasOnClickListeners());
		assertEquals("已完成", text(needAdapter.getView(0, needRow, null), R.id.finishtxt));

		// two ongoing orders confirmed before either reply: both are finished, the third is not
		String t = tag();
		int seller = newUser("卖家" + t, "校" + t);
		int buyer = newUser("买家" + t, "校" + t);
		for (int i = 0; i < 3; i++) {
			buy(buyer, publishSkill(seller, "课" + i + t, "秀才艺").getExtra_int1());
		}
		signIn(app(), buyer);
		openMeTab();
		tap(main, R.id.tab04_dingdan_going_lly);
		final ListView list = (ListView) next(main, Dingdan_Goding_Activity.class).findViewById(R.id.OtherSkill_Going_list);
		// Counts laid-out children, so all three rows must be on screen before the taps.
		idleUntil("three orders", () -> list.getChildCount() == 3);
		tap(list.getChildAt(0), R.id.FinishBtn);
		// Both taps go out before any reply is handled; the wait then needs both rows finished.
		tap(list.getChildAt(1), R.id.FinishBtn);
		idleUntil("both confirmed", () -> text(list.getChildAt(0), R.id.finishtxt).equals("已完成")
				&& text(list.getChildAt(1), R.id.finishtxt).equals("已完成"));
		assertEquals("确认完成", text(list.getChildAt(2), R.id.finishtxt));
		// Asks the adapter for position 2 with row 0's view to reuse; it must show the third order
		// unconfirmed and still clickable.
		View recycled = list.getAdapter().getView(2, list.getChildAt(0), list);
		assertEquals("确认完成", text(recycled, R.id.finishtxt));
		assertTrue(recycled.findViewById(R.id.FinishBtn).hasOnClickListeners());
	}

	@Test
	public void myNeedSharesAfterLoggingInFromItsPrompt() throws Exception {
		String t = tag();
		int owner = newUser("发布者" + t, "校" + t);
		String need = "" + publishNeed(owner, "修电脑" + t, "求帮忙").getExtra_int1();
		ActivityController<MyNeeds_Detial_MainActivity> ctl = Robolectric.buildActivity(MyNeeds_Detial_MainActivity.class,
				new Intent().putExtra("UserID", "" + owner).putExtra("ID", need)).setup();
		final MyNeeds_Detial_MainActivity detail = ctl.get();
		idleUntil("the need's details", () -> text(detail, R.id.Needs_title).equals("修电脑" + t));
		tap(detail, R.id.Needs_detial_share);
		assertEquals("请先登入", ShadowToast.getTextOfLatestToast());
		assertEquals(WXEntryActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		signIn(app(), owner);
		// The screen was built logged out; pause and resume let it see the new login, so share
		// starts a chooser.
		ctl.pause().resume();
		tap(detail, R.id.Needs_detial_share);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
	}

	@Test
	public void favouritesShowOnMyShoucangAndOpenTheirDetail() throws Exception {
		String t = tag();
		int owner = newUser("发布者" + t, "校" + t);
		String skill = String.valueOf(publishSkill(owner, "吉他课" + t, "秀才艺").getExtra_int1());
		String need = String.valueOf(publishNeed(owner, "修电脑" + t, "求帮忙").getExtra_int1());
		signIn(app(), newUser("收藏者" + t, "校" + t));
		// Each detail screen is built only to tap its favourite button as the signed-in third
		// user.
		Robolectric.buildActivity(GoodsDetial_MainActivity.class, new Intent().putExtra("UserID", "" + owner).putExtra("ID", skill))
				.setup().get().findViewById(R.id.Goods_detial_shoucang).performClick();
		Robolectric.buildActivity(Needs_Detial_MainActivity.class, new Intent().putExtra("UserID", "" + owner).putExtra("ID", need))
				.setup().get().findViewById(R.id.Needs_detial_shoucang).performClick();

		openMeTab();
		tap(main, R.id.MyShoucang_list);
		MyShoucang_Activity fav = next(main, MyShoucang_Activity.class);
		View skillRow = firstRow(fav, R.id.Shoucang_Skill_list);
		assertEquals("吉他课" + t, text(skillRow, R.id.Myskill_item_info_title));
		assertEquals("12.5", text(skillRow, R.id.Myskill_item_info_Price));
		// Tab 1 holds the needs; setCurrentTab shows it, so its list lays out rows, which the real
		// TabHost shadows allow.
		fav.getTabHost().setCurrentTab(1);
		View needRow = firstRow(fav, R.id.Shoucang_Needs_list);
		assertEquals("修电脑" + t, text(needRow, R.id.MyNeeds_item_info_title));
		assertEquals("20", text(needRow, R.id.MyNeeds_item_info_Price));
		((ListView) fav.findViewById(R.id.Shoucang_Needs_list)).performItemClick(needRow, 0, 0);
		final Needs_Detial_MainActivity detail = next(fav, Needs_Detial_MainActivity.class);
		// The need row opens its detail with the owner's id as UserID.
		assertEquals("" + owner, detail.getIntent().getStringExtra("UserID"));
		idleUntil("the need's detail", () -> text(detail, R.id.Needs_title).equals("修电脑" + t));
	}

	private void openMeTab() {
		openMeTab(new Intent(app(), ANewMainActivity.class));
	}

	private void openMeTab(Intent intent) {
		// Replaces mainCtl and main, taps layout_space to select the me tab, and idles the main
		// looper so the tab's content is loaded before any check.
		mainCtl = Robolectric.buildActivity(ANewMainActivity.class, intent).setup();
		main = mainCtl.get();
		tap(main, R.id.layout_space);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The reward dialog of a bidder's row, answered with that amount. */
	private void reward(View bidderRow, String amount) {
		// Opens the reward dialog from the row's button, then answers it with the amount.
		tap(bidderRow, R.id.MyneedsScale);
		answer(R.id.Update_rewardprice, amount);
	}

	private static void answer(int editId, String value) {
		// Uses the latest alert dialog, so it must be called right after the tap that opened it;
		// idling afterwards lets the positive button's effect show.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((TextView) dialog.findViewById(editId)).setText(value);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Chooses "拍照选取" in the picker dialog; the camera leaves a 40x30 photo where the app asked. */
	private static void takePhoto(Activity a) throws Exception {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// image.jpg is written in external storage before the result is delivered, so the app
		// finds a photo there when it handles RESULT_OK with no data.
		FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
	}

	/** Chooses "本地选取" in the picker dialog; the gallery answers with a picture that has no file path. */
	private static void pickPathless(Activity a) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		// The returned uri is served by Pathless, whose cursor has no file path column.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pathless/1")));
	}

	/** The buyer buys the skill: a trade in progress. */
	private static void buy(int buyer, int skill) throws Exception {
		// In a purchase, Show_Skill's id is the buyer and skillid the skill bought.
		Show_Skill s = new Show_Skill();
		s.setId(buyer);
		s.setSkillid(skill);
		ShowTransmission buy = new ShowTransmission();
		buy.setSkill_list(Collections.singletonList(s));
		buy.setExtra_string2("Skill");
		assertEquals("true", send(buy, "Set_PurDeal").getExtra_string1());
	}

	private static String balance(int user) throws Exception {
		Show_UserInfo u = new Show_UserInfo();
		u.setId(user);
		ShowTransmission st = new ShowTransmission();
		st.setUser_list(Collections.singletonList(u));
		// Get_PritateMoney returns the balance as text in Extra_string1, for example "7.5".
		return send(st, "Get_PritateMoney").getExtra_string1();
	}

	private static String comments(int skill) throws Exception {
		Show_Skill s = new Show_Skill();
		s.setSkillid(skill);
		ShowTransmission st = new ShowTransmission();
		st.setSkill_list(Collections.singletonList(s));
		StringBuilder all = new StringBuilder();
		for (com.example.mytest1.Show_CommentToSkill c : send(st, "Get_CommentToSkillLoad").getConmenttoskill_list()) {
			// Joins every comment with newlines, so contains() finds a comment wherever it is
			// listed.
			all.append(c.getContent()).append('\n');
		}
		return all.toString();
	}

	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Pops the latest started intent, so each started screen can be taken once, and builds
		// that screen from it.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	private static View firstRow(Activity a, int listId) throws Exception {
		final ListView list = (ListView) a.findViewById(listId);
		// Waits for a laid-out child rather than an adapter count, so the returned view is a real
		// row on screen.
		idleUntil("a row in the list", () -> list.getChildCount() > 0);
		return list.getChildAt(0);
	}

	private static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void tap(View v, int id) {
		v.findViewById(id).performClick();
	}

	private static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static Bitmap bitmap(Activity a, int id) {
		// Expects a BitmapDrawable in the image view; the tests compare its bitmap's width.
		return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}
}
