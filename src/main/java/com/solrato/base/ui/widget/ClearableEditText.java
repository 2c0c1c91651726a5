/*
 * Provides an edit text that shows a clear icon at its right edge while it is focused and holds
 * text, and empties itself and an optional linked EditText when that icon is tapped. The widget
 * registers itself as its own touch, focus and text listener. Because of that, the public
 * setOnTouchListener and setOnFocusChangeListener only store the caller's listener, and the
 * widget's own handlers forward events to it. Icon visibility follows focus and text changes and
 * is gated by the clearTextIconVisible flag.
 */
package com.solrato.base.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.solrato.base.R;

public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

    private EditText editText;

    /**
     * Icon to clear the text content
     */
    private Drawable mClearTextIcon;

    private boolean clearTextIconVisible = true;

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableEditText(Context context) {
        super(context);
        init(context);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    private void init(Context context) {

        // The icon is wrapped so it can be tinted with the hint color, and it gets square bounds
        // sized by its intrinsic height.
        mClearTextIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.mipmap.btn_clear_edit));
        DrawableCompat.setTint(mClearTextIcon, getCurrentHintTextColor());
        DrawableCompat.setTint(mClearTextIcon, getCurrentHintTextColor());
        mClearTextIcon.setBounds(0, 0, mClearTextIcon.getIntrinsicHeight(), mClearTextIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // Calls super because the overrides below only store a caller's listener; calling them
        // here would never register this widget.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Stored rather than registered, since onFocusChange updates the icon first and then
        // forwards the event to this listener.
        this.mOnFocusChangeListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        this.mOnTouchListener = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && clearTextIconVisible){
            setClearIconVisible(getText().length() > 0);
        } else{
            setClearIconVisible(false);
        }

        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * Read on the next focus or text change.
     */
    public void setClearTextIconVisible(boolean clearTextIconVisible) {
        this.clearTextIconVisible = clearTextIconVisible;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int x = (int) event.getX();
        // The hit area is the strip right of width minus right padding minus icon width; for a 600
        // px view with 20 px padding and a 48 px icon, any x above 532 counts. Every event there
        // is consumed and never reaches the caller's touch listener, and the text is cleared only
        // on ACTION_UP.
        if (mClearTextIcon.isVisible() && (x > getWidth() - getPaddingRight() - mClearTextIcon.getIntrinsicWidth())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                // Clearing the text fires onTextChanged, which hides the icon because the length
                // becomes zero.
                setText("");
                if (editText != null) {
                    editText.setText("");
                }
            }
            return true;
        }
        if (mOnTouchListener != null && mOnTouchListener.onTouch(v, event)) {
            return true;
        }
        return false;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while unfocused, or with the icon switched off, never shows the icon.
        if (isFocused() && clearTextIconVisible) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Call this to display or hide the clear button
     */
    public void setClearIconVisible(boolean visible) {
        mClearTextIcon.setVisible(visible, false);
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Only the right slot (index 2) changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], visible ? mClearTextIcon : null, compoundDrawables[3]);
    }

    /**
     * This would have been used to propagate focus changes to the user.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener;
    /**
     * Used to pass through any touch listeners that the user might want.
     */
    private OnTouchListener mOnTouchListener;

    public String getInput() {
        return getText().toString();
    }
}
