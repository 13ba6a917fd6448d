/*
 * Lists the display values of one parameter from ParametersMap and writes the tapped entry's key
 * back to whichever target was set. setKey chooses the parameter, and loadParameter fetches it and
 * fills listView through an ArrayAdapter. On a click, the row position indexes the parameter's key
 * list, which runs parallel to its values. The key goes to a SelectView, chosen by its selection
 * type, or else to a SelectionItemView, chosen by the parameter's class. Then the visible fragment
 * is closed.
 */
package com.velnerex.fragment2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnerex.base.BaseFragment;
import com.velnerex.event.SelectionType;
import com.velnerex.protocol.parameter.IntegerParameter;
import com.velnerex.protocol.parameter.Parameter;
import com.velnerex.protocol.parameter.ParametersMap;
import com.velnerex.protocol.parameter.StringParameter;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.SelectView;
import com.velnerex.view.itemView.SelectionItemView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectionListFragment extends BaseFragment
        implements AdapterView.OnItemClickListener {

	TitleBar titleBar;

	ListView listView;
	
	ParametersMap paramsMap;
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// The values and the keys must line up: row 2 shows items.get(2) and sends keys.get(2).
    	showDebugToast(items.get(position));
        if (selectView != null) {
            // For a SelectView the cast follows the view's selection type, not the parameter's
            // class; when the type says integer, the parameter must be an IntegerParameter or the
            // cast throws.
            if (SelectionType.SelectionTypeInt == selectView.getSelectionType()) {
                IntegerParameter iParam = (IntegerParameter) parameter;
                List<Integer> keys = iParam.getKeys();
                int key = keys.get(position);
                selectView.selectByIndex(key);
            } else {
                StringParameter sParam = (StringParameter) parameter;
                ArrayList<String> keys = sParam.getKeys();
                String key = keys.get(position);
                selectView.selectByKey(key);
            }
        } else if (selectionItem != null) {
            // For a SelectionItemView the parameter's own class picks integer or string keys.
            if (parameter instanceof IntegerParameter) {
                selectionItem.selectByIndex(((IntegerParameter) parameter).getKeys().get(position));
            } else {
                selectionItem.selectByKey(((StringParameter) parameter).getKeys().get(position));
            }
        }
        // Closes whichever fragment the activity reports as visible.
        BaseFragment fragment = getBaseActivity().findVisibleFragment();
        fragment.closeFragment();
    }

    private String key;
    private SelectView selectView;
    private SelectionItemView selectionItem;
    private ArrayList<String> items;
    private Parameter parameter;

    
    void loadParameter() {
    	// When the key has no parameter, the list gets no adapter and no click listener.
    	parameter = paramsMap.get(key);
    	if (parameter != null) {
		    items = parameter.getValues();
		    setupAdapter();
    	}
	}

    public void setSelectView(SelectView selectView) {
        this.selectView = selectView;
    }

    /**
     * An overload with a different target type. On click, selectView is checked first, so
     * selectionItem is used only when selectView is null.
     */
    public void setSelectView(SelectionItemView selectionItem) {
        this.selectionItem = selectionItem;
    }

    private void setupAdapter() {
        // Each value becomes one row in the platform's single-line list item layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_list_item_1,
                items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitleText(String title) {
        // titleBar must already be assigned.
        titleBar.setTitle(title);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen"); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }
}
