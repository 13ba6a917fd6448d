/*
 * Table of education codes 0 to 5 and their display labels; instance() lazily creates one shared
 * copy. The doubled backslash in code 4's label stores a single backslash character.
 */
package com.velnerex.protocol.parameter;

public class Qualifications extends IntegerParameter {
	
	private static Qualifications instance = null;
	public static Qualifications instance() {
		if(instance==null)
			instance = new Qualifications();
		return instance;
	}
	
	public Qualifications() {
		put(0, "");
		put(1, "高职高专及以下");
		put(2, "大专");
		put(3, "本科及双学士");
		put(4, "硕士及MBA\\EMBA");
		put(5, "博士及以上");
	}

	
}
