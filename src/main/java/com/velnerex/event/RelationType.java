package com.velnerex.event;

/**
 * How another user relates to the current one, including the user themself.
 */
public enum RelationType {

	NOT_RELATED,
	DIRECT_FRIEND,
	INDIRECT_FRIEND,
	MYSELF

}
