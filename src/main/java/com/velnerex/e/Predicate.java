/*
 * Declares a single no-argument boolean check for callers to implement.
 */
package com.velnerex.e;

public interface Predicate {
	public boolean test();
}
