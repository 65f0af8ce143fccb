/*
 * Holds one comment tied to a gnosis record by gnosisid, with its content and publish date,
 * through accessors that store whatever they are given.
 */
package com.example.mytest1;

public class Show_CommentToGnosis {
 private int id;
 /**
  * Matches Show_Gnosis.gnosisid by value only; no object link is kept.
  */
 private int gnosisid;
 private String commentcontent;
 private String commentpubdate;
public int getId() {
	return id;
}
public void setId(int id) {
	this.id = id;
}
public int getGnosisid() {
	return gnosisid;
}
public void setGnosisid(int gnosisid) {
	this.gnosisid = gnosisid;
}
public String getCommentcontent() {
	return commentcontent;
}
public void setCommentcontent(String commentcontent) {
	this.commentcontent = commentcontent;
}
public String getCommentpubdate() {
	return commentpubdate;
}
public void setCommentpubdate(String commentpubdate) {
	this.commentpubdate = commentpubdate;
}
 
}
