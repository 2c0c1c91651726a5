/*
 * Shows text in which one range acts as a link: the range is drawn in the color #3c72e1 without
 * underline and calls the given listener when tapped. Overloads take the text as a string or a
 * resource id. They take the range either as explicit indices or as the first occurrence of a
 * substring. Each call builds a fresh SpannableString, so it replaces any earlier text and link.
 */
package com.solrato.base.ui.widget;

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

    public void setLinkProperty(String content, int startIndex, int endIndex, OnlinkClickListener listener) {
        SpannableString spanableInfo = new SpannableString(content);

        // The range is end-exclusive: for "Agree to Terms" with 9 and 14, the link covers "Terms".
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#3c72e1")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spanableInfo);
        // Without LinkMovementMethod, taps would not reach the ClickableSpan.
        setMovementMethod(LinkMovementMethod.getInstance());

    }

    public void setLinkProperty(@IdRes int resId, int startIndex, int endIndex, OnlinkClickListener listener) {
        setLinkProperty(Util.getString(resId), startIndex, endIndex, listener);
    }

    public void setLinkProperty(String content, String linkText, OnlinkClickListener listener) {
        SpannableString spanableInfo = new SpannableString(content);

        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Only the first occurrence is linked: in "Read the Terms" with "Terms", i is 9 and the
        // span covers 9 to 14. If linkText is absent, i is -1 and setSpan throws for the negative
        // start.
        int i = content.indexOf(linkText);
        spanableInfo.setSpan(span, i, i + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#3c72e1")), i, i + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spanableInfo);
        setMovementMethod(LinkMovementMethod.getInstance());

    }

    public void setLinkProperty(int resId, String linkText, OnlinkClickListener listener) {
        setLinkProperty(Util.getString(resId), linkText, listener);
    }


    public interface OnlinkClickListener {
        void onClick();
    }

}
