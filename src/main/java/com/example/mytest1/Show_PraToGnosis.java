package com.example.mytest1;

/**
 * Pairs an id with the id of the gnosis item it refers to, using two plain accessors.
 */
public class Show_PraToGnosis {
private int id;
private int pragnosisID;
public int getId() {
	return id;
}
public void setId(int id) {
	this.id = id;
}
public int getPragnosisID() {
	return pragnosisID;
}
public void setPragnosisID(int pragnosisID) {
	this.pragnosisID = pragnosisID;
}

}
