/*
 * Holds one comment tied to a desired record: its own id, the desired id it refers to, a publish
 * date and the text, all stored as given.
 */
package com.example.mytest1;

public class Show_CommentToDesired {
	private int id;
	/**
	 * Only the int is kept; nothing here checks that a matching Show_Desired exists.
	 */
	private int desiredid;
	private String commentpubdate;
	private String commentcontent;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getDesiredid() {
		return desiredid;
	}
	public void setDesiredid(int desiredid) {
		this.desiredid = desiredid;
	}
	public String getCommentpubdate() {
		return commentpubdate;
	}
	public void setCommentpubdate(String commentpubdate) {
		this.commentpubdate = commentpubdate;
	}
	public String getCommentcontent() {
		return commentcontent;
	}
	public void setCommentcontent(String commentcontent) {
		this.commentcontent = commentcontent;
	}
}
