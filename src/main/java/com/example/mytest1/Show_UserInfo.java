/*
 * Plain data holder for one user's account and profile. Every setter stores its argument
 * unchanged, null included, and every getter returns the stored value or reference, with no checks
 * between fields.
 */
package com.example.mytest1;

/**
 * Mutable holder for one user. The ints are 0 and the strings null until set.
 */
public class Show_UserInfo {
/**
 * id is 0 until setId runs, so 0 cannot be told apart from an unset id here.
 */
private int id;
/**
 * login_state and account_state are free-form strings, and nothing here limits what they hold.
 */
private String login_state;
private String account_state;
private String account;
private String password;
private String cellPhone;
private String sociaName;
/**
 * This starts as a fresh Show_Picute, as Show_Skill's picture does, so it is non-null unless
 * setHeadPortrait(null) is called.
 */
private Show_Picute headPortrait=new Show_Picute();
/**
 * age is a primitive int, so an unset age and an age of 0 read the same.
 */
private int age;
private String schoolName;
private String major;
private String grade;
private String gender;
private String selfIntro;
/**
 * admire and complain are plain ints with no bounds; their setters accept any value, negative
 * included.
 */
private int admire;
private int complain;
private String constellation;
public int getId() {
	return id;
}
public void setId(int id) {
	this.id = id;
}
public String getLogin_state() {
	return login_state;
}
public void setLogin_state(String login_state) {
	this.login_state = login_state;
}
public String getAccount_state() {
	return account_state;
}
public void setAccount_state(String account_state) {
	this.account_state = account_state;
}
public String getAccount() {
	return account;
}
public void setAccount(String account) {
	this.account = account;
}
public String getPassword() {
	return password;
}
public void setPassword(String password) {
	this.password = password;
}
public String getCellPhone() {
	return cellPhone;
}
public void setCellPhone(String cellPhone) {
	this.cellPhone = cellPhone;
}
public String getSociaName() {
	return sociaName;
}
public void setSociaName(String sociaName) {
	this.sociaName = sociaName;
}
/**
 * Returns the held Show_Picute itself, so a caller that sets its path or bitmaps changes this
 * user's picture in place.
 */
public Show_Picute getHeadPortrait() {
	return headPortrait;
}
public void setHeadPortrait(Show_Picute headPortrait) {
	// Replaces the held object; after this, changes to the old Show_Picute no longer show through
	// getHeadPortrait.
	this.headPortrait = headPortrait;
}
public int getAge() {
	return age;
}
public void setAge(int age) {
	this.age = age;
}
public String getSchoolName() {
	return schoolName;
}
public void setSchoolName(String schoolName) {
	this.schoolName = schoolName;
}
public String getMajor() {
	return major;
}
public void setMajor(String major) {
	this.major = major;
}
public String getGrade() {
	return grade;
}
public void setGrade(String grade) {
	this.grade = grade;
}
public String getGender() {
	return gender;
}
public void setGender(String gender) {
	this.gender = gender;
}
public String getSelfIntro() {
	return selfIntro;
}
public void setSelfIntro(String selfIntro) {
	this.selfIntro = selfIntro;
}
public int getAdmire() {
	return admire;
}
public void setAdmire(int admire) {
	this.admire = admire;
}
public int getComplain() {
	return complain;
}
public void setComplain(int complain) {
	this.complain = complain;
}
public String getConstellation() {
	return constellation;
}
public void setConstellation(String constellation) {
	this.constellation = constellation;
}
}
