/*
 * Table of gender codes 0, 1 and 2 and their display labels, created lazily as one shared
 * instance.
 */
package com.velnerex.protocol.parameter;

public class Genders extends IntegerParameter {
	
	private static Genders genders = null;
	public static Genders instance() {
		if(genders==null) {
			genders = new Genders();
		}
		return genders;
	}
	
	private Genders() {
		put(0,"");
		put(1,"男");
		put(2,"女");
	}
	
}
