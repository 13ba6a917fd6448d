/*
 * Supplies two fixed strings through getters that return the same literal on every call.
 */
package com.velnerex.api;

public class ConstantProvider {

	public String getLabel() {
		return "H2G2";
	}

	public String getCode() {
		return "42";
	}

}
