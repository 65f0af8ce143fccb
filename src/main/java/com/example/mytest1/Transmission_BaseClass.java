package com.example.mytest1;

/**
 * Bundles three String values, a current version, a random key and an action, each stored and
 * returned by a plain setter and getter pair with no checks.
 */
public class Transmission_BaseClass {
   private String current_version;
   private String random_key;
   private String action;
public String getCurrent_version() {
	return current_version;
}
public void setCurrent_version(String current_version) {
	this.current_version = current_version;
}
public String getRandom_key() {
	return random_key;
}
public void setRandom_key(String random_key) {
	this.random_key = random_key;
}
public String getAction() {
	return action;
}
public void setAction(String action) {
	this.action = action;
}
}
