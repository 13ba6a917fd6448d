/*
 * Orders Experience objects by their getTime strings in descending lexicographic order, which puts
 * the latest first when the times share one fixed-width format. ResumeFragment uses it to sort its
 * merged list.
 */
package com.velnerex.resume.edit;

import com.velnerex.protocol.object.Experience;

import java.util.Comparator;

class ResumeExperienceComparator implements Comparator {
    final ResumeFragment resumeFragment;

    ResumeExperienceComparator(ResumeFragment resumeFragment) {
        this.resumeFragment = resumeFragment;
    }

    @Override
    public int compare(Object firstResume, Object secondResume) {
        return compareByTime((Experience) firstResume, (Experience) secondResume);
    }

    public int compareByTime(Experience firstResume, Experience secondResume) {
        String secondTime = secondResume.getTime();
        String firstTime = firstResume.getTime();

        // Comparing the second time to the first reverses natural String order.
        return secondTime.compareTo(firstTime);
    }
}
