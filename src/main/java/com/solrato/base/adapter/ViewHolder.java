/*
 * Row holder that BaseAdapter builds in createBaseViewHolder for each row view; each override
 * calls the BaseViewHolder setter of the same name, then returns this as ViewHolder, so a chain
 * begun with setText can go on to setVisibility.
 */
package com.solrato.base.adapter;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row holder of BaseAdapter. The setters return ViewHolder so calls chain, and setVisibility
 * takes either a flag (true shows, false gives GONE) or a View visibility constant.
 */
public class ViewHolder extends BaseViewHolder {
    public ViewHolder(View view) {
        super(view);
    }

    @Override
    public ViewHolder setText(@IdRes int viewId, CharSequence value) {
        super.setText(viewId, value);
        return this;
    }

    @Override
    public ViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        super.setTextColor(viewId, textColor);
        return this;
    }

    @Override
    public ViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        super.setBackgroundRes(viewId, backgroundRes);
        return this;
    }

    @Override
    public ViewHolder addOnClickListener(@IdRes int... viewIds) {
        super.addOnClickListener(viewIds);
        return this;
    }

    public ViewHolder setVisibility(@IdRes int viewId, boolean visible) {
        // False maps to GONE rather than INVISIBLE, so a hidden view also gives up its space in
        // the row.
        return setVisibility(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public ViewHolder setVisibility(@IdRes int viewId, int visibility) {
        View view = getView(viewId);
        // The value is passed on unchanged, so it should be View.VISIBLE, View.INVISIBLE or
        // View.GONE.
        view.setVisibility(visibility);
        return this;
    }
}
