/*
 * ListView meant to sit inside a ScrollView: on every touch event it tells the parent, through
 * requestDisallowInterceptTouchEvent, whether the parent may take the gesture. ACTION_DOWN records
 * the start Y, each ACTION_MOVE updates the latest Y and marks a drag, and UP or CANCEL ends the
 * drag. Once a drag passes the touch slop, the parent is let in only when the list is at its top
 * and pulled down, or at its bottom and pushed up. setParentScrollView must be called first; with
 * no parent set, the list behaves as a plain ListView.
 */
package com.velnerex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.ScrollView;

public class InnerListView extends ListView {

    ScrollView scrollParent;
    
    public void setParentScrollView(ScrollView parentScroll) {
		this.scrollParent = parentScroll;
	}
    
     private float downY = 0;
     private float lastY;
     /**
      * Distance in pixels a finger must travel before movement counts as a drag; read from the
      * system in every constructor.
      */
     private int touchSlop;
     private boolean dragging = false;
     
     boolean disallowIntercept;
     public InnerListView (Context context,AttributeSet attrs,int defStyle ){
          super(context,attrs,defStyle);
          initTouchSlop();
     }
     
     public InnerListView (Context context,AttributeSet attrs) {
          super(context,attrs);
          initTouchSlop();
     }

     public InnerListView (Context context) {
          super(context);
          initTouchSlop();
     }

     void initTouchSlop(){
          touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
     }

     // Lets the parent ScrollView take over once the list is dragged past its top or bottom edge
     @Override
     public boolean dispatchTouchEvent(MotionEvent ev) {     
           disallowIntercept = true;
           if (dragging) {
                // Negative means the finger moved down, e.g. down at 300 and last at 340 gives
                // -40, which passes a slop of 16 and leads to the top check.
                float diff = downY - lastY;
                if (Math.abs(diff) > touchSlop) {
                     if (diff < 0 && getFirstVisiblePosition() == 0) {
                          View topView = getChildAt(0);
                          if (topView != null) {
                               if (topView.getTop() == 0) {
                                    	disallowIntercept=false;
                               }
                          }
                     }
                     if (diff > 0) {
                          int lastPos = getLastVisiblePosition();
                          if (getAdapter() != null && getAdapter().getCount() > 0
                                    && lastPos == getAdapter().getCount() - 1) {
                               View bottomView = getChildAt(getChildCount() - 1);
                               if (bottomView != null) {
                                    // A last child whose bottom is at or above the list's height
                                    // means the end of the data is fully shown.
                                    if (bottomView.getBottom() == getHeight()
                                              || bottomView.getBottom() < getHeight()) {
                                         disallowIntercept=false;
                                    }
                               }
                          }
                     }
                }
           }

           // The checks above run before this update, so each event is judged by the Y of the
           // event before it.
           switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                     lastY = ev.getY();
                     downY = ev.getY();
                     break;
                case MotionEvent.ACTION_MOVE:
                     lastY = ev.getY();
                     if (!dragging) {
                          dragging = true;
                     }
                     break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                     dragging = false;
                     break;
                default:
                     break;
           }
           if (scrollParent != null) {
                scrollParent.requestDisallowInterceptTouchEvent(disallowIntercept);
           }
           return super.dispatchTouchEvent(ev);
     }
}
