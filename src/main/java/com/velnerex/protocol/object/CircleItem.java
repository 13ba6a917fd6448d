/*
 * BaseObject subtype adding nothing; the circle item kinds extend it.
 */
package com.velnerex.protocol.object;

public class CircleItem extends BaseObject {

	private static final long serialVersionUID = 146155333362225686L;

}
