/*
 * Comment text with its author, who may arrive as a JSON list under "user" or be set singly.
 */
package com.velnerex.protocol.object;

import json.mapper.core.conversion.annotation.JsonField;

import java.util.ArrayList;

public class Comment {
	
	@JsonField(name = "user")
	ArrayList<User> users;
	
	User user;
	
	String Commented;

	/**
	 * The first list entry wins over the single field; a null or empty list falls back to the
	 * value from setUser.
	 */
	public User getUser() {
		if (users != null && users.size() > 0) {
			return users.get(0);
		}
		else {
			return this.user;
		}
	}
	
	public void setCommented(String commented){
		this.Commented = commented; 
	}

	public String getCommented() {
		return Commented;
	}
	
	public void setUser(User user){
		this.user = user;
	}

	public ArrayList<User> getUsers() {
		return users;
	}
}
