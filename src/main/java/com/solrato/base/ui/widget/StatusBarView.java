/*
 * Inflates a status bar placeholder into this layout. On KitKat and later the placeholder gets
 * full width and the status bar height; on older versions it is hidden. setStatusColor paints it
 * with the given color.
 */
package com.solrato.base.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrato.base.R;
import com.solrato.base.utils.Util;

public class StatusBarView extends LinearLayout{

    private View view_status;

    /**
     * Only this XML-attribute constructor is defined.
     */
    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout to this view, and the lookup then finds
        // the placeholder inside it.
        view_status = LayoutInflater.from(getContext()).inflate(R.layout.generic_status_layout, this, true).findViewById(R.id.view_status);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view_status.setVisibility(VISIBLE);
            LinearLayout.LayoutParams params = (LayoutParams) view_status.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = Util.getStatusBarHeight(context);
            view_status.setLayoutParams(params);
        } else {
            view_status.setVisibility(GONE);
        }
    }
    public void setStatusColor(int color){
        view_status.setBackgroundColor(color);
    }

}
