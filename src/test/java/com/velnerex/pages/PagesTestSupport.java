package com.velnerex.pages;

import android.support.v4.app.Fragment;

import com.velnerex.MainActivity_;

/** Helpers shared by the page tests. */
final class PagesTestSupport {
    private PagesTestSupport() {
    }

    /** The visible fragment of the type, searched in the activity and in child managers. */
    static <T extends Fragment> T shown(MainActivity_ activity, Class<T> type) {
        T found = find(activity.getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError(type.getSimpleName() + " not shown; fragments: "
                    + activity.getSupportFragmentManager().getFragments());
        }
        return found;
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        if (fragments == null) {
            return null;
        }
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
