/*
 * Callback that receives one string result through onResult when produced.
 */
package com.velnerex.e;

public interface ResultListener {
	public void onResult(final String result);
}
