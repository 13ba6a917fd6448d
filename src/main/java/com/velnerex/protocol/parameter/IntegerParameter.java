/*
 * Integer-keyed code table that subclass constructors fill through put; get and getKey translate
 * in either direction, returning an empty string or -1 when nothing matches.
 */
package com.velnerex.protocol.parameter;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class  IntegerParameter extends Parameter {
	
	private HashMap<Integer,String> map = new HashMap<Integer,String>();
	private HashMap<String,Integer> reverseMap = new HashMap<String,Integer>();
	private ArrayList<Integer> keys = new ArrayList<Integer>();
	
	/**
	 * Keeps keys and the inherited values as parallel lists in call order; a repeated key or label
	 * is appended to the lists again while the maps keep the last pair.
	 */
	protected void put(Integer key, String value) {
		map.put(key, value);
		reverseMap.put(value, key);
		keys.add(key);
		values.add(value);
	}
	
	public String get(int key) {
		String v = map.get(key);
		return v==null? "":v;
	}
	
	public Integer getKey(String v) {
		Integer i = reverseMap.get(v);
		return i==null? -1:i;
	}
	
	public ArrayList<Integer> getKeys() {
		return keys;
	}
}
