/*
 * Base for code tables, holding display labels in the order subclasses add them.
 */
package com.velnerex.protocol.parameter;

import java.util.ArrayList;

public abstract class Parameter {
	protected ArrayList<String> values = new ArrayList<String>();
	public ArrayList<String> getValues() {
		return values;
	}
	
}
