/*
 * Turns a JSON reply from the server into a ShowTransmission, the object SendDataToServer passes
 * to its Handler. toChange first reads four required scalar fields. It then walks every top-level
 * key, and for each recognised list key it parses a JSON array into the matching Show_* entity
 * list and stores that list on the result. For users, posts, skills and desires, a second pass
 * splits each picture path on "№" and fetches one Bitmap per piece through
 * DataImageLoad.getHttpBitmap, prefixing the server base URL. Each list is parsed inside its own
 * try block, so a malformed list drops only that list.
 */
package com.example.mytest1;

import android.graphics.Bitmap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonToData {
	/**
	 * Copied from RecordAssist.currentIP when the instance is created, so a later change to
	 * currentIP only affects JsonToData objects created afterwards. It is used as a plain string
	 * prefix for every image path.
	 */
	String imagePath = RecordAssist.currentIP;
	/**
	 * Returns null when data is not a JSON object or any of the four Extra fields is missing or
	 * has the wrong type. Otherwise it returns a ShowTransmission whose list fields are set only
	 * for keys that were present and parsed without error. Image fetching runs on the calling
	 * thread, so this method blocks until every getHttpBitmap call has returned.
	 */
	public ShowTransmission toChange(String data){
		try{
			ShowTransmission st = new ShowTransmission();
			JSONObject obj = new JSONObject(data);
			
			// These keys are mandatory and are read before the loop. The unsuffixed "Extra_int"
			// and "Extra_string" fill the ...1 fields. A non-numeric value for an int key throws,
			// and the whole method then returns null.
			st.setExtra_int1(obj.getInt("Extra_int"));
			st.setExtra_int2(obj.getInt("Extra_int2"));
			st.setExtra_string1(obj.getString("Extra_string"));
			st.setExtra_string2(obj.getString("Extra_string2"));
			// Each case writes a different field, so the order in which the JSONObject yields its
			// keys does not change the result.
			Iterator<String> iter = obj.keys();
			while(iter.hasNext())
			{
				String key = iter.next();
				switch(key){
					case "User_list":
					{
						try {
							// The value is read as text and parsed again, so this accepts either
							// an inline array or a string holding array JSON.
							JSONArray array_user = new JSONArray(obj.getString(key));
							List<Show_UserInfo> list_user = new ArrayList<Show_UserInfo>();
							for(int i=0; i<array_user.length();i++)
							{
								JSONObject tem_object = array_user.getJSONObject(i);
								Show_UserInfo sui = new Show_UserInfo();
								sui.setId(tem_object.getInt("Id"));
								sui.setLogin_state(tem_object.getString("Login_state"));
								sui.setAccount_state(tem_object.getString("Account_state"));
								sui.setAccount(tem_object.getString("Account"));
								sui.setPassword(tem_object.getString("Password"));
								sui.setSociaName(tem_object.getString("SociaName"));
								// HeadPortrait is itself JSON text, or a nested object, whose Path
								// field holds one or more image paths.
								JSONObject picture_object = new JSONObject(tem_object.getString("HeadPortrait"));
								Show_Picute tem_sp = new Show_Picute();
								tem_sp.setPath(picture_object.getString("Path"));
								sui.setHeadPortrait(tem_sp);
								sui.setAge(tem_object.getInt("Age"));
								sui.setSchoolName(tem_object.getString("SchoolName"));
								sui.setMajor(tem_object.getString("Major"));
								sui.setGrade(tem_object.getString("Grade"));
								sui.setGender(tem_object.getString("Gender"));
								sui.setSelfIntro(tem_object.getString("SelfIntro"));
								sui.setAdmire(tem_object.getInt("Admire"));
								sui.setComplain(tem_object.getInt("Complain"));
								sui.setCellPhone(tem_object.getString("CellPhone"));
								sui.setConstellation(tem_object.getString("Constellation"));
								list_user.add(sui);
							}
							// Images are fetched only after every entry has parsed, so a bad entry
							// ends the list before any download starts.
							for(int i=0;i<list_user.size();i++)
							{
								// For example, a Path of "a.jpg№b.jpg" yields two requests:
								// imagePath+"a.jpg" and imagePath+"b.jpg".
								String [] strPath = list_user.get(i).getHeadPortrait().getPath().split("№");
								List<Bitmap> bitmap_list = new ArrayList<Bitmap>();
								for(int j=0; j<strPath.length; j++)
								{
									try{
										bitmap_list.add(DataImageLoad.getHttpBitmap((imagePath+strPath[j])));
										// setBitmap_list is called again after each successful
										// fetch, with the growing list. Failed fetches are
										// skipped, so the list can hold fewer bitmaps than there
										// were paths. If every fetch fails, setBitmap_list is
										// never called for that user.
										list_user.get(i).getHeadPortrait().setBitmap_list(bitmap_list);
									}catch(Exception e){
										continue;
									}
									
								}
								
							}
							st.setUser_list(list_user);
						} catch (Exception e) {
							// This continue resumes the key loop and skips the break. The result
							// keeps no user list, so one bad entry or field loses the entire list
							// rather than just that entry.
							continue;
						}
						break;
					}
					case "Purdesired_list":
					{
						try {
							JSONArray array_purdesired = new JSONArray(obj.getString(key));
							List<Show_Purdesired> list_purdesired = new ArrayList<Show_Purdesired>();
							for(int i=0; i<array_purdesired.length();i++)
							{
								JSONObject tem_object = array_purdesired.getJSONObject(i);
								Show_Purdesired spd = new Show_Purdesired();
								spd.setId(tem_object.getInt("Id"));
								spd.setDesireid(tem_object.getInt("Desireid"));
								// Prices arrive as strings and become exact BigDecimal values.
								// Text that is not a decimal number throws and drops the whole
								// purchase list.
								spd.setPurdesiredprice(new BigDecimal(tem_object.getString("Purdesiredprice")));
								spd.setPurdesiredtime(tem_object.getString("Purdesiredtime"));
								spd.setPurdesiredstate(tem_object.getString("Purdesiredstate"));
								list_purdesired.add(spd);
							}
							st.setPurdesired_list(list_purdesired);
						} catch (Exception e) {
							continue;
						}
						break;
					}
					case "Gnosis_list":
					{
						try {
							JSONArray array_gnosis = new JSONArray(obj.getString(key));
							List<Show_Gnosis> list_gnosis = new ArrayList<Show_Gnosis>();
							for(int i=0; i<array_gnosis.length();i++)
							{
								JSONObject tem_object = array_gnosis.getJSONObject(i);
								Show_Gnosis sgs = new Show_Gnosis();
								sgs.setId(tem_object.getInt("Id"));
								sgs.setGnosisid(tem_object.getInt("Gnosisid"));
								sgs.setGnosiscontent(tem_object.getString("Gnosiscontent"));
								// Gnosisimage uses the same nested Path layout as HeadPortrait.
								JSONObject picture_object = new JSONObject(tem_object.getString("Gnosisimage"));
								Show_Picute tem_sp = new Show_Picute();
								tem_sp.setPath(picture_object.getString("Path"));
								sgs.setGnosisimage(tem_sp);
								sgs.setGnosispubdate(tem_object.getString("Gnosispubdate"));
								// The source key is GnosisAdmire1, not GnosisAdmire.
								sgs.setGnosisAdmire(tem_object.getInt("GnosisAdmire1"));
								list_gnosis.add(sgs);
							}
							for(int i=0;i<list_gnosis.size();i++)
							{
								// Each path piece is prefixed with imagePath, and a failed fetch
								// just skips that piece.
								String [] strPath = list_gnosis.get(i).getGnosisimage().getPath().split("№");
								List<Bitmap> bitmap_list = new ArrayList<Bitmap>();
								for(int j=0; j<strPath.length; j++)
								{
									try{
										bitmap_list.add(DataImageLoad.getHttpBitmap((imagePath+strPath[j])));
									}catch(Exception e){
										continue;
									}
									
								}
								// Unlike the user, skill and desire cases, the list is attached
								// after the loop. Every post picture therefore gets a bitmap list,
								// possibly an empty one.
								list_gnosis.get(i).getGnosisimage().setBitmap_list(bitmap_list);
							}
							st.setGnosis_list(list_gnosis);
						} catch (Exception e) {
							continue;
						}
						break;
					}
					case "Purskill_list":
					{
						try {
							JSONArray array_purskill = new JSONArray(obj.getString(key));
							List<Show_PurSkill> list_purskill = new ArrayList<Show_PurSkill>();
							for(int i=0; i<array_purskill.length();i++)
							{
								JSONObject tem_object = array_purskill.getJSONObject(i);
								Show_PurSkill sps = new Show_PurSkill();
								sps.setId(tem_object.getInt("Id"));
								sps.setSkillid(tem_object.getInt("Skillid"));
								sps.setPurskillprice(new BigDecimal(tem_object.getString("Purskillprice")));
								sps.setPurskilltime(tem_object.getString("Purskilltime"));
								sps.setPurskillstate(tem_object.getString("Purskillstate"));
								list_purskill.add(sps);
							}
							st.setPurskill_list(list_purskill);
						} catch (Exception e) {
							continue;
						}
						break;
					}
					case "Conmenttoskill_list":
					{
						try {
							// The key must be spelled Conmenttoskill_list exactly. Entries with a
							// missing field drop the whole list.
							JSONArray array_conmenttoskill = new JSONArray(obj.getString(key));
							List<Show_CommentToSkill> list_conmenttoskill = new ArrayList<Show_CommentToSkill>();
							for(int i=0; i<array_conmenttoskill.length();i++)
							{
								JSONObject tem_object = array_conmenttoskill.getJSONObject(i);
								Show_CommentToSkill scts = new Show_CommentToSkill();
								scts.setId(tem_object.getInt("Id"));
								scts.setSkillid(tem_object.getInt("Skillid"));
								scts.setCommentpubdate(tem_object.getString("Commentpubdate"));
								scts.setContent(tem_object.getString("Content"));
								list_conmenttoskill.add(scts);
							}
							st.setConmenttoskill_list(list_conmenttoskill);
						} catch (Exception e) {
							continue;
						}
						break;
					}
					case "Skill_list":
					{
						try {
							JSONArray array_skill = new JSONArray(obj.getString(key));
							List<Show_Skill> list_skill = new ArrayList<Show_Skill>();
							for(int i=0; i<array_skill.length();i++)
							{
								JSONObject tem_object = array_skill.getJSONObject(i);
								Show_Skill ssk = new Show_Skill();
								ssk.setId(tem_object.getInt("Id"));
								ssk.setSkillname(tem_object.getString("Skillname"));
								// A malformed Skillprice drops the whole skill list before any of
								// its images are fetched.
								ssk.setSkillprice(new BigDecimal(tem_object.getString("Skillprice")));
								ssk.setSkillid(tem_object.getInt("Skillid"));
								ssk.setSkillstartime(tem_object.getString("Skillstartime"));
								ssk.setSkillendtime(tem_object.getString("Skillendtime"));
								ssk.setDescribe(tem_object.getString("Describe"));
								JSONObject picture_object = new JSONObject(tem_object.getString("Picture"));
								Show_Picute tem_sp = new Show_Picute();
								tem_sp.setPath(picture_object.getString("Path"));
								ssk.setPicture(tem_sp);
								ssk.setPubdate(tem_object.getString("Pubdate"));
								ssk.setSkilltype(tem_object.getString("Skilltype"));
								ssk.setSkillState(tem_object.getString("SkillState"));
								list_skill.add(ssk);
							}
							for(int i=0;i<list_skill.size();i++)
							{
								String [] strPath = list_skill.get(i).getPicture().getPath().split("№");
								List<Bitmap> bitmap_list = new ArrayList<Bitmap>();
								for(int j=0; j<strPath.length; j++)
								{
									try{
										bitmap_list.add(DataImageLoad.getHttpBitmap((imagePath+strPath[j])));
										// As with users, the list is attached on the first
										// successful fetch and never if all fetches fail.
										list_skill.get(i).getPicture().setBitmap_list(bitmap_list);
									}catch(Exception e){
										continue;
									}
									
								}
								
							}
							st.setSkill_list(list_skill);
						} catch (Exception e) {
							continue;
						}
						break;
					}
					// The key carries a trailing 0 but fills commenttognosis_list.
					case "Commenttognosis_list0":
					{
						try {
							JSONArray array_commenttognosis_list0 = new JSONArray(obj.getString(key));
							List<Show_CommentToGnosis> list_commenttognosis_list0 = new ArrayList<Show_CommentToGnosis>();
							for(int i=0; i<array_commenttognosis_list0.length();i++)
							{
								JSONObject tem_object = array_commenttognosis_list0.getJSONObject(i);
								Show_CommentToGnosis sctg = new Show_CommentToGnosis();
								sctg.setId(tem_object.getInt("Id"));
								sctg.setGnosisid(tem_object.getInt("Gnosisid"));
								sctg.setCommentcontent(tem_object.getString("Commentcontent"));
								sctg.setCommentpubdate(tem_object.getString("Commentpubdate"));
								list_commenttognosis_list0.add(sctg);
							}
							st.setCommenttognosis_list(list_commenttognosis_list0);
						} catch (Exception e) {
							continue;
						}
						break;
					}
					case "Desired_list":
					{
						try {
							JSONArray array_desired = new JSONArray(obj.getString(key));
							List<Show_Desired> list_desired = new ArrayList<Show_Desired>();
							for(int i=0; i<array_desired.length();i++)
							{
								JSONObject tem_object = array_desired.getJSONObject(i);
								Show_Desired sdd = new Show_Desired();
								sdd.setId(tem_object.getInt("Id"));
								sdd.setDesiredname(tem_object.getString("Desiredname"));
								sdd.setDesiredprice(new BigDecimal(tem_object.getString("Desiredprice")));
								sdd.setDesiredid(tem_object.getInt("Desiredid"));
								sdd.setDesiredstartime(tem_object.getString("Desiredstartime"));
								sdd.setDesiredendtime(tem_object.getString("Desiredendtime"));
								sdd.setDesireddescribe(tem_object.getString("Desireddescribe"));
								JSONObject picture_object = new JSONObject(tem_object.getString("Desiredpicture"));
								Show_Picute tem_sp = new Show_Picute();
								tem_sp.setPath(picture_object.getString("Path"));
								sdd.setDesiredpicture(tem_sp);
								sdd.setDesiredpubdate(tem_object.getString("Desiredpubdate"));
								sdd.setDesiredType(tem_object.getString("DesiredType"));
								sdd.setDesiredState(tem_object.getString("DesiredState"));
								list_desired.add(sdd);
							}
							for(int i=0;i<list_desired.size();i++)
							{
								// Desire pictures go through the same split-and-fetch pass as
								// users and skills.
								String [] strPath = list_desired.get(i).getDesiredpicture().getPath().split("№");
								List<Bitmap> bitmap_list = new ArrayList<Bitmap>();
								for(int j=0; j<strPath.length; j++)
								{
									try{
										bitmap_list.add(DataImageLoad.getHttpBitmap((imagePath+strPath[j])));
										list_desired.get(i).getDesiredpicture().setBitmap_list(bitmap_list);
									}catch(Exception e){
										continue;
									}
									
								}
								
							}
							st.setDesired_list(list_desired);
						} catch (Exception e) {
							continue;
						}
						break;
					}
					case "Praorcom_list":
					{
						try {
							JSONArray array_praorcom = new JSONArray(obj.getString(key));
							List<Show_PraORCom> list_praorcom = new ArrayList<Show_PraORCom>();
							for(int i=0; i<array_praorcom.length();i++)
							{
								JSONObject tem_object = array_praorcom.getJSONObject(i);
								Show_PraORCom spor = new Show_PraORCom();
								spor.setId(tem_object.getInt("Id"));
								spor.setPraorconuserid(tem_object.getInt("Praorconuserid"));
								list_praorcom.add(spor);
							}
							st.setPraorcom_list(list_praorcom);
						} catch (Exception e) {
							continue;
						}
						break;
					}
					// This key has no _list suffix. Entries need only Id and PragnosisID.
					case "Pratognosis":
					{
						try {
							JSONArray array_pratognosis = new JSONArray(obj.getString(key));
							List<Show_PraToGnosis> list_pratognosis = new ArrayList<Show_PraToGnosis>();
							for(int i=0; i<array_pratognosis.length();i++)
							{
								JSONObject tem_object = array_pratognosis.getJSONObject(i);
								Show_PraToGnosis sptg = new Show_PraToGnosis();
								sptg.setId(tem_object.getInt("Id"));
								sptg.setPragnosisID(tem_object.getInt("PragnosisID"));
								list_pratognosis.add(sptg);
							}
							st.setPratognosis(list_pratognosis);
						} catch (Exception e) {
							continue;
						}
						break;
					}
					case "Commenttodesired_list":
					{
						try {
							// Each entry needs Id, Desiredid, Commentpubdate and Commentcontent;
							// if one is missing, the whole list is dropped.
							JSONArray array_commenttodesired = new JSONArray(obj.getString(key));
							List<Show_CommentToDesired> list_commenttodesired = new ArrayList<Show_CommentToDesired>();
							for(int i=0; i<array_commenttodesired.length();i++)
							{
								JSONObject tem_object = array_commenttodesired.getJSONObject(i);
								Show_CommentToDesired sctd = new Show_CommentToDesired();
								sctd.setId(tem_object.getInt("Id"));
								sctd.setDesiredid(tem_object.getInt("Desiredid"));
								sctd.setCommentpubdate(tem_object.getString("Commentpubdate"));
								sctd.setCommentcontent(tem_object.getString("Commentcontent"));
								list_commenttodesired.add(sctd);
							}
							st.setCommenttodesired_list(list_commenttodesired);
						} catch (Exception e) {
							continue;
						}
						break;
					}
						
					// Unknown keys, and the Extra keys already read above, end up here and change
					// nothing.
					default:
					{
						break;
					}
				}
			}
			// Lists whose key was absent or failed to parse remain null on the result.
			return st;
		} catch (Exception e) {
			
			// Failures outside the per-list try blocks, such as bad top-level JSON or a missing
			// Extra field, land here.
			return null;
		}
		
	}
}
