/*
 * Serializes a ShowTransmission into a UTF-8 JSON object string with Android's JsonWriter,
 * buffering the output in an in-memory byte stream. The public toChange opens the top-level
 * object. For each list field it either calls a per-type array helper, which calls an overloaded
 * toChange for each element, or writes a scalar fallback when the list is null. All writers emit
 * into the same stream, so nested objects appear in call order. The top-level call closes the
 * writer, so one instance produces one document.
 */
package com.example.mytest1;

import android.util.JsonWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class DataToJson {
	
	/**
	 * Buffer that receives every byte the writer emits. The top-level toChange returns its whole
	 * contents through toString().
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * The single JsonWriter wrapping out. The constructor creates it and the top-level toChange
	 * closes it, after which further writes on it throw.
	 */
	JsonWriter Writer;

	/**
	 * Declares UnsupportedEncodingException because OutputStreamWriter is given an encoding by
	 * name. Java requires UTF-8 to be supported, so this cannot actually throw.
	 */
	public DataToJson() throws UnsupportedEncodingException{

		 Writer = new JsonWriter(new OutputStreamWriter(out, "UTF-8"));
		
	}
	/**
	 * Writes one top-level object in a fixed key order: twelve list keys, four extra fields,
	 * IsReLoad, Current_version, Random_key and Action. Any exception from the writer or a getter
	 * is caught and discarded, and out's contents so far are still returned. A failure therefore
	 * yields a truncated string rather than an error, and a second call on the same instance
	 * returns the first result again.
	 */
	public String toChange(ShowTransmission ST){
		
		
		try{
			
			Writer.beginObject();
			
			// A null list is not written as an array. The key instead gets the account value of a
			// newly constructed Show_UserInfo, so a reader must accept either an array or that
			// scalar under each list key. The same pattern repeats for every list below.
			if(ST.getUser_list()!= null){
				// name() must come before delegating, because JsonWriter needs a pending name
				// before the helper's beginArray inside an object.
				Writer.name("User_list");
				toChangeList_user(Writer,ST.getUser_list());
			}
			else
				Writer.name("User_list").value(new Show_UserInfo().getAccount());
			
			if(ST.getSkill_list()!= null){
				Writer.name("Skill_list");
				toChangeList_skill(Writer,ST.getSkill_list());
			}
			else
				Writer.name("Skill_list").value(new Show_UserInfo().getAccount());
			
			if(ST.getPurskill_list()!= null){
				Writer.name("Purskill_list");
				toChangeList_purskill(Writer,ST.getPurskill_list());
			}
			else
				Writer.name("Purskill_list").value(new Show_UserInfo().getAccount());
			
			if(ST.getPurdesired_list()!= null){
				Writer.name("Purdesired_list");
				toChangeList_purdesired(Writer,ST.getPurdesired_list());
			}
			else
				Writer.name("Purdesired_list").value(new Show_UserInfo().getAccount());
			
			if(ST.getPraorcom_list()!= null){
				Writer.name("Praorcom_list");
				toChangeList_praorcom(Writer,ST.getPraorcom_list());
			}
			else
				Writer.name("Praorcom_list").value(new Show_UserInfo().getAccount());
			
			if(ST.getGnosis_list()!= null){
				Writer.name("Gnosis_list");
				toChangeList_gnosis(Writer,ST.getGnosis_list());
			}
			else
				Writer.name("Gnosis_list").value(new Show_UserInfo().getAccount());
			
			if(ST.getDesired_list()!= null){
				Writer.name("Desired_list");
				toChangeList_desired(Writer,ST.getDesired_list());
			}
			else
				Writer.name("Desired_list").value(new Show_UserInfo().getAccount());
			
			if(ST.getConmenttoskill_list()!= null){
				Writer.name("Conmenttoskill_list");
				toChangeList_commenttoskill(Writer,ST.getConmenttoskill_list());
			}
			else
				Writer.name("Conmenttoskill_list").value(new Show_UserInfo().getAccount());
			
			if(ST.getCommenttodesired_list()!= null){
				Writer.name("Commenttodesired_list");
				toChangeList_commenttodesired(Writer,ST.getCommenttodesired_list());
			}
			else
				Writer.name("Commenttodesired_list").value(new Show_UserInfo().getAccount());
			
			if(ST.getUserforqq_list()!= null){
				Writer.name("Userforqq_list");
				toChangeList_userforqq(Writer,ST.getUserforqq_list());
			}
			else
				Writer.name("Userforqq_list").value(new Show_UserInfo().getAccount());
			
			if(ST.getPratognosis()!= null){
				Writer.name("Pratognosis");
				toChangeList_pratognosis(Writer,ST.getPratognosis());
			}
			else
				Writer.name("Pratognosis").value(new Show_UserInfo().getAccount());
			
			if(ST.getCommenttognosis_list()!= null){
				Writer.name("Commenttognosis_list0");
				toChangeList_commenttognosis(Writer,ST.getCommenttognosis_list());
			}
			else
				Writer.name("Commenttognosis_list0").value(new Show_UserInfo().getAccount());
			
			// The extra fields are written without a null check, so whatever the getters return
			// goes straight to the writer.
			Writer.name("Extra_string").value(ST.getExtra_string1());
			Writer.name("Extra_string2").value(ST.getExtra_string2());
			Writer.name("Extra_int").value(ST.getExtra_int1());
			Writer.name("Extra_int2").value(ST.getExtra_int2());
			
			// IsReLoad is handled as a nullable Boolean: null maps to false, true to true and
			// false to false. Because all three cases are covered, the key is always present with
			// a boolean value.
			if(ST.getIsReLoad() == null){
				Writer.name("IsReLoad").value(false);
			}
			else if(ST.getIsReLoad()){
				Writer.name("IsReLoad").value(true);
			}
			else if(ST.getIsReLoad() == false){
				Writer.name("IsReLoad").value(false);
			}
			
			Writer.name("Current_version").value(ST.getCurrent_version());
			Writer.name("Random_key").value(ST.getRandom_key());

			Writer.name("Action").value(ST.getAction());
			
			// endObject must match the beginObject at the top. close() then flushes the
			// OutputStreamWriter into out, which out.toString() needs in order to see every byte.
			// JsonWriter.close throws if the document is still incomplete.
			Writer.endObject();
			Writer.close();
		}
		catch(Exception e){
			
		}
		
		// Reached both on success and after a swallowed exception.
		return out.toString();		
	
	}
	/**
	 * Each list helper writes a JSON array of element objects in list order, and an empty list
	 * yields []. An exception inside is swallowed. If that happens mid-array, the array stays open
	 * and later writes on the shared writer can fail as well.
	 */
	private void toChangeList_user(JsonWriter writer , List<Show_UserInfo> sui_list){
		
		try {
			writer.beginArray();
			
			for (Show_UserInfo sui : sui_list){
				toChange(sui,writer);
			
			}
			writer.endArray();
		} catch (Exception e) {

		}
	}
	
	private void toChangeList_skill(JsonWriter writer , List<Show_Skill> ssk_list){
		
		try {
			writer.beginArray();
			
			for (Show_Skill ssk : ssk_list){
				toChange(ssk,writer);
			
			}
			writer.endArray();
		} catch (Exception e) {

		}
	}
	private void toChangeList_gnosis(JsonWriter writer , List<Show_Gnosis> sgs_list){
		
		try {
			writer.beginArray();
			
			for (Show_Gnosis sgs : sgs_list){
				toChange(sgs,writer);
			
			}
			writer.endArray();
		} catch (Exception e) {

		}
	}
	
	private void toChangeList_desired(JsonWriter writer , List<Show_Desired> sdd_list){
		
		try {
			writer.beginArray();
			
			for (Show_Desired sdd : sdd_list){
				toChange(sdd,writer);
			
			}
			writer.endArray();
		} catch (Exception e) {

		}
	}
	private void toChangeList_purskill(JsonWriter writer , List<Show_PurSkill> sps_list){
		
		try {
			writer.beginArray();
			
			for (Show_PurSkill sps : sps_list){
				toChange(sps,writer);
			
			}
			writer.endArray();
		} catch (Exception e) {

		}
	}
	private void toChangeList_purdesired(JsonWriter writer , List<Show_Purdesired> spd_list){
		
		try {
			writer.beginArray();
			
			for (Show_Purdesired spd : spd_list){
				toChange(spd,writer);
			
			}
			writer.endArray();
		} catch (Exception e) {

		}
	}
	private void toChangeList_commenttoskill(JsonWriter writer , List<Show_CommentToSkill> scts_list){
		
		try {
			writer.beginArray();
			
			for (Show_CommentToSkill scts : scts_list){
				toChange(scts,writer);
			
			}
			writer.endArray();
		} catch (Exception e) {

		}
	}
	private void toChangeList_commenttodesired(JsonWriter writer , List<Show_CommentToDesired> sctd_list){
		
		try {
			writer.beginArray();
			
			for (Show_CommentToDesired sctd : sctd_list){
				toChange(sctd,writer);
			
			}
			writer.endArray();
		} catch (Exception e) {

		}
	}
	private void toChangeList_userforqq(JsonWriter writer , List<Show_UserForQQ> suf_list){
		
		try {
			writer.beginArray();
			
			for (Show_UserForQQ suf : suf_list){
				toChange(suf,writer);
			
			}
			writer.endArray();
		} catch (Exception e) {

		}
	}
	private void toChangeList_pratognosis(JsonWriter writer , List<Show_PraToGnosis> sptg_list){
		
		try {
			writer.beginArray();
			
			for (Show_PraToGnosis sptg : sptg_list){
				toChange(sptg,writer);
			
			}
			writer.endArray();
		} catch (Exception e) {

		}
	}
	private void toChangeList_praorcom(JsonWriter writer , List<Show_PraORCom> sporc_list){
		
		try {
			writer.beginArray();
			
			for (Show_PraORCom sporc : sporc_list){
				toChange(sporc,writer);
			
			}
			writer.endArray();
		} catch (Exception e) {

		}
	}
	private void toChangeList_commenttognosis(JsonWriter writer , List<Show_CommentToGnosis> sctg_list){
		
		try {
			writer.beginArray();
			
			for (Show_CommentToGnosis sctg : sctg_list){
				toChange(sctg,writer);
			
			}
			writer.endArray();
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Each element writer emits one object with fixed keys and returns a writer. The list helpers
	 * ignore that return value, so only the side effect on the stream matters.
	 */
	private JsonWriter toChange(Show_UserInfo sui,JsonWriter jw){
		
		try{
			
			jw.beginObject();
			
			jw.name("Id").value(sui.getId());
			jw.name("Login_state").value(sui.getLogin_state());
			jw.name("Account_state").value(sui.getAccount_state());
			jw.name("Account").value(sui.getAccount());
			jw.name("Password").value(sui.getPassword());
			jw.name("CellPhone").value(sui.getCellPhone());
			jw.name("SociaName").value(sui.getSociaName());
			
			// A picture is written as a nested object produced by writePicture, not from the
			// picture's own data.
			jw.name("HeadPortrait");							//figure
			writePicture(jw,sui.getHeadPortrait());
			
			jw.name("Age").value(sui.getAge());
			jw.name("SchoolName").value(sui.getSchoolName());
			jw.name("Major").value(sui.getMajor());
			jw.name("Grade").value(sui.getGrade());
			jw.name("Gender").value(sui.getGender());
			jw.name("SelfIntro").value(sui.getSelfIntro());
			jw.name("Admire").value(sui.getAdmire());
			jw.name("Complain").value(sui.getComplain());
			jw.name("Constellation").value(sui.getConstellation());
			
			jw.endObject();
		
		}	
		catch(Exception e){
			
		}
		
		return jw;
	}
	
	private JsonWriter toChange(Show_Gnosis sgs,JsonWriter jw){
		try{
			
			jw.beginObject();
			jw.name("Id").value(sgs.getId());
			jw.name("Gnosisid").value(sgs.getGnosisid());
			jw.name("GnosisContent").value(sgs.getGnosiscontent());
			
			jw.name("GnosisImage");					//figure
			writePicture(Writer,sgs.getGnosisimage());
			jw.name("Gnosispubdate").value(sgs.getGnosispubdate());
			jw.name("GnosisAdmire1").value(sgs.getGnosisAdmire());
			jw.endObject();
		}
		catch(Exception e){
			
		}
		return jw;
	}
	private JsonWriter toChange(Show_Skill ssk,JsonWriter jw){
		try{
			
			jw.beginObject();
			jw.name("Id").value(ssk.getId());
			jw.name("Skillname").value(ssk.getSkillname());
			
			// A null price is written as 0, so Skillprice is always numeric. For example, a skill
			// with no price produces "Skillprice":0.
			if(ssk.getSkillprice() == null)
				jw.name("Skillprice").value(0L);
			else jw.name("Skillprice").value(ssk.getSkillprice());
			
			jw.name("Skillid").value(ssk.getSkillid());
			jw.name("Skillstartime").value(ssk.getSkillstartime());
			jw.name("Skillendtime").value(ssk.getSkillendtime());
			jw.name("Describe").value(ssk.getDescribe());
			
			jw.name("Picture");						//figure
			writePicture(Writer,ssk.getPicture());
			
			jw.name("Pubdate").value(ssk.getPubdate());
			jw.name("Skilltype").value(ssk.getSkilltype());
			jw.name("SkillState").value(ssk.getSkillState());
			jw.endObject();
		}
		catch(Exception e){
			
		}
		return Writer;
	}
	
	private JsonWriter toChange(Show_Desired sdd,JsonWriter jw){
		try{
			
			jw.beginObject();
			jw.name("Id").value(sdd.getId());
			jw.name("Desiredname").value(sdd.getDesiredname());
			
			// Same rule as for skills: a null price becomes 0.
			if(sdd.getDesiredprice() == null)
				jw.name("Desiredprice").value(0L);
			else jw.name("Desiredprice").value(sdd.getDesiredprice());
			
			jw.name("Desiredid").value(sdd.getDesiredid());
			jw.name("Desiredstartime").value(sdd.getDesiredstartime());
			jw.name("Desiredendtime").value(sdd.getDesiredendtime());
			jw.name("Desireddescribe").value(sdd.getDesireddescribe());
			
			jw.name("Desiredpicture");				//figure
			writePicture(jw,sdd.getDesiredpicture());
			
			jw.name("Desiredpubdate").value(sdd.getDesiredpubdate());
			jw.name("DesiredType").value(sdd.getDesiredType());
			jw.name("DesiredState").value(sdd.getDesiredState());
			jw.endObject();
		}
		catch(Exception e){
			
		}
		return jw;
	}
	
	/**
	 * Purchase records carry only scalar fields and no picture.
	 */
	private JsonWriter toChange(Show_PurSkill sps,JsonWriter jw){
		try{
			
			jw.beginObject();
			jw.name("Id").value(sps.getId());
			jw.name("Skillid").value(sps.getSkillid());
			jw.name("Purskillprice").value(sps.getPurskillprice());
			jw.name("Purskilltime").value(sps.getPurskilltime());
			jw.name("Purskillstate").value(sps.getPurskillstate());
			jw.endObject();
		}
		catch(Exception e){
			
		}
		return jw;
	}
	
	private JsonWriter toChange(Show_Purdesired spd,JsonWriter jw){
		try{
			
			jw.beginObject();
			jw.name("Id").value(spd.getId());
			jw.name("Desireid").value(spd.getDesireid());
			jw.name("Purdesiredprice").value(spd.getPurdesiredprice());
			jw.name("Purdesiredtime").value(spd.getPurdesiredtime());
			jw.name("Purdesiredstate").value(spd.getPurdesiredstate());
			jw.endObject();
		}
		catch(Exception e){
			
		}
		return jw;
	}
	
	private JsonWriter toChange(Show_PraORCom sporc,JsonWriter jw){
		try{
			
			jw.beginObject();
			jw.name("Id").value(sporc.getId());
			jw.name("Praorconuserid").value(sporc.getPraorconuserid());
			jw.name("Praorcomtime").value(sporc.getPraorcomtime());
			jw.name("Praorcomstate").value(sporc.getPraorcomstate());
			jw.endObject();
		}
		catch(Exception e){
			
		}
		return jw;
	}
	
	private JsonWriter toChange(Show_CommentToSkill scts,JsonWriter jw){
		try{
			
			jw.beginObject();
			jw.name("Id").value(scts.getId());
			jw.name("Skillid").value(scts.getSkillid());
			jw.name("Commentpubdate").value(scts.getCommentpubdate());
			jw.name("Content").value(scts.getContent());
			jw.endObject();
		}
		catch(Exception e){
			
		}
		return jw;
	}
	
	private JsonWriter toChange(Show_CommentToDesired sctd,JsonWriter jw){
		try{
			
			jw.beginObject();
			jw.name("Id").value(sctd.getId());
			jw.name("Desiredid").value(sctd.getDesiredid());
			jw.name("Commentpubdate").value(sctd.getCommentpubdate());
			jw.name("Commentcontent").value(sctd.getCommentcontent());
			jw.endObject();
		}
		catch(Exception e){
			
		}
		return jw;
	}
	
	/**
	 * Keys are emitted exactly as written here, numeric suffixes included.
	 */
	private JsonWriter toChange(Show_UserForQQ suf,JsonWriter jw){
		try{
			
			jw.beginObject();
			jw.name("QQAccount1").value(suf.getQQAccount());
			jw.name("QQPassword1").value(suf.getQQPassword());
			jw.name("IDForShowUser11").value(suf.getIDForShowUser1());
			jw.endObject();
		}
		catch(Exception e){
			
		}
		return jw;
	}
	
	/**
	 * Writes just the record id and PragnosisID.
	 */
	private JsonWriter toChange(Show_PraToGnosis spt,JsonWriter jw){
		try{
			
			jw.beginObject();
			jw.name("Id").value(spt.getId());
			jw.name("PragnosisID").value(spt.getPragnosisID());
			jw.endObject();
		}
		catch(Exception e){
			
		}
		return jw;
	}
	
	private JsonWriter toChange(Show_CommentToGnosis sctg,JsonWriter jw){
		try{
			
			jw.beginObject();
			jw.name("Id").value(sctg.getId());
			jw.name("Gnosisid").value(sctg.getGnosisid());
			jw.name("Commentcontent").value(sctg.getCommentcontent());
			jw.name("Commentpubdate").value(sctg.getCommentpubdate());
			jw.endObject();
		}
		catch(Exception e)
		{
			
		}
		return jw;
	}
	
	// Writes a placeholder picture object; the picture content itself is not sent.
	private void writePicture(JsonWriter tem_jw,Show_Picute picture) throws IOException{
		
		// The picture argument is never read. Every picture becomes
		// {"Path":"N/A","ImageString":[]}, so a picture key always holds an object of this same
		// shape.
		tem_jw.beginObject();
		tem_jw.name("Path").value("N/A");
		tem_jw.name("ImageString");
		tem_jw.beginArray();
		tem_jw.endArray();
		tem_jw.endObject();
		
	}
	
	
}
