/*
 * A gray popup that shows a grid of face images. setup adds a global layout listener to the bound
 * grid. setupGrid sizes the cells from the grid's width, which reads zero until the grid has been
 * laid out. It then installs a FaceAdapter with that size and registers this view for item clicks.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.velnerex.R;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.base.BasePopupView;

public class FacesPopupView extends BasePopupView implements AdapterView.OnItemClickListener {

    /**
     * Bound from the layout, and null until then.
     */
    GridView gridView;

    public FacesPopupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setBackgroundColor(Color.GRAY);
    }

    void setup() {
        setupLayoutListener();
    }

    private void setupLayoutListener() {
        // Dereferences gridView, so setup must run only after binding.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new FacesPopupLayoutListener(this));
    }

    final void setupGrid() {
        int facePerPage = 8;

        // Eight cells share the width: a grid 800 px wide gives 100 px squares, while a grid not
        // yet laid out gives 0.
        int imageSize = gridView.getWidth() / facePerPage;
        FaceAdapter adapter = new FaceAdapter(getBaseActivity());

        adapter.setImageSize(imageSize);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        // A rounded-up division: 24 items over 8 per page gives 3, and 25 items would give 4.
        int pageCount = adapter.getCount() / facePerPage;
        if (adapter.getCount() % facePerPage != 0) {
            pageCount += 1;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        
    }

    public class FaceAdapter extends BaseArrayAdapter {
        private int imageSize;

        public FaceAdapter(BaseActivity hostActivity) {
            super(hostActivity);
        }

        @Override
        public int getCount() {
            // A fixed count of 24 that does not depend on any data.
            return 24;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Builds a cell only when none is recycled; a reused cell keeps the size it was
            // created with, so imageSize must be set before the grid asks for views.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getHostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.grid_item_image, null);
                view.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            }
            return view;
        }

        public void setImageSize(int imageSize) {
            this.imageSize = imageSize;
        }

    }
}
