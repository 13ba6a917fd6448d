/*
 * Serializable user record whose package-private fields are filled from outside the class. After
 * mapping, the PostConversion hook converts the numeric workyear into display text through the
 * WorkYears singleton. getShowName returns name2 when it is non-empty and falls back to name
 * otherwise. The collected and selected flags, name, name2, uid, head icon, company, city and user
 * kind can also be changed through setters.
 */
package com.velnerex.protocol.object;

import json.mapper.core.conversion.annotation.PostConversion;

import com.velnerex.protocol.parameter.WorkYears;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class User implements Serializable {

	private static final long serialVersionUID = 4692220804391868080L;

	// 用户id
	int uid;
	
	// 查看人uid
	int checkuid;

	// 姓名
	String name;
	
	// 姓名
	String name2;

	// 公司
	String company;
    
	// 工作城市
	String workcity;
	
	// 职位
	String position;

    // 头像
	String headIcon;

	// 标签
	String tag;

	// 状态
	int state;

	// 工作年限
	int workyear;
	
	// 优秀程度
	int degree;

	// 是否是优质人脉
    boolean isvaluableperson;
    
	// 人脉类型
    int userkind;
    
    // 用户是否被收藏
    boolean iscollected;
    
    // 是否被选中了
    boolean selected;
    
    public void setCompany(String company) {
		this.company = company;
	}
    
    public String getWorkcity() {
		return workcity;
	}

    public void setWorkcity(String workcity) {
		this.workcity = workcity;
	}
    
    public int getCheckuid() {
		return checkuid;
	}
    
    public int getUserkind() {
		return userkind;
	}
    
    public String getTag() {
		return tag;
	}
    
    public void setUserkind(int userkind) {
		this.userkind = userkind;
	}
    
    public String getWorkyearInString() {
		return workyearInString;
	}
    
    public void setWorkyearInString(String workyearInString) {
		this.workyearInString = workyearInString;
	}

	/**
	 * Derived from workyear; it stays null until moreCoversion runs or the setter is called.
	 */
	private String workyearInString;
    
    /**
     * Scans the declared fields of obj's class for the one named workyear, reads it as an int, and
     * stores the WorkYears lookup for that code. For example, workyear 3 gives
     * WorkYears.instance().get(3). jsonobj is not used.
     */
    @PostConversion
	public static User moreCoversion(User obj, JSONObject jsonobj) {
		
		try {

			// Because this code sits in User itself, getInt can read the package-private field
			// without setAccessible.
			final Field[] fields = obj.getClass().getDeclaredFields();
			for (int j = 0; j < fields.length; j++) {

				if ("workyear".equals(fields[j].getName())) {

					int m = fields[j].getInt(obj);
					obj.workyearInString = WorkYears.instance().get(m);
				}
			}
		} catch (IllegalArgumentException e) {
			// Reflection failures are only printed: workyearInString is left unchanged and obj is
			// still returned.
			e.printStackTrace();
			
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return obj;
	}

	public int getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}
	
	public String getName2() {
		return name2;
	}
	
	
	public void setName2(String name2) {
		this.name2 = name2;
	}

	public String getCompany() {
		return company;
	}

	public String getPosition() {
		return position;
	}

	public String getHeadIcon() {
		return headIcon;
	}

	public int getState() {
		return state;
	}

	public int getDegree() {
		return degree;
	}

	public boolean isIsvaluableperson() {
		return isvaluableperson;
	}

	public boolean isIscollected() {
		return iscollected;
	}

	public void setIscollected(boolean iscollected) {
		this.iscollected = iscollected;
	}
	


	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * @return 如果有备注名 就用他 没有的话就用 name
	 * */

	public String getShowName() {
		
		// A null or empty name2 falls back to name. For example, name2 "" with name "Li" returns
		// "Li", and name itself may be null.
		if(name2 == null || name2.length() <= 0) {
			
			return name;
		}
		
		return name2;
	}


	/**
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * 更新
	 * 
	 * @param headIcon
	 */
	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
