package com.velnerex.protocol.object;

/**
 * The relation of the user to the checked user, with the three star ratings given to them.
 */
public class UserToCheckUser extends User {

	private static final long serialVersionUID = -2315784360148922870L;

	int v1;
	int v2;
	int v3;

	public int getV1() {
		return v1;
	}

	public void setV1(int v1) {
		this.v1 = v1;
	}

	public int getV2() {
		return v2;
	}

	public void setV2(int v2) {
		this.v2 = v2;
	}

	public int getV3() {
		return v3;
	}

	public void setV3(int v3) {
		this.v3 = v3;
	}
}
