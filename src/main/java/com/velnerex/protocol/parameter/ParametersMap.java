/*
 * Gathers the eight code table instances under string names so callers can pick one by name; get
 * returns null for any other name, and names must match exactly, as with any HashMap key.
 */
package com.velnerex.protocol.parameter;

import java.util.HashMap;
import java.util.Map;

public class ParametersMap {
	Map<String,Parameter> map = new HashMap<String,Parameter>();
	public ParametersMap() {
		map.put("Genders",Genders.instance());
		map.put("Levels",Levels.instance());
		map.put("Qualifications",Qualifications.instance());
		map.put("Salaries",Salaries.instance());
		map.put("Skilllevels",Skilllevels.instance());
		map.put("States",States.instance());
		map.put("WorkYears",WorkYears.instance());
		map.put("SkillDirs",SkillDirs.instance());
		
	}
	
	public Parameter get(String name) {
		return map.get(name);
	}
	
}
