package com.solrato.base.adapter;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * This class binds nothing in convert, so subclasses override it to fill rows.
 */
public class BaseAdapter<T> extends BaseQuickAdapter<T, ViewHolder> {
    private EmptyViewListener emptyViewListener;
    /**
     * Layout given to setEmptyView before the adapter was set on a RecyclerView; it is inflated
     * once the adapter is attached.
     */
    @LayoutRes
    private int pendingEmptyLayoutId;

    public BaseAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ViewHolder helper, T item) {

    }

    /**
     * Loads url into the view with the given id using Glide; that view must be an ImageView or the
     * cast throws.
     */
    public ViewHolder setImg(ViewHolder holder, String url, @IdRes int id){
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

    @Override
    protected ViewHolder createBaseViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Inflates the layout into the list as the empty view. The adapter must be set on its
     * RecyclerView first for getEmptyView to return it at once; otherwise it is inflated on
     * attach.
     */
    public void setEmptyView(@LayoutRes int layoutResId) {
        setEmptyView(layoutResId, null);
    }

    /**
     * As setEmptyView(int); the listener hears true each time the empty view is attached to the
     * list (the data is empty) and false each time it is taken off again.
     */
    public void setEmptyView(@LayoutRes int layoutResId, @Nullable EmptyViewListener listener) {
        emptyViewListener = listener;
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            pendingEmptyLayoutId = layoutResId;
            return;
        }
        pendingEmptyLayoutId = 0;
        setEmptyView(LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (pendingEmptyLayoutId != 0) {
            int layoutResId = pendingEmptyLayoutId;
            pendingEmptyLayoutId = 0;
            setEmptyView(LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false));
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getItemViewType() == EMPTY_VIEW && emptyViewListener != null) {
            emptyViewListener.onEmptyViewVisible(true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == EMPTY_VIEW && emptyViewListener != null) {
            emptyViewListener.onEmptyViewVisible(false);
        }
    }

    /**
     * Told when the empty view comes into the list or leaves it.
     */
    public interface EmptyViewListener {
        void onEmptyViewVisible(boolean visible);
    }
}
