/*
 * Runnable that captures a CategoryPop_ and an adapter at construction and, when run, passes that
 * same adapter to the popup's superRefreshAdapter, so the refresh can be posted and done later.
 */
package com.velnerex.view.popup;

import com.velnerex.adapter.CircleTypeAdapter;

class CategoryPopEntryRunnable
    implements Runnable
{

    CategoryPopEntryRunnable(CategoryPop_ categorypop_, CircleTypeAdapter ctadapter)
    {
    	owner = categorypop_;
        entry = ctadapter;
        
    }

    @Override
    public void run()
    {
        owner.superRefreshAdapter(entry);
    }

    private CategoryPop_ owner;
    private final CircleTypeAdapter entry;
}
