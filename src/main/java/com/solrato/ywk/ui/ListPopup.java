/*
 * Popup window that lists strings in a vertical RecyclerView with divider lines, reports the
 * tapped string to an OnClickListener and then closes itself. getContentView builds the view and
 * the adapter, the constructor hands the list to that adapter, and show fixes the width before
 * displaying.
 */
package com.solrato.ywk.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrato.base.adapter.BaseAdapter;
import com.solrato.base.adapter.ViewHolder;
import com.solrato.base.ui.BaseActivity;
import com.solrato.base.ui.BasePopWindow;
import com.solrato.base.ui.recyclerView.CommonDecoration;
import com.solrato.base.utils.Util;
import com.solrato.ywk.R;

import java.util.Arrays;
import java.util.List;

public class ListPopup extends BasePopWindow {

    private ListAdapter adapter;
    private OnClickListener listener;
    private List<String> data;

    public ListPopup(BaseActivity activity, OnClickListener listener, String... list) {
        this(activity, listener, Arrays.asList(list));
    }

    public ListPopup(BaseActivity activity, OnClickListener listener, List<String> list) {
        super(activity);
        this.data = list;
        this.listener = listener;
        // adapter is only assigned in getContentView, so that must have run during
        // super(activity); the list is set here because data is only assigned after super returns.
        this.adapter.setNewData(data);
    }

    @Override
    protected View getContentView(PopupWindow popupWindow) {
        View view = View.inflate(activity, R.layout.layout_popup_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new ListAdapter(data);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new CommonDecoration(activity, R.color.color_eee));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // Reads the item through the outer adapter field rather than the callback's
                    // raw adapter parameter, so it comes back typed as String.
                    listener.onClickItem(ListPopup.this.adapter.getItem(position));
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void show() {
        // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives 1080*2/3
        // = 720, whereas 2/3 alone would be 0.
        setWidth(Util.getScreenWidth() * 2 / 3);
        super.show();
    }

    class ListAdapter extends BaseAdapter<String> {

        public ListAdapter(List<String> data) {
            super(R.layout.item_list_popup, data);
        }

        @Override
        protected void convert(ViewHolder helper, String item) {
            helper.setText(R.id.text, item);
            // Registers the text view as a child-click target; this is what makes onItemChildClick
            // in getContentView fire.
            helper.addOnClickListener(R.id.text);
        }
    }

    public interface OnClickListener {
        void onClickItem(String item);
    }
}
