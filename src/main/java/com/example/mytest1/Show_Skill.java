/*
 * Carries one skill listing: ids, name, price, time window, description, publish date, type, state
 * and a picture object. Accessors read and write the fields directly with no checks, so a caller
 * fills whichever fields it has. Only the picture is non-null from construction.
 */
package com.example.mytest1;

import java.math.BigDecimal;

public class Show_Skill {
private int id; 
private String skillname; 
/**
 * Holds an exact decimal price, which is null until setSkillprice runs.
 */
private BigDecimal skillprice; 
private int skillid; 
private String skillstartime; 
private String skillendtime; 
/**
 * describe and pubdate lack the skill prefix; getDescribe and getPubdate are their accessors.
 */
private String describe;
private String pubdate;
private String skilltype;
public String getSkilltype() {
	return skilltype;
}
public void setSkilltype(String skilltype) {
	this.skilltype = skilltype;
}
/**
 * Field initialisers run at construction even though this one sits after some methods, so
 * getPicture returns an object before any setter is called.
 */
private Show_Picute picture=new Show_Picute();
private String skillState;
public String getSkillState() {
	return skillState;
}
public void setSkillState(String skillState) {
	this.skillState = skillState;
}
public String getPubdate() {
	return pubdate;
}
public void setPubdate(String pubdate) {
	this.pubdate = pubdate;
}
public int getId() {
	return id;
}
public void setId(int id) {
	this.id = id;
}
public String getSkillname() {
	return skillname;
}
public void setSkillname(String skillname) {
	this.skillname = skillname;
}
public BigDecimal getSkillprice() {
	return skillprice;
}
public void setSkillprice(BigDecimal skillprice) {
	this.skillprice = skillprice;
}
public int getSkillid() {
	return skillid;
}
public void setSkillid(int skillid) {
	this.skillid = skillid;
}
public String getSkillstartime() {
	return skillstartime;
}
public void setSkillstartime(String skillstartime) {
	this.skillstartime = skillstartime;
}
public String getSkillendtime() {
	return skillendtime;
}
public void setSkillendtime(String skillendtime) {
	this.skillendtime = skillendtime;
}
public String getDescribe() {
	return describe;
}
public void setDescribe(String describe) {
	this.describe = describe;
}
public Show_Picute getPicture() {
	return picture;
}
public void setPicture(Show_Picute picture) {
	this.picture = picture;
} 


}
