/*
 * Callback pair that signals the start and the finish of an operation.
 */
package com.velnerex.e;

public interface StatusListener {
	public void onStart();
	public void onFinish();
}
