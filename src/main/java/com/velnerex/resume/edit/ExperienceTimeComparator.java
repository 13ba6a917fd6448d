package com.velnerex.resume.edit;

import com.velnerex.protocol.object.Experience;

import java.util.Comparator;

/**
 * Orders experiences so that the one with the larger getTime value comes first.
 */
class ExperienceTimeComparator implements Comparator<Experience> {
	
	final ExperienceListFragment owner;
	ExperienceTimeComparator(ExperienceListFragment owner0) {
		this.owner = owner0;
	}

	@Override
	public int compare(Experience lhs, Experience rhs) {
		return compareByTime(lhs, rhs);
	}

	public int compareByTime(Experience lhs, Experience rhs) {
		// Swapped operands reverse natural order: a positive result puts lhs after rhs.
		return rhs.getTime().compareTo(lhs.getTime());
	}
}
