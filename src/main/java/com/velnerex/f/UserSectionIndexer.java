/*
 * Implements Android's SectionIndexer over a list of users, grouping them by an uppercase first
 * letter of each show name, with the first character converted through pinyin. setUsers must run
 * before lookups: it builds a key-to-first-position map, a position-to-key map and the sorted
 * sections array that the other methods read. Lookups between positions and sections go through
 * these structures, and findSection does a linear search of the sections array.
 */
package com.velnerex.f;

import android.util.Log;
import android.widget.SectionIndexer;

import com.velnerex.util.PinyinHelper;
import com.velnerex.util2.StringUtils;
import com.velnerex.protocol.object.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class UserSectionIndexer implements SectionIndexer {

	private ArrayList<User> users = new ArrayList<User>();
	/**
	 * Maps each section key to the lowest list index with that key, because setUsers writes from
	 * the end of the list backwards.
	 */
	HashMap<String,Integer> letterPositions = new HashMap<String,Integer>();
	HashMap<Integer,String> positionLetters = new HashMap<Integer,String>();
	String [] sections;
	@Override
	public Object[] getSections() {
		return sections;
	}

	@Override
	public int getPositionForSection(int index) {
		log("getPositionForSection section:"+index);
		int result = -1;
		// Returns -1 when setUsers has not run yet or when the index is outside the sections
		// array.
		if (sections!=null && index>=0 && index<sections.length) {
			String letter = sections[index];
			log("getPositionForSection:"+index+" ,"+letter);
			result = letterPositions.get(letter);
			log("getPositionForSection return:"+result);
		} else {
			log("getPositionForSection return:"+(-1));
		}
		return result;
	}

	 @Override
	public int getSectionForPosition(int position) {
		log("getSectionForPosition:"+position);
		int result = 0;
		// Positions past the end of the list fall back to section 0; otherwise the user's key is
		// looked up among the sections.
		if (position<users.size()){
			String firstLetter = sectionKey(users.get(position).getShowName());
			result = findSection(firstLetter);
			log("getSectionForPosition:"+position+","+result);
		} else {
			log("getSectionForPosition:"+position+","+(0));
		}
		return result;
	}
	public int findSection(String letter){
		int result = -1;
		log("getSectionOfLetter letter:"+letter);
		if (sections!=null){
			// Linear scan that returns -1 when the key is absent or when setUsers has not run yet.
			for (int i=0; i<sections.length; i++){
				if (letter.equals(sections[i])){
					result = i;
					log("getSectionOfLetter result:"+result);
					return result;
				}
			}
		}
		log("getSectionOfLetter result:"+(0));
		return result;
	}
	/**
	 * Null input leaves the previous state untouched. The maps are cleared first, so only keys
	 * from the new list remain.
	 */
	public void setUsers(ArrayList<User> users){
		if (users!=null) {
			// Keeps the caller's list itself, so the maps only reflect later changes to that list
			// after setUsers runs again.
			this.users = users;
			letterPositions.clear();
			positionLetters.clear();
			// Walking backwards lets lower indexes overwrite higher ones: keys [A, A, B] give A→0
			// and B→2.
			for (int i = users.size()-1 ; i >=0 ; i--){
				String key = sectionKey(users.get(i).getShowName());
				letterPositions.put(key, i);
				positionLetters.put(i, key);
			}
			Set<String> letters = letterPositions.keySet();
			ArrayList<String> list = new ArrayList<String>(letters);
			// Plain string order puts '#' before 'A' and the lowercase 'c' fallback after 'Z'.
			Collections.sort(list);
			sections = new String[list.size()];
			list.toArray(sections);
			
			log("sections:");
			for (String letter : sections){
				log("sections:"+letter);
				log("sections value for "+letter+":"+letterPositions.get(letter));
			}
		}
	}
	private String sectionKey(String nickname){
		// Null or empty names get 'c'; a first letter outside A–Z gets '#'.
		String key = "c";
		if (! StringUtils.isEmpty(nickname)) {
			String firstChar = firstLetter(nickname);			
			if (firstChar.matches("[A-Z]")){
				key = firstChar;
			}else{
				key = "#";
			}
		}
		return key;
	}
	
	private String firstLetter(String nickname) {
		String firstChar = "c";
		if (! StringUtils.isEmpty(nickname) ){
			firstChar = nickname.substring(0, 1);
			// When the pinyin lookup returns a non-empty string, its first letter replaces the
			// character; otherwise the original character is kept.
			String pinyin = PinyinHelper.getPinyin(firstChar);
			if (pinyin.length()>0){
				firstChar = pinyin.substring(0, 1);
			}
			firstChar = firstChar.toUpperCase();
			log("getFirstChar:"+firstChar);
		}
		return firstChar;
	}

	private void log(String msg){
		Log.v("UserSectionIndexer",msg);
	}
}
