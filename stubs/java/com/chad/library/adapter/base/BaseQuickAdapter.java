/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a small working RecyclerView
 * adapter with header views, an empty view, load more with a load-more footer, item and item-child
 * click listeners and an open animation, as this app calls it.
 */
package com.chad.library.adapter.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows are laid out as: the header row (all header views stacked in one LinearLayout), then
 * either the empty view or the data rows followed by the load-more footer. Positions handed to
 * listeners and getItem are indexes into the data list, headers not counted.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /** Open animation: rows grow from half size as they first appear. */
    public static final int SCALEIN = 2;

    /** View type of the empty-view row; data rows use type 0. */
    public static final int EMPTY_VIEW = -0x555;
    private static final int HEADER_VIEW = -0x111;
    private static final int LOADING_VIEW = -0x222;

    private static final long ANIMATION_DURATION = 300;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private View mEmptyView;
    private boolean mUseEmpty = true;

    private LoadMoreView mLoadMoreView = new PlainLoadMoreView();
    private RequestLoadMoreListener mRequestLoadMoreListener;
    /** Switched by setEnableLoadMore. */
    private boolean mLoadMoreEnable = false;
    /** Cleared by loadMoreEnd, set again by loadMoreComplete, setNewData and setEnableLoadMore(true). */
    private boolean mNextLoadEnable = false;
    /** Set by loadMoreEnd(true): the list stays ended through loadMoreComplete. */
    private boolean mLoadEndGone = false;
    /** True from asking the listener until loadMoreComplete, loadMoreEnd or loadMoreFail. */
    private boolean mLoading = false;
    private int mLoadRequestId = 0;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private boolean mOpenAnimationEnable = false;
    private int mAnimationType = SCALEIN;
    private int mLastAnimatedPosition = -1;

    private RecyclerView mRecyclerView;
    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Scrolling so that the footer is on screen asks for the next page.
            if (getLoadMoreViewCount() == 0) {
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(getLoadMoreViewPosition());
            if (holder != null && holder.getItemViewType() == LOADING_VIEW) {
                autoLoadMore();
            }
        }
    };

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        // The given list is kept, not copied, so callers that change it and notify see the change.
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    /**
     * Makes the holder for every row; a subclass with its own holder type returns one here.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /* ---------------------------------- data ---------------------------------- */

    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Takes the list itself as the adapter's data (null means empty) and makes load more ready
     * again.
     */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            resetLoadMore();
        }
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Copies the given rows into the adapter's own list in place of the old ones.
     */
    public void replaceData(@Nullable Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(@Nullable Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        boolean wasEmpty = mData.isEmpty();
        int start = getHeaderLayoutCount() + mData.size();
        mData.addAll(newData);
        if (wasEmpty) {
            // The empty view (if any) gives way to rows, and the footer appears.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, newData.size());
        }
    }

    /* ---------------------------------- header and empty view ---------------------------------- */

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    int getHeaderLayoutCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    /**
     * Shown in place of the rows while the data is empty, unless isUseEmpty(false).
     */
    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void isUseEmpty(boolean isUseEmpty) {
        if (mUseEmpty != isUseEmpty) {
            mUseEmpty = isUseEmpty;
            if (mData.isEmpty()) {
                notifyDataSetChanged();
            }
        }
    }

    private int getEmptyViewCount() {
        return mEmptyView != null && mUseEmpty && mData.isEmpty() ? 1 : 0;
    }

    /* ---------------------------------- load more ---------------------------------- */

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        int oldCount = getLoadMoreViewCount();
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        this.mLoadMoreEnable = true;
        resetLoadMore();
        updateLoadMoreView(oldCount);
    }

    /**
     * As setOnLoadMoreListener(listener), and also watches the given list's scrolling for the
     * footer coming into view.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        setOnLoadMoreListener(requestLoadMoreListener);
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(mScrollListener);
            recyclerView.addOnScrollListener(mScrollListener);
        }
    }

    /**
     * Set this before the list shows its footer; holders already made keep the old view.
     */
    public void setLoadMoreView(LoadMoreView loadMoreView) {
        loadMoreView.setLoadMoreStatus(mLoadMoreView.getLoadMoreStatus());
        this.mLoadMoreView = loadMoreView;
    }

    /**
     * false hides the footer and stops asking for more; true shows it again, ready to load.
     */
    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        this.mLoadMoreEnable = enable;
        if (enable) {
            resetLoadMore();
        }
        updateLoadMoreView(oldCount);
    }

    /**
     * The page asked for has arrived: the footer goes back to waiting for the next scroll to the
     * end, also after loadMoreEnd(false). Does nothing while no footer shows (an empty list) or
     * after loadMoreEnd(true).
     */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0 || (!mNextLoadEnable && mLoadEndGone)) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * No more pages: as loadMoreEnd(false).
     */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * No more pages, whatever gone says: the footer shows the end view, and none are asked for
     * until setNewData or setEnableLoadMore(true), or with gone false also loadMoreComplete. (The
     * library also removes the footer for gone true; this stand-in keeps the end view.) Does
     * nothing while no footer shows, as on an empty list.
     */
    public void loadMoreEnd(boolean gone) {
        int oldCount = getLoadMoreViewCount();
        if (oldCount == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        mLoadEndGone = gone;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        updateLoadMoreView(oldCount);
    }

    /**
     * The page asked for could not be loaded: the footer shows the fail view, and tapping it asks
     * again.
     */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private void resetLoadMore() {
        mNextLoadEnable = true;
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mLoadMoreView == null) {
            return 0;
        }
        return mData.isEmpty() ? 0 : 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    private void updateLoadMoreView(int oldCount) {
        int newCount = getLoadMoreViewCount();
        int position = getLoadMoreViewPosition();
        if (oldCount == 1 && newCount == 1) {
            notifyItemChanged(position);
        } else if (oldCount == 1) {
            notifyItemRemoved(position);
        } else if (newCount == 1) {
            notifyItemInserted(position);
        }
    }

    /**
     * Asks the listener for the next page once; further calls wait until loadMoreComplete,
     * loadMoreEnd or loadMoreFail. The listener runs on a later main-loop turn, so it may change
     * the adapter freely.
     */
    private void autoLoadMore() {
        if (getLoadMoreViewCount() == 0 || mLoading || !mNextLoadEnable
                || mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        mLoading = true;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        final int requestId = ++mLoadRequestId;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Skipped if the load was reset or finished meanwhile.
                if (mLoading && requestId == mLoadRequestId && mRequestLoadMoreListener != null) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    /* ---------------------------------- listeners and animation ---------------------------------- */

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /**
     * Animates each data row the first time it comes into view: SCALEIN grows it from half size,
     * any other type fades it in.
     */
    public void openLoadAnimation(int animationType) {
        this.mOpenAnimationEnable = true;
        this.mAnimationType = animationType;
    }

    /* ---------------------------------- RecyclerView.Adapter ---------------------------------- */

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return getHeaderLayoutCount() + 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        if (position - headerCount < mData.size()) {
            return 0;
        }
        return LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                // The header and empty views are single views; each holder gets its own frame and
                // the view is moved into the frame being bound.
                FrameLayout frame = new FrameLayout(mContext);
                frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        viewType == EMPTY_VIEW ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = createBaseViewHolder(frame);
                break;
            case LOADING_VIEW:
                View footer = mLoadMoreView.createView(parent);
                footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                            notifyItemChanged(getLoadMoreViewPosition());
                        }
                    }
                });
                holder = createBaseViewHolder(footer);
                break;
            default:
                holder = createBaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                moveInto((ViewGroup) holder.itemView, mHeaderLayout);
                break;
            case EMPTY_VIEW:
                moveInto((ViewGroup) holder.itemView, mEmptyView);
                break;
            case LOADING_VIEW:
                // The footer being bound means the list has reached its end.
                autoLoadMore();
                mLoadMoreView.convert(holder);
                break;
            default:
                if (mOnItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int adapterPosition = holder.getAdapterPosition();
                            if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                                        adapterPosition - getHeaderLayoutCount());
                            }
                        }
                    });
                }
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    private static void moveInto(ViewGroup frame, View content) {
        if (content == null) {
            frame.removeAllViews();
            return;
        }
        if (content.getParent() == frame) {
            return;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        frame.removeAllViews();
        frame.addView(content);
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (!mOpenAnimationEnable || type == HEADER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            startAnimation(holder.itemView);
        }
    }

    private void startAnimation(View view) {
        if (mAnimationType == SCALEIN) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f));
            set.setDuration(ANIMATION_DURATION);
            set.setInterpolator(new LinearInterpolator());
            set.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            animator.setDuration(ANIMATION_DURATION);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        recyclerView.removeOnScrollListener(mScrollListener);
        recyclerView.addOnScrollListener(mScrollListener);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            if (grid.getSpanSizeLookup() != mSpanSizeLookup) {
                // Header, empty view and footer take a whole row in a grid.
                final GridLayoutManager.SpanSizeLookup rowLookup = grid.getSpanSizeLookup();
                mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        if (type == HEADER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW) {
                            return grid.getSpanCount();
                        }
                        return rowLookup.getSpanSize(position);
                    }
                };
                grid.setSpanSizeLookup(mSpanSizeLookup);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(mScrollListener);
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    /* ---------------------------------- listener types ---------------------------------- */

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Footer used until setLoadMoreView is called; built in code, since this stand-in has no
     * resources of its own.
     */
    private static class PlainLoadMoreView extends LoadMoreView {
        private final int loadingViewId = View.generateViewId();
        private final int loadFailViewId = View.generateViewId();
        private final int loadEndViewId = View.generateViewId();

        @Override
        public View createView(ViewGroup parent) {
            Context context = parent.getContext();
            FrameLayout root = new FrameLayout(context);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                    context.getResources().getDisplayMetrics());
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            root.addView(label(context, loadingViewId, "正在加载..."));
            root.addView(label(context, loadFailViewId, "加载失败，点击重试"));
            root.addView(label(context, loadEndViewId, "没有更多了"));
            return root;
        }

        private static TextView label(Context context, int id, String text) {
            TextView view = new TextView(context);
            view.setId(id);
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(0xff999999);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        protected int getLoadingViewId() {
            return loadingViewId;
        }

        @Override
        protected int getLoadFailViewId() {
            return loadFailViewId;
        }

        @Override
        protected int getLoadEndViewId() {
            return loadEndViewId;
        }
    }
}
