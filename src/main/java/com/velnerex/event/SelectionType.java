package com.velnerex.event;

/**
 * Whether a selection holds int or string values.
 */
public enum SelectionType {

	SelectionTypeInt,
	SelectionTypeString,

}
