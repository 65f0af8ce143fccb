/*
 * Checks the app's JSON protocol in both directions without a server: JsonToData.toChange turns
 * reply text into a ShowTransmission, and DataToJson.toChange turns one into request text. Replies
 * are assembled from the SKILL, USER and EXTRAS fragments, and String.replace swaps a picture path
 * or removes a key to make each variant. Since noServer points picture fetches at a port where
 * nothing listens, these tests check only parsed fields and list sizes, never image content.
 */
package com.example.mytest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What JsonToData makes of a reply, and what DataToJson writes. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

	/**
	 * One skill item carrying every key the parser reads; its {"Path":""} is the exact text later
	 * tests replace to give it two pictures or strip SkillState from.
	 */
	private static final String SKILL = "{\"Id\":3,\"Skillname\":\"吉他\",\"Skillprice\":12.5,\"Skillid\":7,"
			+ "\"Skillstartime\":\"2026/01/01 10:00:00\",\"Skillendtime\":\"2026/02/01 10:00:00\",\"Describe\":\"教吉他\","
			+ "\"Picture\":{\"Path\":\"\"},\"Pubdate\":\"1700000000000\",\"Skilltype\":\"秀乐器\",\"SkillState\":\"进行\"}";
	/**
	 * The user item's HeadPortrait uses the same {"Path":""} text, so one replace call rewrites
	 * its picture path too.
	 */
	private static final String USER = "{\"Id\":3,\"Login_state\":\"\",\"Account_state\":\"open\",\"Account\":\"a\","
			+ "\"Password\":\"p\",\"SociaName\":\"小明\",\"HeadPortrait\":{\"Path\":\"\"},\"Age\":20,\"SchoolName\":\"大连理工大学\","
			+ "\"Major\":\"\",\"Grade\":\"\",\"Gender\":\"男\",\"SelfIntro\":\"\",\"Admire\":0,\"Complain\":0,\"CellPhone\":\"\","
			+ "\"Constellation\":\"\"}";
	/**
	 * The four extra fields without braces, so each reply reads "{" + EXTRAS + lists + "}"; the
	 * reply at 303 shows that dropping Extra_string2 alone makes the result null.
	 */
	private static final String EXTRAS = "\"Extra_int\":1,\"Extra_int2\":2,\"Extra_string\":\"true\",\"Extra_string2\":\"\"";

	/**
	 * Runs before every test because RecordAssist.currentIP is static, and AppTestSupport.server
	 * may have set it to the live server in another test of the same JVM.
	 */
	@Before
	public void noServer() {
		// pictures are fetched from here; nothing listens, so each fetch gives null
		RecordAssist.currentIP = "http://127.0.0.1:9/";
	}

	@Test
	public void replyWithEveryKeyFillsItsLists() {
		// Reply keys and getters differ: Extra_int is read back as getExtra_int1 and Extra_string
		// as getExtra_string1.
		ShowTransmission st = new JsonToData().toChange("{" + EXTRAS + ",\"Skill_list\":[" + SKILL + "],\"User_list\":[" + USER + "]}");
		assertEquals(1, st.getExtra_int1());
		assertEquals(2, st.getExtra_int2());
		assertEquals("true", st.getExtra_string1());
		Show_Skill s = st.getSkill_list().get(0);
		assertEquals("吉他", s.getSkillname());
		assertEquals(new BigDecimal("12.5"), s.getSkillprice());
		assertEquals(7, s.getSkillid());
		assertEquals("1700000000000", s.getPubdate());
		// An empty Path still gives a one-entry bitmap list; that entry is null because the fetch
		// fails.
		assertNull(s.getPicture().getBitmap_list().get(0));
		assertEquals("大连理工大学", st.getUser_list().get(0).getSchoolName());
		assertEquals(20, st.getUser_list().get(0).getAge());
	}

	@Test
	public void everyPictureOfAPathIsKeptAndEachIdGoesToItsField() {
		// Two file names joined by №: the parser splits on it and fetches each one, so every
		// picture holder ends up with two entries even though both fetches fail.
		String two = "{\"Path\":\"a.jpg№b.jpg\"}";
		String desired = "{\"Id\":3,\"Desiredname\":\"修车\",\"Desiredprice\":20,\"Desiredid\":8,\"Desiredstartime\":\"\","
				+ "\"Desiredendtime\":\"\",\"Desireddescribe\":\"\",\"Desiredpicture\":" + two + ",\"Desiredpubdate\":\"\","
				+ "\"DesiredType\":\"\",\"DesiredState\":\"\"}";
		ShowTransmission st = new JsonToData().toChange("{" + EXTRAS + ",\"Skill_list\":[" + SKILL.replace("{\"Path\":\"\"}", two)
				+ "],\"User_list\":[" + USER.replace("{\"Path\":\"\"}", two) + "],\"Desired_list\":[" + desired
				+ "],\"Conmenttoskill_list\":[{\"Id\":3,\"Skillid\":7,\"Commentpubdate\":\"\",\"Content\":\"好\"}]"
				+ ",\"Praorcom_list\":[{\"Id\":5,\"Praorconuserid\":3}]}");
		assertEquals(2, st.getSkill_list().get(0).getPicture().getBitmap_list().size());
		assertEquals(2, st.getUser_list().get(0).getHeadPortrait().getBitmap_list().size());
		assertEquals(2, st.getDesired_list().get(0).getDesiredpicture().getBitmap_list().size());
		assertEquals(3, st.getConmenttoskill_list().get(0).getId());
		assertEquals(7, st.getConmenttoskill_list().get(0).getSkillid());
		assertEquals(5, st.getPraorcom_list().get(0).getId());
		assertEquals(3, st.getPraorcom_list().get(0).getPraorconuserid());
	}

	@Test
	public void itemLackingAKeyDropsOnlyItsList() {
		String skillWithoutState = SKILL.replace(",\"SkillState\":\"进行\"", "");
		ShowTransmission st = new JsonToData().toChange("{" + EXTRAS + ",\"Skill_list\":[" + SKILL + "," + skillWithoutState
				+ "],\"User_list\":[" + USER + "]}");
		// One item lacking SkillState nulls the whole Skill_list, including the complete first
		// item, while User_list still parses.
		assertNull(st.getSkill_list());
		assertEquals(1, st.getUser_list().size());
	}

	@Test
	public void replyWithoutAnExtraFieldIsNull() {
		// A reply lacking only Extra_string2 gives null despite a valid list, text that is not
		// JSON also gives null, and the four extras with no lists at all are enough for a result.
		assertNull(new JsonToData().toChange("{\"Extra_int\":1,\"Extra_int2\":2,\"Extra_string\":\"true\",\"Skill_list\":[" + SKILL + "]}"));
		assertNull(new JsonToData().toChange("not json"));
		assertNotNull(new JsonToData().toChange("{" + EXTRAS + "}"));
	}

	@Test
	public void requestKeepsKeyOrderNullListsAndPicturePlaceholder() throws Exception {
		ShowTransmission st = new ShowTransmission();
		List<Show_Skill> skills = new ArrayList<Show_Skill>();
		Show_Skill s = new Show_Skill();
		s.setSkillid(7);
		skills.add(s);
		st.setSkill_list(skills);
		st.setExtra_int1(4);
		st.setAction("Get_SkillDetailLoad");
		String text = new DataToJson().toChange(st);

		String[] keys = {"User_list", "Skill_list", "Purskill_list", "Purdesired_list", "Praorcom_list", "Gnosis_list",
				"Desired_list", "Conmenttoskill_list", "Commenttodesired_list", "Userforqq_list", "Pratognosis",
				"Commenttognosis_list0", "Extra_string", "Extra_string2", "Extra_int", "Extra_int2", "IsReLoad",
				"Current_version", "Random_key", "Action"};
		// Each key's first index must exceed the previous key's; an absent key gives -1, which
		// fails as well.
		int at = -1;
		for (String k : keys) {
			int next = text.indexOf("\"" + k + "\"");
			assertTrue(k + " out of order in " + text, next > at);
			at = next;
		}
		JSONObject obj = new JSONObject(text);
		// Lists left unset are written as JSON null rather than left out, and an unset IsReLoad is
		// written as false.
		assertTrue(obj.isNull("User_list"));
		assertEquals(false, obj.getBoolean("IsReLoad"));
		assertEquals(4, obj.getInt("Extra_int"));
		JSONObject skill = obj.getJSONArray("Skill_list").getJSONObject(0);
		assertEquals(7, skill.getInt("Skillid"));
		// An unset price is written as 0, and a picture with no images gets Path "N/A" and an
		// empty ImageString array.
		assertEquals(0, skill.getInt("Skillprice"));
		assertEquals("N/A", skill.getJSONObject("Picture").getString("Path"));
		assertEquals(0, skill.getJSONObject("Picture").getJSONArray("ImageString").length());
	}
}
