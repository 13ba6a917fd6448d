package com.velnerex.protocol.object;

import java.io.Serializable;

/**
 * Serializable pair of an integer code and a name, both read only through getters.
 */
public class Report implements Serializable {

	private int code;
	private String name;

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
