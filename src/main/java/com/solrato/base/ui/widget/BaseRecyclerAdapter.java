package com.solrato.base.ui.widget;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * This class binds nothing in convert, so subclasses override it to fill rows.
 */
public class BaseRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public BaseRecyclerAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseRecyclerAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseRecyclerAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {

    }

    /**
     * Loads url into the view with the given id using Glide; that view must be an ImageView or the
     * cast throws.
     */
    public BaseViewHolder setImg(BaseViewHolder holder, String url, @IdRes int id){
        Glide.with(mContext).load(url).into((ImageView) holder.getView(id));
        return holder;
    }

    /**
     * Finds the row by equals() and refreshes only the first match; nothing happens if t is
     * absent.
     */
    public void notifyItemChanged(T t){
        if (getData()!=null){
            int position = getData().indexOf(t);
            if(position != -1){
                notifyItemChanged(position);
            }
        }

    }
}
