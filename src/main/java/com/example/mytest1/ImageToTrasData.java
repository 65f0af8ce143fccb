/*
 * Flattens one record of a ShowTransmission into a single string. The string starts with a tag
 * naming the record kind, and every field, the last included, is followed by "№". toChange picks
 * one branch by checking lists in a fixed priority order and calls the matching result overload,
 * which concatenates getter values and image strings. A null field value appears as the text
 * "null" through string concatenation.
 */
package com.example.mytest1;

public class ImageToTrasData {

	/**
	 * Builds a "№"-separated string for the first matching entry of the transmission.
	 * @param ST
	 * @return
	 */
	public String toChange(ShowTransmission ST){
		
		// Order matters: only the first non-null list in this chain is used, and only its element
		// 0. A transmission with both a comment-to-desired list and a skill list yields the
		// WithdrawDeposits string. A non-null but empty list throws IndexOutOfBoundsException.
		String str_result;
		if(ST.getCommenttodesired_list() != null)
			str_result = result(ST);
		else if(ST.getSkill_list() != null)
			str_result = result(ST.getSkill_list().get(0));
		else if(ST.getGnosis_list() != null)
			str_result = result(ST.getGnosis_list().get(0));
		else if(ST.getDesired_list() != null)
			str_result = result(ST.getDesired_list().get(0));
		else if(ST.getUserforqq_list() != null)
			str_result = result(ST.getUser_list().get(0),ST.getUserforqq_list().get(0));
		else if(ST.getUser_list() != null)
			str_result = result(ST.getUser_list().get(0));
		else str_result = "";
		
		return str_result;		
	}
	
	private String result(Show_Gnosis sgs){
		String resultString;
		resultString = "Gnosis№";
		resultString += sgs.getId() + "№";
		resultString += sgs.getGnosiscontent() + "№";
		// Every image string is appended, each followed by its own separator. An empty image list
		// adds nothing after the content field.
		for(int i=0;i<sgs.getGnosisimage().getImageString().size();i++)
			resultString += sgs.getGnosisimage().getImageString().get(i) + "№";
		return resultString;
	}
	
	private String result(Show_Skill ssk){
		String resultString;
		// For example, id 7, name "a" and price 3 give "Skill№7№a№3№" followed by the start time,
		// end time, description, type and one image string, each ending in "№".
		resultString = "Skill№";
		resultString += ssk.getId() + "№";
		resultString += ssk.getSkillname() + "№";
		resultString += ssk.getSkillprice() + "№";
		resultString += ssk.getSkillstartime() + "№";
		resultString += ssk.getSkillendtime() + "№";
		resultString += ssk.getDescribe() + "№";
		resultString += ssk.getSkilltype() + "№";
		// Only the first picture string is included here, whereas the Gnosis and Desired forms
		// append all of theirs.
		resultString += ssk.getPicture().getImageString().get(0) + "№";
		
		return resultString;
	}
	
	private String result(Show_Desired sdd){
		String resultString;
		resultString = "Desired№";
		resultString += sdd.getId() + "№";
		resultString += sdd.getDesiredname() + "№";
		resultString += sdd.getDesiredprice() + "№";
		resultString += sdd.getDesiredstartime() + "№";
		resultString += sdd.getDesiredendtime() + "№";
		resultString += sdd.getDesireddescribe() + "№";
		resultString += sdd.getDesiredType() + "№";
		for(int i=0;i<sdd.getDesiredpicture().getImageString().size();i++)
			resultString += sdd.getDesiredpicture().getImageString().get(i) + "№";
		
		return resultString;
	}
	
	/**
	 * Takes the QQ credentials from the QQ record and the profile fields from the user record,
	 * then ends with the first head-portrait image string.
	 */
	private String result(Show_UserInfo sui,Show_UserForQQ suf){
		String resultString;
		resultString = "QQRegister№";
		resultString += suf.getQQAccount() + "№";
		resultString += suf.getQQPassword() + "№";
		resultString += sui.getSociaName() + "№";
		resultString += sui.getAge() + "№";
		resultString += sui.getSchoolName() + "№";
		resultString += sui.getMajor() + "№";
		resultString += sui.getGrade() + "№";
		resultString += sui.getGender() + "№";
		resultString += sui.getSelfIntro() + "№";
		resultString += sui.getConstellation() + "№";
		resultString += sui.getHeadPortrait().getImageString().get(0) + "№";
		
		return resultString;
	}
	
	private String result(Show_UserInfo sui){
		String resultString;
		resultString = "NormalUserRegister№";
		resultString += sui.getAccount() + "№";
		resultString += sui.getPassword() + "№";
		resultString += sui.getCellPhone() + "№";
		resultString += sui.getSociaName() + "№";
		resultString += sui.getAge() + "№";
		resultString += sui.getSchoolName() + "№";
		resultString += sui.getMajor() + "№";
		resultString += sui.getGrade() + "№";
		resultString += sui.getGender() + "№";
		resultString += sui.getSelfIntro() + "№";
		resultString += sui.getConstellation() + "№";
		resultString += sui.getHeadPortrait().getImageString().get(0) + "№";
		
		return resultString;
	}
	
	private String result(ShowTransmission st){
		String resultString;
		// Uses the first user's id, account and first head-portrait image, with Extra_string1
		// placed between the account and the image.
		resultString = "WithdrawDeposits№";
		resultString += st.getUser_list().get(0).getId() + "№";
		resultString += st.getUser_list().get(0).getAccount() + "№";
		resultString += st.getExtra_string1() + "№";
		resultString += st.getUser_list().get(0).getHeadPortrait().getImageString().get(0) + "№";
		return resultString;
	}
}
