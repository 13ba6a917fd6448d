/*
 * Runnable that, when run, calls superSetupList on the CategoryPop_ it was built with, so the list
 * setup can be deferred.
 */
package com.velnerex.view.popup;

class CategoryPopLoadRunnable
    implements Runnable
{

    CategoryPopLoadRunnable(CategoryPop_ categorypop_)
    {
    	owner = categorypop_;
        
    }

    @Override
    public void run()
    {
        owner.superSetupList();
    }

    private CategoryPop_ owner;
}
