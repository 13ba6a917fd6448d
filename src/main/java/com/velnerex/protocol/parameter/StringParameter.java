/*
 * String-keyed counterpart of IntegerParameter: subclass constructors fill it through put, get
 * maps a code to its label, and getKey maps a label back, each returning an empty string when
 * nothing matches.
 */
package com.velnerex.protocol.parameter;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class  StringParameter extends Parameter {
	
	private HashMap<String,String> map = new HashMap<String,String>();
	private HashMap<String,String> reverseMap = new HashMap<String,String>();
	private ArrayList<String> keys = new ArrayList<String>();
	/**
	 * Same parallel-list rule as IntegerParameter.put: keys and values stay aligned by index in
	 * call order.
	 */
	protected void put(String key, String value) {
		map.put(key, value);
		reverseMap.put(value, key);
		keys.add(key);
		values.add(value);
	}
	
	public String get(String key) {
		String v = map.get(key);
		return v==null? "":v;
	}
	
	public String getKey(String v) {
		String i = reverseMap.get(v);
		return i==null? "":i;
	}
	
	public ArrayList<String> getKeys() {
		return keys;
	}
}
