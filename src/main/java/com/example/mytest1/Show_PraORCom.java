/*
 * Records a praise-or-comment entry: its id, a user id, a time and a state, each stored as given
 * by plain accessors.
 */
package com.example.mytest1;

public class Show_PraORCom {
  private int id;
  private int praorconuserid;
  private String praorcomtime;
  /**
   * The state is a free String, and no set of allowed values is enforced here.
   */
  private String praorcomstate;
public int getId() {
	return id;
}
public void setId(int id) {
	this.id = id;
}
public int getPraorconuserid() {
	return praorconuserid;
}
public void setPraorconuserid(int praorconuserid) {
	this.praorconuserid = praorconuserid;
}
public String getPraorcomtime() {
	return praorcomtime;
}
public void setPraorcomtime(String praorcomtime) {
	this.praorcomtime = praorcomtime;
}
public String getPraorcomstate() {
	return praorcomstate;
}
public void setPraorcomstate(String praorcomstate) {
	this.praorcomstate = praorcomstate;
}
}
