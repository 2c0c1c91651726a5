/*
 * Presents oil-type SKU choices in a full-width sheet anchored to the bottom of the screen, with
 * one row per item and a cancel button. Rows are built once in the constructor. Tapping a row
 * closes the dialog and hands its item to the callback registered via setOnItemClickLisnter. The
 * callback is looked up at tap time, so registering it after construction works. showWithScaleView
 * opens the dialog while flipping a caller's view, and flips it back when the dialog closes.
 */
package com.solrato.ywk.widget.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrato.ywk.R;
import com.solrato.ywk.data.net.oil.OilOssDetail;
import com.solrato.ywk.utils.Utils;

import java.util.List;

public class OilTypeDialog extends Dialog {

    private Activity activity;
    private ViewGroup container;
    private Button btn_cancle;

    public OilTypeDialog(final Activity activity, final List<OilOssDetail.SkuList> obj) {
        super(activity, R.style.generic_dialog_style);

        this.activity = activity;
        View view = View.inflate(activity, R.layout.dialog_bottom_layout, null);
        container = (ViewGroup) view.findViewById(R.id.layout_container);
        btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
        btn_cancle.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The sheet spans the screen width reported by Utils.getScreenSize, while its height
        // follows its content.
        int width = Utils.getScreenSize(activity).widthPixels;
        setContentView(view, new LinearLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_anim);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // An empty list leaves just the cancel button, because no rows are built.
        if(Utils.isListEmpty(obj)){
            return;
        }
        // Lists of seven or more items get a fixed scroll height of 32% of the screen. A 1280 px
        // tall screen gives (int) 409.6 = 409 px.
        if(obj.size()>6){
            ScrollView scrollView = (ScrollView)view.findViewById(R.id.scrollView);
            int heigth = (int)(Utils.getScreenSize(activity).heightPixels*0.32);
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,heigth));
        }
        container.removeAllViews();
        for (int i = 0; i < obj.size(); i++) {
            View convertView = activity.getLayoutInflater().inflate(R.layout.template_bottom_layout, null);
            TextView tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            View view_underline = convertView.findViewById(R.id.view_underline);
            // The underline is hidden on the final row only, so lines separate rows without
            // trailing after the last one.
            if (obj.size()>0 && i==(obj.size()-1)) {
                view_underline.setVisibility(View.GONE);
            }
            final OilOssDetail.SkuList bean = obj.get(i);

            tv_item.setText(bean.getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onItemClickLisnter != null) {
                        onItemClickLisnter.onClick(bean);
                    }
                }
            });
            container.addView(convertView);
        }
    }

    /**
     * The initial toggle dereferences scaleView, so it must not be null; the null check guards
     * only the dismiss callback. Calling this method overwrites any previously set dismiss
     * listener.
     */
    public void showWithScaleView(final View scaleView) {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (scaleView != null) {
                    toggle(scaleView);
                }
            }
        });
        toggle(scaleView);
        show();
    }
    /**
     * The current rotationX picks the direction. A value of exactly 0 animates to 180 in 250 ms,
     * and anything else animates from 180 to 0, so calling this mid-flip first jumps the view to
     * 180.
     */
    private void toggle(final View scaleView) {
        ValueAnimator valueAnimator = null;
        if (scaleView.getRotationX() == 0.0f) {
            valueAnimator = ValueAnimator.ofFloat(0.0f, 180.0f);
        } else {
            valueAnimator = ValueAnimator.ofFloat(180.0f, 0.0f);
        }
        valueAnimator.setDuration(250);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) (animation.getAnimatedValue())).floatValue();
                scaleView.setRotationX(value);
            }
        });
        valueAnimator.start();
    }
    public interface OnItemClickLisnter {
        public void onClick(OilOssDetail.SkuList bean);
    }

    private OnItemClickLisnter onItemClickLisnter;

    public void setOnItemClickLisnter(OnItemClickLisnter onItemClickLisnter) {
        this.onItemClickLisnter = onItemClickLisnter;
    }

}
