package com.velnerex.protocol.object;

/**
 * One contact entry of the phone book upload: the name and the number.
 */
public class MobileInfo {

	String name;
	String mobile;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
