/*
 * Adapts ListPopup to a mapping list: the popup shows the strings from
 * MappingUtil.getValueList(list), and on a pick MappingUtil.find looks the chosen string up in
 * list so the caller receives both an index and the string.
 */
package com.solrato.ywk.ui;

import com.solrato.base.ui.BaseActivity;
import com.solrato.ywk.data.MappingUtil;

import java.util.List;

/**
 * @desc : 列表选择
 * @package : com.solrato.ywk.ui
 */
public class ListMappingPopup extends ListPopup {
    public ListMappingPopup(BaseActivity activity, List list, final OnClickListener onClickListener) {
        super(activity, new ListPopup.OnClickListener() {
            @Override
            public void onClickItem(String item) {
                int index = MappingUtil.find(list, item);
                onClickListener.onClickItem(index, item);
            }
        }, MappingUtil.getValueList(list));
    }

    public interface OnClickListener {
        void onClickItem(int index, String item);
    }

}
