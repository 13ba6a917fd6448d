/*
 * Draws a vertical strip of 27 index letters, # then A to Z, in equal slots and reports the letter
 * under the finger. Touch handling turns the y coordinate into a slot index, calls the listener
 * when the index changes and stores it so onDraw highlights that letter. While a touch is in
 * progress, onDraw also fills the background, and lifting the finger clears both.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.velnerex.R;

public class IndexerBar extends View {

    private String[] indexLetters = {"#", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * -1 means no letter is highlighted.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();

    public interface LetterChangeListener {
        void onLetterChanged(String letter);
    }

    private LetterChangeListener listener;
    boolean touching = false;

    public void setOnLetterChangeListener(LetterChangeListener listener) {
        this.listener = listener;
    }


    public IndexerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexerBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (touching) {
            canvas.drawColor(getContext().getResources().getColor(R.color.indexer_bar_bg_color));
        }

        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        // Multiplies the text size of 15 by the screen density, so at density 2 the letters are 30
        // px.
        float fontSize = dm.density;

        int height = getHeight();
        int width = getWidth();
        // Integer division: a 540 px view gives 20 px per slot. Each baseline sits at the bottom
        // of its slot, so letter 0 is drawn at y = 20.
        int singleHeight = height / indexLetters.length;

        for (int i = 0; i < indexLetters.length; i++) {
            // These settings are applied again on each pass because the reset at the end of the
            // loop wipes them, which also keeps the highlight from carrying over to later letters.
            paint.setColor(Color.WHITE);
            paint.setTextSize(15 * fontSize);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);

            if (i == selectedIndex) {
                paint.setColor(getContext().getResources().getColor(R.color.indexer_bar_selected_color));
                paint.setFakeBoldText(true);
            }

            // Centers each letter horizontally using its measured width.
            float xPos = width / 2 - paint.measureText(indexLetters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(indexLetters[i], xPos, yPos, paint);
            paint.reset();// 重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        final float y = event.getY();
        int oldSelectedIndex = selectedIndex;
        LetterChangeListener listener = this.listener;
        // Maps y to a slot: at height 540, y = 110 gives 110 / 540 * 27 = 5.5, truncated to 5, the
        // letter E. Indexes outside 0 to 26 are ignored below.
        final int curSelectIndex = (int) (y / getHeight() * indexLetters.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // No break: a press falls through to the move handling so the first letter is
                // reported at once.
                touching = true;
            case MotionEvent.ACTION_MOVE:
                if (oldSelectedIndex != curSelectIndex) {
                    // The highlight moves only together with a listener call, so further moves
                    // within one slot report nothing.
                    if (listener != null && curSelectIndex >= 0
                            && curSelectIndex < indexLetters.length) {
                        listener.onLetterChanged(indexLetters[curSelectIndex]);
                        selectedIndex = curSelectIndex;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                selectedIndex = -1;
                invalidate();
                break;
            default:
                break;
        }
        // Returning true for every event keeps the whole gesture coming to this view.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

}
