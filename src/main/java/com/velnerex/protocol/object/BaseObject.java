/*
 * Shared base for profile-like records that keeps readable labels beside coded attributes.
 * Subclasses declare the raw int or string codes. The static conversion hook scans the runtime
 * class's own declared fields by name, looks each code up in a lookup singleton and stores the
 * result in the matching public label field here. The getters only return those labels, so each
 * stays null until the hook or a subclass setter fills it.
 */
package com.velnerex.protocol.object;

import json.mapper.core.conversion.annotation.PostConversion;

import com.velnerex.protocol.parameter.Genders;
import com.velnerex.protocol.parameter.Levels;
import com.velnerex.protocol.parameter.Qualifications;
import com.velnerex.protocol.parameter.Salaries;
import com.velnerex.protocol.parameter.SkillDirs;
import com.velnerex.protocol.parameter.Skilllevels;
import com.velnerex.protocol.parameter.States;
import com.velnerex.protocol.parameter.WorkYears;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class BaseObject implements Serializable {

	private static final long serialVersionUID = 2144907251877176428L;

	/**
	 * Each label field is written by moreCoversion or by a subclass setter, and holds whatever the
	 * matching lookup returned for the current code.
	 */
	public String sexInString;
	public String educationInString;
	public String stateInString;
	public String workyearInString;
	public String skilldirInString;
	public String skilllevelInString;
	public String payInString;
	public String interpersonalInString;
	public String professionalInString;
	public String manageInString;

	public String getSexInString() {
		return sexInString;
	}

	public String getEducationInString() {
		return educationInString;
	}

	public String getStateInString() {
		return stateInString;
	}

	public String getWorkyearInString() {
		return workyearInString;
	}

	public String getSkilldirInString() {
		return skilldirInString;
	}

	public String getSkilllevelInString() {
		return skilllevelInString;
	}

	public String getPayInString() {
		return payInString;
	}

	public String getInterpersonalInString() {
		return interpersonalInString;
	}

	public String getProfessionalInString() {
		return professionalInString;
	}

	public String getManageInString() {
		return manageInString;
	}

	/**
	 * 将int状态转换为string状态
	 */
	@PostConversion
	public static BaseObject moreCoversion(BaseObject item, JSONObject jsonItem) {
		// getDeclaredFields returns only the fields declared by the runtime class itself, not
		// inherited ones, so the codes must live on the concrete subclass. Names must match
		// exactly, and unmatched fields are ignored. Reading them without setAccessible works
		// because the fields are package-private and this class is in the same package. The try
		// wraps the whole loop, so the first reflective failure stops the scan and later fields
		// keep their old labels, but the item is still returned.
		try {
			for (Field field : item.getClass().getDeclaredFields()) {
				if ("sex".equals(field.getName())) {
					int sex = field.getInt(item);
					item.sexInString = Genders.instance().get(sex);
				}
				else if ("education".equals(field.getName())) {
					int education = field.getInt(item);
					item.educationInString = Qualifications.instance().get(education);
				}
				else if ("state".equals(field.getName())) {
					int state = field.getInt(item);
					item.stateInString = States.instance().get(state);
				}
				else if ("workyear".equals(field.getName())) {
					int workyear = field.getInt(item);
					item.workyearInString = WorkYears.instance().get(workyear);
				}
				else if ("skilldir".equals(field.getName())) {
					// skilldir is a string code, so it is read with get and a cast rather than
					// getInt.
					String skilldir = (String) field.get(item);
					item.skilldirInString = SkillDirs.instance().get(skilldir);
				}
				else if ("skilllevel".equals(field.getName())) {
					int skilllevel = field.getInt(item);
					item.skilllevelInString = Skilllevels.instance().get(skilllevel);
				}
				else if ("pay".equals(field.getName())) {
					int pay = field.getInt(item);
					item.payInString = Salaries.instance().get(pay);
				}
				else if ("interpersonal".equals(field.getName())) {
					int interpersonal = field.getInt(item);
					item.interpersonalInString = Levels.instance().get(interpersonal);
				}
				else if ("professional".equals(field.getName())) {
					int professional = field.getInt(item);
					item.professionalInString = Levels.instance().get(professional);
				}
				else if ("manage".equals(field.getName())) {
					int manage = field.getInt(item);
					item.manageInString = Levels.instance().get(manage);
				}
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return item;
	}
}
