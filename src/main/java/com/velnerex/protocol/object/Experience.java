/*
 * Holds no fields; getTime returns an empty string on every call.
 */
package com.velnerex.protocol.object;

public class Experience {
	
	public String getTime(){
		return "";
	}
}
