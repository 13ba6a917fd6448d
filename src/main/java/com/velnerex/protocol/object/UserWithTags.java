/*
 * Serializable user entry carrying a comma-separated tag string. After mapping, the PostConversion
 * hook splits that string into TagCheckedItem objects, each unchecked, and stores them in list.
 * getTagList splits the same way into plain strings, while the tags field is only read and written
 * through its getter and setter.
 */
package com.velnerex.protocol.object;

import android.text.TextUtils;

import json.mapper.core.conversion.annotation.PostConversion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class UserWithTags implements Serializable {

	private static final long serialVersionUID = -120325667252796634L;

	int uid;
	String name;
	String name2;
	String tag;
	String headIcon;
	/**
	 * Rebuilt from tag on each moreCoversion call, which replaces any earlier list.
	 */
	ArrayList<TagCheckedItem> list;
	ArrayList<String> tags;
	
	public ArrayList<String> getTags() {
		return tags;
	}

	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}

	public int getUid() {
		return uid;
	}

	public ArrayList<TagCheckedItem> getList() {
		return list;
	}

	public void setList(ArrayList<TagCheckedItem> list) {
		this.list = list;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName2() {
		return name2;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getHeadicon() {
		return headIcon;
	}

	public void setHeadicon(String headIcon) {
		this.headIcon = headIcon;
	}
	
	/**
	 * 标签列表
	 */
	private static ArrayList<TagCheckedItem> getTags(String str) {

		// split keeps leading and interior empty pieces but drops trailing ones. For example,
		// ",a,,b," gives ["", "a", "", "b"], and the isEmpty check below reduces that to [a, b].
		String[] stringArray = str.split(",");

		ArrayList<TagCheckedItem> list = null;

		if (stringArray != null && stringArray.length > 0) {
			list = new ArrayList<TagCheckedItem>();

			for (int i = 0; i < stringArray.length; i++) {
				if (!TextUtils.isEmpty(stringArray[i])) {
					TagCheckedItem tag = new TagCheckedItem();
					tag.tag = stringArray[i];
					tag.checked = false;

					list.add(tag);
				}
			}
		} else {
			// Reached only when str consists of commas alone, for example ",,", which splits into
			// zero elements; "" still splits into one empty piece.
			list = new ArrayList<TagCheckedItem>();

		}

		return list;
	}
	
	/**
	 * 标签列表
	 */
	private static ArrayList<String> getTagList(String str) {

		String[] stringArray = str.split(",");

		ArrayList<String> list = null;

		if (stringArray != null && stringArray.length > 0) {
			list = new ArrayList<String>();
			
			// All pieces are copied first and empty ones are removed afterwards. remove(Object)
			// deletes the first equal entry on each call, so each empty piece removes one ""
			// entry.
			list.addAll(Arrays.asList(stringArray));

			for (int i = 0; i < stringArray.length; i++) {
				if (TextUtils.isEmpty(stringArray[i])) {
					
					list.remove(stringArray[i]);
				}
			}
		} else {
			list = new ArrayList<String>();

		}

		return list;
	}
	
	
	@PostConversion
	public static UserWithTags moreCoversion(UserWithTags obj, JSONObject jsonobj) {
		
		// A null tag is mapped to "", which splits to [""] and yields an empty list, so list is
		// non-null after this hook.
		obj.list = UserWithTags.getTags(obj.tag == null ? "" : obj.tag);
		
		return obj;
	}
}
