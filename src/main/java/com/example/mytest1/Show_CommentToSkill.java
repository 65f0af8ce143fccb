package com.example.mytest1;

/**
 * Mutable holder for one comment on a skill. The ints default to 0 and the strings to null until
 * set.
 */
public class Show_CommentToSkill {
	private int id;
	private int skillid;
	private String commentpubdate;
	private String content;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSkillid() {
		return skillid;
	}
	public void setSkillid(int skillid) {
		this.skillid = skillid;
	}
	public String getCommentpubdate() {
		return commentpubdate;
	}
	public void setCommentpubdate(String commentpubdate) {
		this.commentpubdate = commentpubdate;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
