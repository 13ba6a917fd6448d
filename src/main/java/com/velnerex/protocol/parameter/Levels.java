/*
 * Table of level codes 0 to 4 and their display labels, added in key order; instance() lazily
 * creates and returns one shared copy.
 */
package com.velnerex.protocol.parameter;

public class Levels extends IntegerParameter {
	
	private static Levels instance = null;
	public static Levels instance() {
		if(instance==null)
			instance = new Levels();
		return instance;
	}
	
	public Levels() {
		put(0,"");
		put(1,"一般");
		put(2,"正常");
		put(3,"很不错");
		put(4,"超强");
	}
}
