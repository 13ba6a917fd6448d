package com.velnerex.protocol.object;

import java.io.Serializable;

/**
 * One impression tag with whether it is checked.
 */
public class TagCheckedItem implements Serializable {

	private static final long serialVersionUID = -3719622394518723095L;

	String tag;
	boolean checked;

	public String getTag() {
		return tag;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
