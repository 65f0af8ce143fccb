package com.example.mytest1;

import java.math.BigDecimal;

/**
 * Holds one purchase of a desired listing: id, desireid, price paid, time and state, each with a
 * plain getter and setter.
 */
public class Show_Purdesired {
	private int id;
	/**
	 * The field is named desireid, not desiredid as in Show_Desired, so callers must use
	 * getDesireid and setDesireid.
	 */
	private int desireid;
	/**
	 * Stays null until set, so code that reads the price first must handle null.
	 */
	private BigDecimal purdesiredprice;
	private String purdesiredtime;
	private String purdesiredstate;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getDesireid() {
		return desireid;
	}
	public void setDesireid(int desireid) {
		this.desireid = desireid;
	}
	public BigDecimal getPurdesiredprice() {
		return purdesiredprice;
	}
	public void setPurdesiredprice(BigDecimal purdesiredprice) {
		this.purdesiredprice = purdesiredprice;
	}
	public String getPurdesiredtime() {
		return purdesiredtime;
	}
	public void setPurdesiredtime(String purdesiredtime) {
		this.purdesiredtime = purdesiredtime;
	}
	public String getPurdesiredstate() {
		return purdesiredstate;
	}
	public void setPurdesiredstate(String purdesiredstate) {
		this.purdesiredstate = purdesiredstate;
	}

}
