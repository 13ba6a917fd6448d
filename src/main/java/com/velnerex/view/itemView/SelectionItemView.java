/*
 * A titled field whose content is chosen from a parameter list named by an XML attribute. The
 * constructor keeps the title, hint and list key. applyAttributes shows the title and hint and
 * resolves the key against the parameters map to decide whether a choice is an int index or a
 * string key. showSelectionDialog opens a selection fragment for the key, and selectByIndex or
 * selectByKey record the choice and display its label; each is ignored when the list's type does
 * not match.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.event.SelectionType;
import com.velnerex.fragment2.SelectionFragment;
import com.velnerex.fragment2.SelectionListFragment;
import com.velnerex.protocol.parameter.IntegerParameter;
import com.velnerex.protocol.parameter.Parameter;
import com.velnerex.protocol.parameter.ParametersMap;
import com.velnerex.protocol.parameter.StringParameter;

/**
 * selectable item with a title and a content chosen from a parameter list
 *
 */
public class SelectionItemView extends BaseEditItemView {

    TextView titleView;
    TextView contentView;

    private String title;
    private String hint;
    private String typeName;
    /**
     * index and value keep the last accepted choice; index starts at 0 and value at null.
     */
    private int index;
    private String value;
    private SelectionType selectionType;

    ParametersMap parameters;
    private Parameter parameter;

    public SelectionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.velnerex);
        // Indexes 0, 6 and 9 of the velnerex styleable supply the title, the hint and the
        // parameter type key; the array is not recycled.
        title = typedArray.getString(0);
        hint = typedArray.getString(6);
        typeName = typedArray.getString(9);
    }

    /**
     * Needs the title and content views bound and parameters assigned before it runs, since
     * resolveType reads the map.
     */
    void applyAttributes() {
        setTitle(title);
        setHint(hint);
        resolveType();
    }

    @Override
    public String getText() {
        return titleView.getText().toString();
    }

    void openSelector() {
        showSelectionDialog();
    }

    public void setTitle(String value) {
        // Null values and views that are not yet bound are skipped, so early calls change nothing.
        if (titleView != null && value != null) {
            titleView.setText(value);
        }
    }

    public void setHint(String value) {
        if (contentView != null && value != null) {
            contentView.setHint(value);
        }
    }

    public void setContent(String content) {
    	// If the parameter gives null for a choice, the previous content stays shown.
    	if (content != null && contentView != null) {
            contentView.setText(content);
        }
    }

    public void selectByKey(String value) {
        // Only string-typed lists accept a key; for an int-typed list the call does nothing.
        if (selectionType == SelectionType.SelectionTypeString) {
            this.value = value;
            setContent(((StringParameter)parameter).get(value));
        }
    }

    public String getValue() {
        return value;
    }

    public void selectByIndex(int index) {
        // Only an IntegerParameter list accepts an index; for any other list the call does
        // nothing.
        if (selectionType == SelectionType.SelectionTypeInt) {
            this.index = index;
            setContent(((IntegerParameter)parameter).get(index));
        }
    }

    public int getIndex() {
        return index;
    }

    private void showSelectionDialog() {
        // Without a key there is no list to open, so a toast is shown instead; the hint also
        // serves as the list title.
        if (typeName != null) {
            // The fragment is handed this view so it can report the chosen item back.
            SelectionListFragment selectionList = new SelectionFragment();
            selectionList.setSelectView(this);
            selectionList.setKey(typeName);
            selectionList.setTitleText(hint);
            setCurrentFragment(selectionList);
        } else {
            showLongToast("no type defined");
        }
    }

    private void resolveType() {
        parameter = parameters.get(typeName);
        // Any result other than an IntegerParameter, a missing entry included, makes the field
        // string-typed.
        if (parameter instanceof IntegerParameter) {
            selectionType = SelectionType.SelectionTypeInt;
        } else {
            selectionType = SelectionType.SelectionTypeString;
        }
    }

}
