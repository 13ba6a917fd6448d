/*
 * Base for request bodies; toString turns the object into JSON text with fastjson.
 */
package com.velnerex.protocol.postObject;

import com.alibaba.fastjson.JSONObject;

public  class PostObject {
	@Override
	public String toString() {
		return ((JSONObject) JSONObject.toJSON(this)).toString();
	}

}
