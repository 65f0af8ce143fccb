package com.example.mytest1;

import java.math.BigDecimal;

/**
 * Holds one skill purchase: its id, the skill's id, the price paid, a time and a state, all set
 * and read directly.
 */
public class Show_PurSkill {
private int id;
private int skillid;
/**
 * BigDecimal keeps the amount exact; it is null until setPurskillprice is called.
 */
private BigDecimal purskillprice;
private String purskilltime;
/**
 * Any String is accepted here, and nothing restricts or checks the state.
 */
private String purskillstate;
public int getSkillid() {
	return skillid;
}
public int getId() {
	return id;
}
public void setId(int id) {
	this.id = id;
}
public void setSkillid(int skillid) {
	this.skillid = skillid;
}
public BigDecimal getPurskillprice() {
	return purskillprice;
}
public void setPurskillprice(BigDecimal purskillprice) {
	this.purskillprice = purskillprice;
}
public String getPurskilltime() {
	return purskilltime;
}
public void setPurskilltime(String purskilltime) {
	this.purskilltime = purskilltime;
}
public String getPurskillstate() {
	return purskillstate;
}
public void setPurskillstate(String purskillstate) {
	this.purskillstate = purskillstate;
}

}
