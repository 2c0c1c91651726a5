/*
 * Turns an EditText's right compound drawable into a tap target by hit-testing touch-up events
 * against the drawable's area.
 */
package com.solrato.base.ui;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class EditViewHelper {

    public interface OnClickListener {
        void onClick();
    }
    /**
     * 右侧图标点击监听
     * @param editText
     * @param listener
     */
    public static void rightIconListener(EditText editText, final OnClickListener listener) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditText searchText = (EditText) v;
                // Index 2 is the right drawable; without one, touches pass straight through.
                Drawable drawable = searchText.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The hit area is an icon-wide strip inside the right padding: width 500, padding
                // 20 and icon 40 mean x > 440.
                if (event.getX() > searchText.getWidth() - searchText.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    listener.onClick();
                }

                // Returning false even after a hit lets the EditText still take focus and place
                // the cursor.
                return false;
            }
        });
    }


}
