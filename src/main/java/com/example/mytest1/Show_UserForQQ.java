package com.example.mytest1;

/**
 * Holds a QQ account name and password as plain Strings together with an int id, exposed by direct
 * getters and setters.
 */
public class Show_UserForQQ {
private String QQAccount;
private String QQPassword;
/**
 * Defaults to 0 until setIDForShowUser1 is called.
 */
private int IDForShowUser1;
public String getQQAccount() { 
	return QQAccount; 
}
public void setQQAccount(String qQAccount) {
	QQAccount = qQAccount;
}
public String getQQPassword() {
	return QQPassword;
}
public void setQQPassword(String qQPassword) {
	QQPassword = qQPassword;
}
public int getIDForShowUser1() {
	return IDForShowUser1;
}
public void setIDForShowUser1(int iDForShowUser1) {
	IDForShowUser1 = iDForShowUser1;
}

}
