package com.velnerex.protocol.object;

import com.velnerex.protocol.Protocol;

import java.io.Serializable;

/**
 * Serializable subclass of Protocol that adds no members apart from its fixed serialVersionUID.
 */
public class UserSimpInfo extends Protocol implements Serializable {

	private static final long serialVersionUID = -3406299209096913229L;

}
