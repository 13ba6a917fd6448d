/*
 * Table of state codes 1 to 4 and their labels. There is no code 0, so get(0) takes the not-found
 * fallback.
 */
package com.velnerex.protocol.parameter;

public class States extends IntegerParameter {
	
	private static States instance = null;
	public static States instance() {
		if(instance==null)
			instance = new States();
		return instance;
	}
	
	public States() {
		put(1,"笑脸（默认）");
		put(2,"一般");
		put(3,"哭脸");
	    put(4,"求职");
	}
}
