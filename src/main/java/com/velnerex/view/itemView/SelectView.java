/*
 * A labelled field whose content is picked from a named parameter list. The constructor reads a
 * title, a hint and a parameter key from XML. applyAttributes runs once the title and content
 * views exist; it shows the title and hint and looks the key up in the parameter map to decide
 * whether selections are made by int index or by string key. showSelectionDialog opens a selection
 * fragment for that key, and selectByIndex or selectByKey store the choice and show its label.
 */
package com.velnerex.view.itemView;

import android.annotation.SuppressLint;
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
 * display selectable item, including title and tip
 *
 */
public class SelectView extends BaseEditItemView {

    TextView titleView;
    TextView contentView;

    private String title;
    private String hint;
    private String typeName;
    /**
     * index and value hold the last accepted selection; index starts at 0 and value at null until
     * a selection of the matching type arrives.
     */
    private int index;
    private String value;
    private SelectionType selectionType;

    ParametersMap parameters;
    private Parameter parameter;

    @SuppressLint("Recycle")
    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.velnerex);
        // Indexes 0, 6 and 9 of the velnerex styleable give the title, the hint and the parameter
        // type key. Each is null when unset.
        title = typedArray.getString(0);
        hint = typedArray.getString(6);
        typeName = typedArray.getString(9);

    }

    /**
     * Must run after the views are bound and after parameters has been assigned, since resolveType
     * reads the map.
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
        // Null values and views that are not yet bound are skipped, so calls made before inflation
        // have no effect.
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
    	 if (content != null && contentView != null) {
            contentView.setText(content);
        }
    }

    public void selectByKey(String value) {
        // A key is accepted only for string-typed lists, and for an int-typed list the call
        // changes nothing; the shown label comes from the StringParameter entry for that key.
        if (selectionType == SelectionType.SelectionTypeString) {
            this.value = value;
            setContent(((StringParameter)parameter).get(value));
        }
    }

    public String getValue() {
        return value;
    }

    public void selectByIndex(int index) {
        // An index is accepted only when resolveType found an IntegerParameter; otherwise the call
        // is ignored.
        if (selectionType == SelectionType.SelectionTypeInt) {
            this.index = index;
            setContent(((IntegerParameter)parameter).get(index));
        }
    }

    public int getIndex() {
        return index;
    }

    public SelectionType getSelectionType() {
        return this.selectionType;
    }

    private void showSelectionDialog() {
        // Without a type key there is no list to show, so the user gets a toast instead; the hint
        // also serves as the list's title.
        if (typeName != null) {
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
        // Any lookup result that is not an IntegerParameter, a missing entry included, makes the
        // field string-typed.
        if (parameter instanceof IntegerParameter) {
            selectionType = SelectionType.SelectionTypeInt;
        } else {
            selectionType = SelectionType.SelectionTypeString;
        }
    }

}
