/*
 * Holds one gnosis post: ids, content, publish date, an image object created up front and an
 * admire count, all exposed through direct accessors.
 */
package com.example.mytest1;

public class Show_Gnosis {
  private int id;
  private int gnosisid;
  private String gnosiscontent; 
  private String gnosispubdate;
  /**
   * Built eagerly so getGnosisimage returns an object until a caller replaces it.
   */
  private Show_Picute gnosisimage=new Show_Picute();
/**
 * Starts at 0 as an int default; the setter writes this capitalised field directly.
 */
private int GnosisAdmire;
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
public String getGnosiscontent() {
	return gnosiscontent;
}
public void setGnosiscontent(String gnosiscontent) {
	this.gnosiscontent = gnosiscontent;
}
public Show_Picute getGnosisimage() {
	return gnosisimage;
}
public void setGnosisimage(Show_Picute gnosisimage) {
	this.gnosisimage = gnosisimage;
}
public String getGnosispubdate() {
	return gnosispubdate;
}
public void setGnosispubdate(String gnosispubdate) {
	this.gnosispubdate = gnosispubdate;
}
public int getGnosisAdmire() {
	return GnosisAdmire;
}
public void setGnosisAdmire(int gnosisAdmire) {
	GnosisAdmire = gnosisAdmire;
}
}
