package com.velnerex.util;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Encodes a password, or a contact's mobile number, the way the client sends it to the server:
 * the MD5 digest of the text as 32 lower-case hex digits, so the plain text never leaves the phone.
 */
public class PasswordEncoder {

	public static String encode(String text) {
		return DigestUtils.md5Hex(text);
	}
}
