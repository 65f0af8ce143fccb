/*
 * Carries one desired listing: ids, name, price, time window, description, type, publish date,
 * state and an attached picture object. Each accessor reads or writes its field directly, so
 * callers fill the object field by field. Only the picture starts out non-null.
 */
package com.example.mytest1;

import java.math.BigDecimal;

public class Show_Desired {
	private int id;
	/**
	 * Kept apart from id; the class never derives one from the other.
	 */
	private int desiredid;
	private String desiredname; 
	/**
	 * BigDecimal keeps the price exact, so 19.90 stays 19.90 rather than becoming a binary
	 * approximation as a double would; it is null until set.
	 */
	private BigDecimal desiredprice; 
	/**
	 * Start and end times are free-form Strings, and nothing checks that the start comes before
	 * the end.
	 */
	private String desiredstartime; 
	private String desiredendtime; 
	private String desireddescribe; 
	private String desiredType;
	private String desiredpubdate;
	/**
	 * Created up front so getDesiredpicture has an object to return before any setter runs;
	 * calling setDesiredpicture(null) removes that guarantee.
	 */
	private Show_Picute desiredpicture=new Show_Picute();
	private String desiredState;
	public String getDesiredState() {
		return desiredState;
	}
	public void setDesiredState(String desiredState) {
		this.desiredState = desiredState;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getDesiredname() {
		return desiredname;
	}
	public void setDesiredname(String desiredname) {
		this.desiredname = desiredname;
	}
	public BigDecimal getDesiredprice() {
		return desiredprice;
	}
	public void setDesiredprice(BigDecimal desiredprice) {
		this.desiredprice = desiredprice;
	}
	public int getDesiredid() {
		return desiredid;
	}
	public void setDesiredid(int desiredid) {
		this.desiredid = desiredid;
	}
	public String getDesiredstartime() {
		return desiredstartime;
	}
	public void setDesiredstartime(String desiredstartime) {
		this.desiredstartime = desiredstartime;
	}
	public String getDesiredendtime() {
		return desiredendtime;
	}
	public void setDesiredendtime(String desiredendtime) {
		this.desiredendtime = desiredendtime;
	}
	public String getDesireddescribe() {
		return desireddescribe;
	}
	public void setDesireddescribe(String desireddescribe) {
		this.desireddescribe = desireddescribe;
	}
	public Show_Picute getDesiredpicture() {
		return desiredpicture;
	}
	public void setDesiredpicture(Show_Picute desiredpicture) {
		this.desiredpicture = desiredpicture;
	}
	public String getDesiredpubdate() {
		return desiredpubdate;
	}
	public void setDesiredpubdate(String desiredpubdate) {
		this.desiredpubdate = desiredpubdate;
	}
	public String getDesiredType() {
		return desiredType;
	}
	public void setDesiredType(String desiredType) {
		this.desiredType = desiredType;
	} 

}
