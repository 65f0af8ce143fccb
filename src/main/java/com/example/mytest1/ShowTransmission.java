/*
 * Carries the decoded reply of one server call: typed entity lists, plus two free-form strings and
 * two ints. JsonToData sets each list only when its JSON key parses, so any list may be null.
 * JsonToData never sets userforqq_list or isReLoad.
 */
package com.example.mytest1;

import java.util.List;

public class ShowTransmission extends Transmission_BaseClass{
	/**
	 * Filled from the User_list key. Each entry's head portrait may carry fetched bitmaps.
	 */
	private List<Show_UserInfo> user_list;
	private List<Show_Skill> skill_list;
	private List<Show_PurSkill> purskill_list;
	private List<Show_Purdesired> purdesired_list;
	/**
	 * Filled from Praorcom_list. Entries hold only an Id and a Praorconuserid.
	 */
	private List<Show_PraORCom> praorcom_list;
	/**
	 * Filled from Gnosis_list. Each post image may carry fetched bitmaps.
	 */
	private List<Show_Gnosis> gnosis_list;//帖子列表
	private List<Show_Desired> desired_list;
	/**
	 * Filled from the key Conmenttoskill_list.
	 */
	private List<Show_CommentToSkill> conmenttoskill_list;//技能评论列表
	private List<Show_CommentToDesired> commenttodesired_list;
	private List<Show_UserForQQ> userforqq_list;
	/**
	 * Boxed, so it starts as null, and unboxing it before setIsReLoad is called throws
	 * NullPointerException.
	 */
	private Boolean isReLoad;
	/**
	 * Filled from the key Pratognosis, which has no _list suffix.
	 */
	private List<Show_PraToGnosis> pratognosis;//赞帖子表
	/**
	 * Filled from the key Commenttognosis_list0.
	 */
	private List<Show_CommentToGnosis> commenttognosis_list;//评论帖子表列表
	/**
	 * extra_string1 and extra_int1 come from the unsuffixed keys Extra_string and Extra_int. The
	 * ...2 fields come from Extra_string2 and Extra_int2.
	 */
	private String extra_string1;
	private String extra_string2;
	/**
	 * Primitive, so zero until set. JsonToData either sets both ints or returns null.
	 */
	private int extra_int1;
	private int extra_int2;
	
	
	public Boolean getIsReLoad() {
		return isReLoad;
	}
	public void setIsReLoad(Boolean isReLoad) {
		this.isReLoad = isReLoad;
	}
	public List<Show_UserInfo> getUser_list() {
		return user_list;
	}
	public void setUser_list(List<Show_UserInfo> user_list) {
		this.user_list = user_list;
	}
	public List<Show_Skill> getSkill_list() {
		return skill_list;
	}
	public void setSkill_list(List<Show_Skill> skill_list) {
		this.skill_list = skill_list;
	}
	public List<Show_PurSkill> getPurskill_list() {
		return purskill_list;
	}
	public void setPurskill_list(List<Show_PurSkill> purskill_list) {
		this.purskill_list = purskill_list;
	}
	public List<Show_Purdesired> getPurdesired_list() {
		return purdesired_list;
	}
	public void setPurdesired_list(List<Show_Purdesired> purdesired_list) {
		this.purdesired_list = purdesired_list;
	}
	public List<Show_PraORCom> getPraorcom_list() {
		return praorcom_list;
	}
	public void setPraorcom_list(List<Show_PraORCom> praorcom_list) {
		this.praorcom_list = praorcom_list;
	}
	public List<Show_Gnosis> getGnosis_list() {
		return gnosis_list;
	}
	public void setGnosis_list(List<Show_Gnosis> gnosis_list) {
		this.gnosis_list = gnosis_list;
	}
	public List<Show_Desired> getDesired_list() {
		return desired_list;
	}
	public void setDesired_list(List<Show_Desired> desired_list) {
		this.desired_list = desired_list;
	}
	public List<Show_CommentToSkill> getConmenttoskill_list() {
		return conmenttoskill_list;
	}
	public void setConmenttoskill_list(List<Show_CommentToSkill> conmenttoskill_list) {
		this.conmenttoskill_list = conmenttoskill_list;
	}
	public List<Show_CommentToDesired> getCommenttodesired_list() {
		return commenttodesired_list;
	}
	public void setCommenttodesired_list(
			List<Show_CommentToDesired> commenttodesired_list) {
		this.commenttodesired_list = commenttodesired_list;
	}
	public List<Show_UserForQQ> getUserforqq_list() {
		return userforqq_list;
	}
	public void setUserforqq_list(List<Show_UserForQQ> userforqq_list) {
		this.userforqq_list = userforqq_list;
	}
	public List<Show_PraToGnosis> getPratognosis() {
		return pratognosis;
	}
	public void setPratognosis(List<Show_PraToGnosis> pratognosis) {
		this.pratognosis = pratognosis;
	}
	public List<Show_CommentToGnosis> getCommenttognosis_list() {
		return commenttognosis_list;
	}
	public void setCommenttognosis_list(
			List<Show_CommentToGnosis> commenttognosis_list) {
		this.commenttognosis_list = commenttognosis_list;
	}
	public String getExtra_string1() {
		return extra_string1;
	}
	public void setExtra_string1(String extra_string1) {
		this.extra_string1 = extra_string1;
	}
	public String getExtra_string2() {
		return extra_string2;
	}
	public void setExtra_string2(String extra_string2) {
		this.extra_string2 = extra_string2;
	}
	public int getExtra_int1() {
		return extra_int1;
	}
	public void setExtra_int1(int extra_int1) {
		this.extra_int1 = extra_int1;
	}
	public int getExtra_int2() {
		return extra_int2;
	}
	public void setExtra_int2(int extra_int2) {
		this.extra_int2 = extra_int2;
	}
	
}
