/*
 * Shows text in which one range acts as a tappable link. Each setLinkProperty overload wraps the
 * text in a SpannableString and puts a ClickableSpan and a #3c72e1 colour span over the same
 * range. It then sets that as the view's text and installs LinkMovementMethod so taps reach the
 * span. The range is given either as start/end offsets or as the first occurrence of a substring,
 * and the resource-id overloads resolve the text through Util.getString and delegate to the string
 * versions. The caller's OnlinkClickListener receives the tap with no arguments.
 */
package com.solrato.ywk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.solrato.base.utils.Util;

/**
 * @desc : 可点击的textView
 * @package : com.solrato.ywk.ui
 */
@SuppressLint("AppCompatCustomView")
public class LinkTextView extends TextView {
    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LinkTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * start is inclusive and end exclusive; a range outside the text, or end before start, makes
     * setSpan throw IndexOutOfBoundsException.
     */
    public void setLinkProperty(String text, int start, int end, final OnlinkClickListener onlinkClickListener) {
        SpannableString spanString = new SpannableString(text);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                onlinkClickListener.onClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the span's default link colour and underline are not
                // applied; the colour comes from the ForegroundColorSpan set below.
                ds.setUnderlineText(false);
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside the link.
        spanString.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#3c72e1")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spanString);
        // Without LinkMovementMethod, touches on the ClickableSpan would not reach onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setLinkProperty(@IdRes int textId, int start, int end, final OnlinkClickListener onlinkClickListener) {
        setLinkProperty(Util.getString(textId), start, end, onlinkClickListener);
    }

    /**
     * 设置超链接
     *
     * @param text  设置的值
     * @param click 要设为超链接的部分
     */
    public void setLinkProperty(String text, String click, final OnlinkClickListener onlinkClickListener) {
        SpannableString spanString = new SpannableString(text);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                onlinkClickListener.onClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Only the first occurrence is linked; e.g. text "Read the terms" with click "terms" gives
        // start 9 and end 14. If click is absent, start is -1 and setSpan throws.
        int start = text.indexOf(click);
        int end = start + click.length();
        spanString.setSpan(clickSpan, start, start + click.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#3c72e1")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spanString);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置超链接
     *
     * @param textId 设置的id
     * @param click  要设为超链接的部分
     */
    public void setLinkProperty(int textId, String click, final OnlinkClickListener onlinkClickListener) {
        setLinkProperty(Util.getString(textId), click, onlinkClickListener);
    }

    public interface OnlinkClickListener {
        void onClick();
    }


}
