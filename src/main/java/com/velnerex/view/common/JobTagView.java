/*
 * Shows up to 12 comma-separated tags in three rows of TagItem slots. setTags stores the text and
 * parses it into a list without empty entries. updateLayouts then shows as many rows as the tag
 * count needs, and bindTags fills the slots in order. resetViews clears every slot and row.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.util2.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class JobTagView extends BaseFrameLayout {

    TagItem tagItem1, tagItem2, tagItem3, tagItem4, tagItem5, tagItem6, tagItem7, tagItem8,
            tagItem9, tagItem10, tagItem11, tagItem12;

    LinearLayout layout1, layout2, layout3;

    protected int visibleCount;
    protected ArrayList<String> tags;
    private String tagsText;

    public JobTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(String tags1) {
        // Empty input is ignored, leaving the tags shown before in place.
        if (!StringUtils.isEmpty(tags1)) {
            tagsText = tags1;
            parseTags();
        }
    }

    private void parseTags() {
        if (!StringUtils.isEmpty(tagsText)) {
            String[] array1 = tagsText.split(",");
            if (array1 != null && array1.length > 0) {
                tags = new ArrayList<String>();
                tags.addAll(Arrays.asList(array1));
                // Each empty entry removes one empty string from the list, so a,,b ends up as a
                // and b.
                for (int i = 0; i < array1.length; i++) {
                    if (TextUtils.isEmpty(array1[i])) {
                        tags.remove(array1[i]);
                    }
                }
            }
        }
        updateLayouts();
    }


    protected void updateLayouts() {
        if (tags != null) {
            int size = tags.size();
            // Example: 6 tags show rows 1 and 2 and allow 8 slots, while 15 tags show all rows and
            // only the first 12 are bound. With no tags, no branch runs and nothing is bound.
            if (size > 0 && size <= 4) {
                hideView(layout2);
                hideView(layout3);
                showView(layout1);
                visibleCount = 4;
            }
            if (size > 4 && size <= 8) {
                hideView(layout3);
                showView(layout1);
                showView(layout2);
                visibleCount = 8;
            }
            if (size > 8) {
                showView(layout1);
                showView(layout2);
                showView(layout3);
                visibleCount = 12;
            }
            bindTags();
        }
    }

    private void bindTags() {
        TagItem[] tag
                = {tagItem1, tagItem2, tagItem3, tagItem4, tagItem5, tagItem6, tagItem7, tagItem8,
                tagItem9, tagItem10, tagItem11, tagItem12};
        // Caps the bound count at the visible slots. Slots past that count keep whatever
        // visibility they had before.
        int itemsCount = tags.size() > visibleCount ? visibleCount : tags.size();
        for (int x = 0; x < itemsCount; x++) {
            showView(tag[x]);
            tag[x].setTagName(tags.get(x));
        }
    }


    /**
     * Calls invisibleView on every slot and hideView on every row. updateLayouts shows rows again
     * on the next non-empty setTags.
     */
    public void resetViews() {
        invisibleView(tagItem1);
        invisibleView(tagItem2);
        invisibleView(tagItem3);
        invisibleView(tagItem4);
        invisibleView(tagItem5);
        invisibleView(tagItem6);
        invisibleView(tagItem7);
        invisibleView(tagItem8);
        invisibleView(tagItem9);
        invisibleView(tagItem10);
        invisibleView(tagItem11);
        invisibleView(tagItem12);
        hideView(layout1);
        hideView(layout2);
        hideView(layout3);
    }


}
