/*
 * Builds a title bar inside a Toolbar by inflating its own layout and adding it as the only child
 * view. The layout has a left area (back image, icon, text), a centered title, a right area
 * (image, text) and an underline. The TitleBarAttribute XML attributes configure these views once,
 * during construction. After that, the public setters change the same child views. When a back
 * drawable is given, tapping the left area hides the keyboard and then either calls
 * CRMActivity.onBack or finishes the hosting Activity.
 */
package com.solrato.ywk.widget.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrato.ywk.R;
import com.solrato.ywk.app.MyApp;
import com.solrato.ywk.ui.CRMActivity;
import com.solrato.ywk.utils.Utils;

public class TitleBar extends Toolbar {
    /**
     * Becomes true once setBgColor has run. The background choice in initView checks this flag
     * together with the XML drawable.
     */
    private boolean selfSetbg = false;
    public View ll_toolbar;
    private ViewGroup ll_toolbar_left;
    private ImageView iv_toolbar_left;
    public ImageView iv_toolbar_right;
    private TextView tv_toolbar_left, tv_toolbar_title, tv_toolbar_right;
    private ViewGroup ll_toolbar_right;
    private View view_underline;
    public ImageView left_icon;


    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors both lead here. initView runs after super, so the Toolbar is
     * fully set up before the custom layout is attached to it.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }


    private void initView(AttributeSet attrs) {
        // The layout is inflated with no parent, so its layout params come from the addView call
        // at the end of initView.
        View view = View.inflate(getContext(), R.layout.generic_toolbar_bg, null);

        ll_toolbar = view.findViewById(R.id.ll_toolbar);
        ll_toolbar_left = (ViewGroup) view.findViewById(R.id.ll_toolbar_left);//左布局
        iv_toolbar_left = (ImageView) view.findViewById(R.id.iv_toolbar_left);
        //左边的图标。
        left_icon = (ImageView) view.findViewById(R.id.left_icon);

        tv_toolbar_left = (TextView) view.findViewById(R.id.tv_toolbar_left);
        tv_toolbar_title = (TextView) view.findViewById(R.id.tv_toolbar_title);
        ll_toolbar_right = (ViewGroup) view.findViewById(R.id.ll_toolbar_right);//右布局
        iv_toolbar_right = (ImageView) view.findViewById(R.id.iv_toolbar_right);
        tv_toolbar_right = (TextView) view.findViewById(R.id.tv_toolbar_right);
        view_underline = view.findViewById(R.id.view_underline);

        // Without attributes, as with new TitleBar(context), this whole block is skipped. The
        // child views keep their layout defaults and no back click listener is installed.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBarAttribute);

            int toolbar_bg = typedArray.getColor(R.styleable.TitleBarAttribute_TB_bg, Color.WHITE);
            Drawable toolbar_background = typedArray.getDrawable(R.styleable.TitleBarAttribute_TB_background);

            String toolbar_title = typedArray.getString(R.styleable.TitleBarAttribute_TB_title);
            int toolbar_title_color = typedArray.getColor(R.styleable.TitleBarAttribute_TB_titleColor, Color.BLACK);

            Drawable left_back_view = typedArray.getDrawable(R.styleable.TitleBarAttribute_TB_back);
            Drawable left_icon_view = typedArray.getDrawable(R.styleable.TitleBarAttribute_TB_leftIcon);

            String left_back_text = typedArray.getString(R.styleable.TitleBarAttribute_TB_leftText);
            int left_back_text_color = typedArray.getColor(R.styleable.TitleBarAttribute_TB_leftTextColor, getContext().getResources().getColor(R.drawable.textcolor_white_press));

            Drawable right_view = typedArray.getDrawable(R.styleable.TitleBarAttribute_TB_right);
            String right_text = typedArray.getString(R.styleable.TitleBarAttribute_TB_rightText);
            int right_text_color = typedArray.getColor(R.styleable.TitleBarAttribute_TB_rightTextColor, getContext().getResources().getColor(R.drawable.textcolor_white_press));
            Drawable right_text_view = typedArray.getDrawable(R.styleable.TitleBarAttribute_TB_rightTextBackground);

            boolean isFitsSystemWindows = typedArray.getBoolean(R.styleable.TitleBarAttribute_TB_fitsSystemWindows, false);
            boolean showUnderline = typedArray.getBoolean(R.styleable.TitleBarAttribute_TB_showUnderline, true);

            // All values have already been read into locals, so recycling here does not affect the
            // code that follows.
            typedArray.recycle();

            // A TB_background drawable takes priority over the TB_bg color. If neither attribute
            // is set, the bar falls back to white.
            if (toolbar_background != null || selfSetbg) {
                ll_toolbar.setBackground(toolbar_background);
            } else {
                ll_toolbar.setBackgroundColor(toolbar_bg);
            }
            tv_toolbar_title.setText(toolbar_title);
            tv_toolbar_title.setTextColor(toolbar_title_color);


            if (left_back_view == null) {
                iv_toolbar_left.setVisibility(GONE);
            } else {
                iv_toolbar_left.setImageDrawable(left_back_view);
                iv_toolbar_left.setVisibility(VISIBLE);
                // The listener is set on the whole left container, so the text and icon respond to
                // taps as well. A later setLeftClickListner call replaces this listener.
                setLeftClickListner(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.hideKB(getContext(), ll_toolbar_left);//隐藏软键盘
                        // A CRMActivity handles back through its own onBack. Any other context is
                        // cast to Activity, so the view must be inflated with an Activity context
                        // for this branch to work.
                        if (getContext() instanceof CRMActivity) {
                            ((CRMActivity) getContext()).onBack();
                        } else {
                            ((Activity) getContext()).finish();
                        }
                    }
                });
            }

            if (left_icon_view == null) {
                left_icon.setVisibility(GONE);
            } else {
                left_icon.setImageDrawable(left_icon_view);
                left_icon.setVisibility(VISIBLE);
            }


            if (TextUtils.isEmpty(left_back_text)) {
                tv_toolbar_left.setVisibility(GONE);
            } else {
                tv_toolbar_left.setVisibility(VISIBLE);
                tv_toolbar_left.setTextColor(left_back_text_color);
                tv_toolbar_left.setText(left_back_text);
            }

            if (right_view == null) {
                iv_toolbar_right.setVisibility(GONE);
            } else {
                iv_toolbar_right.setImageDrawable(right_view);
                iv_toolbar_right.setVisibility(VISIBLE);
            }

            // Null and empty text both hide the right text. TB_rightTextBackground is applied only
            // when there is text to show.
            if (TextUtils.isEmpty(right_text)) {
                tv_toolbar_right.setVisibility(GONE);
            } else {
                tv_toolbar_right.setText(right_text);
                tv_toolbar_right.setTextColor(right_text_color);
                if (right_text_view != null) {
                    tv_toolbar_right.setBackgroundDrawable(right_text_view);
                }
                tv_toolbar_right.setVisibility(VISIBLE);
            }

            // TB_showUnderline defaults to true, so the underline stays visible unless the XML
            // turns it off.
            view_underline.setVisibility(showUnderline ? VISIBLE : GONE);
            if (isFitsSystemWindows) {
                setFitsSystemWindows(true);
            }
        }
        // The inflated bar fills the Toolbar's width and wraps its height, centered horizontally.
        addView(view, new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    /**
     * Overriding this sends the text to the custom centered TextView instead of Toolbar's built-in
     * title.
     */
    @Override
    public void setTitle(CharSequence title) {
        tv_toolbar_title.setText(title);
    }

    public TextView getTitleView() {
        return tv_toolbar_title;
    }

    public void setLeftImage(int resid) {
        if (iv_toolbar_left != null) {
            iv_toolbar_left.setImageResource(resid);
        }
    }

    public void setRightImage(int resid) {
        if (iv_toolbar_right != null) {
            iv_toolbar_right.setImageResource(resid);
        }
    }

    public void setTitleClickListner(OnClickListener onClickListener) {
        if (tv_toolbar_title != null) {
            tv_toolbar_title.setOnClickListener(onClickListener);
        }
    }

    public void setLeftClickListner(OnClickListener onClickListener) {
        if (ll_toolbar_left != null) {
            ll_toolbar_left.setOnClickListener(onClickListener);
        }
    }

    /**
     * The flag is set before the background changes. The color applied last decides the final
     * background.
     */
    public void setBgColor(int color) {
        if (ll_toolbar != null) {
            selfSetbg = true;
            ll_toolbar.setBackground(MyApp.getInstance().getDrawable(R.drawable.shape_white));
            ll_toolbar.setBackgroundColor(color);
        }
    }

    /**
     * Returns the root of the inflated layout, not the TitleBar itself.
     */
    public View getToolbar() {
        return ll_toolbar;
    }



    public void setRightClickListner(OnClickListener onClickListener) {
        if (ll_toolbar_right != null) {
            ll_toolbar_right.setOnClickListener(onClickListener);
        }
    }

    /**
     * Hides the whole right container, so both the right image and the right text disappear
     * whatever their own visibility is.
     */
    public void setRightGone() {
        if (ll_toolbar_right != null) {
            ll_toolbar_right.setVisibility(GONE);
        }
    }

    /**
     * Shows only the container. The right image and text keep the visibility that the attributes
     * gave them, so a child hidden by initView stays hidden.
     */
    public void setRightVisible() {
        if (ll_toolbar_right != null) {
            ll_toolbar_right.setVisibility(VISIBLE);
        }
    }

    /**
     * Changes the same underline as TB_showUnderline, but at runtime.
     */
    public void showUnderline(boolean isShow) {
        view_underline.setVisibility(isShow ? VISIBLE : GONE);
    }
}
