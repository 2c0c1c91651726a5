/*
 * TextView that turns part of its text into a tappable link with no underline, and enables
 * LinkMovementMethod so that taps reach the link. One setProperty form takes explicit character
 * offsets and colours that range a fixed blue. The other finds the first occurrence of a link
 * string, gives it a background colour from resources and shrinks it to 70% size. The int
 * overloads resolve a string resource and delegate to these.
 */
package com.solrato.ywk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.solrato.base.utils.Util;
import com.solrato.ywk.R;

@SuppressLint("AppCompatCustomView")
public class ComanyTextView extends TextView {
    public ComanyTextView(Context context) {
        super(context);
    }

    public ComanyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ComanyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ComanyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * startPos is inclusive and endPos is exclusive. For example, "Read terms" with 5 and 10 links
     * "terms". Offsets outside the text make setSpan throw. The listener must be non-null, because
     * it is called without a check.
     */
    public void setProperty(String targetStr, int startPos, int endPos, final OnlinkClickListener onlinkClickListener) {
        SpannableString ss = new SpannableString(targetStr);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onlinkClickListener.onClick();
            }

            /**
             * 去掉链接的下划线
             * @param textPaint
             */
            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);
            }
        };
        ss.setSpan(span1, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2;
        span2 = new ForegroundColorSpan(Color.parseColor("#3c72e1"));
        ss.setSpan(span2, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(ss);
        // Without LinkMovementMethod the ClickableSpan would still be drawn but would never
        // receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setProperty(@IdRes int res, int startPos, int endPos, OnlinkClickListener onlinkClickListener) {
        // Resolves res through Util.getString and uses the offset-based form.
        setProperty(Util.getString(res), startPos, endPos, onlinkClickListener);
    }

    public interface OnlinkClickListener {
        void onClick();
    }

    public void setProperty(String targetStr, String linkStr, final OnlinkClickListener onlinkClickListener) {
        SpannableString ss = new SpannableString(targetStr);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (onlinkClickListener != null) {
                    onlinkClickListener.onClick();
                }
            }

            /**
             * 去掉链接的下划线
             * @param textPaint
             */
            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);
            }
        };

        // Only the first occurrence is linked. If linkStr is absent, indexOf returns -1 and
        // setSpan throws. For example, targetStr "Agree to policy" with linkStr "policy" gives
        // startPos 9 and a range of 9 to 15.
        int startPos = targetStr.indexOf(linkStr);
        ss.setSpan(span1, startPos, startPos + linkStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        BackgroundColorSpan span2;
        span2 = new BackgroundColorSpan(Util.getColor(R.color.hint_background));
        ss.setSpan(span2, startPos, startPos + linkStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Unlike the other spans this one is INCLUSIVE_EXCLUSIVE, so text inserted at the link
        // start would also shrink. 0.7f scales the link to 70% of the view's text size.
        ss.setSpan(new RelativeSizeSpan(0.7f),startPos,startPos + linkStr.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(ss);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setProperty(int  targetStr, String linkStr, OnlinkClickListener onlinkClickListener) {
        setProperty(Util.getString(targetStr),linkStr,onlinkClickListener);
    }
}
