/*
 * Table of two-digit string codes "00" to "10" and their direction labels. It builds on
 * StringParameter, so lookups need the zero-padded string; get("1") finds nothing and returns an
 * empty string.
 */
package com.velnerex.protocol.parameter;

public class SkillDirs extends StringParameter {
	private static SkillDirs instance = null;
	public static SkillDirs instance() {
		if(instance==null)
			instance = new SkillDirs();
		return instance;
	}
	
	public SkillDirs() {
		put("00","");
		put("01", "科技研发方向");
		put("02","市场产品方向");
		put("03","企业领导方向");
		put("04", "专业职能方向");
		put("05", "工程机械方向");
		put("06", "制造生产方向");
		put("07", "设计美工方向");
		put("08", "销售客服方向");
		put("09", "金融贸易方向");
		put("10", "政府机关方向");

	}
}
