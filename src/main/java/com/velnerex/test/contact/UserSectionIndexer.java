/*
 * Groups users into alphabetical sections for a fast-scroll index. setUsers derives each user's
 * index letter from the first character of the display name, using its pinyin initial where one
 * exists and putting anything outside A–Z under "#". It then records the first list position for
 * each letter and builds a sorted section array. The SectionIndexer methods translate between
 * section numbers and list positions through that array and map, so they give meaningful results
 * only after setUsers has run.
 */
package com.velnerex.test.contact;

import android.util.Log;
import android.widget.SectionIndexer;

import com.velnerex.util.PinyinHelper;
import com.velnerex.protocol.object.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class UserSectionIndexer implements SectionIndexer {
	private ArrayList<User> users = new ArrayList<User>();
	
	/**
	 * Cleared at the start of each setUsers call, so only the current list's letters and
	 * positions are kept.
	 */
	HashMap<String, Integer> sectionPositions = new HashMap<String, Integer>();//分类在列表中的位置
	HashMap<Integer, String> positionSections = new HashMap<Integer, String>();//列表中项目所属的分类
	String[] sections;

	@Override
	public Object[] getSections() {
		return sections;
	}
	
	@Override
	public int getPositionForSection(int section) {
		log("getPositionForSection section:" + section);
		int position = -1;
		if (sections != null && section >= 0 && section < sections.length) {
			String sectionChar = sections[section];
			log("getPositionForSection:" + section + " ," + sectionChar);
			// The lookup cannot miss: every entry of sections was taken from this map's keys, so
			// the Integer here is never null.
			position = sectionPositions.get(sectionChar);
			log("getPositionForSection return:" + position);

		} else {
			log("getPositionForSection return:" + position);
		}
		return position;
	}

	@Override
	public int getSectionForPosition(int position) {
		//根据位置取user取sectionChar再取section
		int section = 0;
		log("getSectionForPosition:" + position);
		if (position < users.size()) {
			// Recomputes the letter from the user's name instead of reading a stored one, so it
			// gives the same letter that setUsers grouped this user under.
			String sectionChar = getIndexLetter(users.get(position).getShowName());
			section = getSectionOfLetter(sectionChar);
			log("getSectionForPosition:" + position + "," + section);

		} else {
			log("getSectionForPosition:" + position + "," + section);
		}

		return section;
	}

	public int getSectionOfLetter(String letter) {
		log("getSectionOfLetter letter:" + letter);
		int result = -1;
		if (sections != null && sections.length > 0) {
			for (int i = 0; i < sections.length; i++) {
				if (letter.equals(sections[i])) {
					result = i;
					log("getSectionOfLetter result:" + result);
					return result;
				}
			}
		}
		log("getSectionOfLetter result:0");
		return result;
	}

	public void setUsers(ArrayList<User> users) {
		if (users != null) {
			this.users = users;
			sectionPositions.clear();
			positionSections.clear();
			
			// Walks from the end so that, for each letter, the last put wins with the smallest
			// index, which is the first row of that letter; e.g. users at 2, 5 and 7 all under "B"
			// leave B -> 2.
			for (int i = users.size() - 1; i >= 0; i--) {
				String showName = users.get(i).getShowName();
				String ch = getIndexLetter(showName);
				log("ch:" + showName.substring(0, 1) + "," + ch + " position:" + i);
				sectionPositions.put(ch, i);

				positionSections.put(i, ch);
			}
			Set<String> chars = sectionPositions.keySet();
			ArrayList<String> cs1 = new ArrayList<String>(chars);
			
			// Natural string order puts "#" ahead of "A", since '#' sorts before the uppercase
			// letters.
			Collections.sort(cs1);
			
			sections = new String[cs1.size()];
			cs1.toArray(sections);
	
			log("sections:");
			for (String section : sections) {
				log("sections:" + section);
				log("sections value for " + section + ":" + sectionPositions.get(section));
			}
		}
	}

	private String getIndexLetter(String name) {
		String firstChar = getFirstChar(name);
		// The candidate is already uppercased, so digits, symbols and characters with no pinyin
		// fall outside [A-Z] and become "#".
		if(!firstChar.matches("[A-Z]")){
			firstChar = "#";
		}
		return firstChar;
	}
	
	private String getFirstChar(String name) {
		// Expects a non-empty name; substring needs at least one character.
		String fc = name.substring(0, 1);
		String pinyin = PinyinHelper.getPinyin(fc);
		
		if (pinyin.length() > 0) {
			fc = pinyin.substring(0, 1);
		}
		
		fc = fc.toUpperCase();
		
		log("getFirstChar:" + fc);
		return fc;
	}
	
	private void log(String s) {
		Log.v("UserSectionIndexer", s);
	}
}
