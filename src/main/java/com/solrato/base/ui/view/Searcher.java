/*
 * Filters a list of searchable items by the text typed into an EditText, or passes the text on for
 * a remote search. update stores the full data in mCopyList and a working copy in mList. find
 * refills mList with the items whose isContains accepts the query and returns mList itself, so
 * each later find or update changes a list a caller may still hold. The current query is kept in
 * msg, so update applies it again to new data.
 */
package com.solrato.base.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class Searcher<T extends Searcher.ISearchItem> {
    private String msg;
    private List<T> mList;/*接受update的数据，这里每次查询将会在这里进行查询，结果放在mList中*/
    private List<T> mCopyList;/*接受update的数据,直接赋值给mList进行查询*/
    private EditText mEditText;/*查询输入框*/

    public Searcher() {
        this.mList = new ArrayList<>();
        this.mCopyList = new ArrayList<>();
    }

    public String getMsg() {
        return msg;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * True only when msg holds non-blank text.
     */
    public boolean hasMsg() {
        if (msg != null && msg.trim().length() != 0) {
            return true;
        }
        return false;
    }

    /*接受update的数据进行查询*/
    public List<T> update(List<T> list) {
        mList.clear();
        mCopyList.clear();
        mList.addAll(list);
        mCopyList.addAll(list);

        // With a saved query the new data is filtered at once; otherwise the caller gets back the
        // very list it passed in, not mList.
        if (msg != null && msg.trim().length() != 0) {
            return find(msg);
        }
        return list;
    }

    /*本地查询*/
    public Searcher setLocalSearch(EditText editText, final ILocalListener searchLocalListener) {
        mEditText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With no data loaded there is no callback at all, not even for an empty input.
                if (mCopyList == null || mCopyList.size() == 0) {
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    // Empty input clears the query and hands back the full unfiltered list
                    // itself, not a copy.
                    msg = null;
                    searchLocalListener.searchData(mCopyList, s.toString());
                    return;
                }
                // msg is saved trimmed, but find receives the untrimmed text and stores that in
                // msg again.
                msg = s.toString().trim();
                Log.i("andy", "s.toString().length():" + s.toString().length());
                if (searchLocalListener != null) {
                    List<T> newList = find(s.toString());
                    searchLocalListener.searchData(newList, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return this;
    }

    /*网络查询的查询*/
    public void setNetSearch(EditText editText, final INetListener searchNetWorkListener) {
        mEditText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each change is passed on untrimmed while msg keeps the trimmed form; nothing is
                // filtered locally.
                msg = s.toString().trim();
                Log.i("andy", "s.toString().length():" + s.toString().length());
                if (searchNetWorkListener != null) {
                    searchNetWorkListener.searchData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Each item decides whether it matches a query.
     */
    public interface ISearchItem {
        boolean isContains(String str);
    }

    public interface SearchFilter {
        void setCondition(String filter);
    }

    public interface INetListener<T extends ISearchItem> {
        void searchData(String str);
    }

    public interface ILocalListener<T extends ISearchItem> {
        void searchData(List<T> result, CharSequence str);
    }

    public List<T> find(String msg) {
        this.msg = msg;
        mList.clear();
        // A blank query gives every item, copied into mList.
        if (msg == null || msg.trim().length() == 0) {
            mList.addAll(mCopyList);
            return mList;
        }
        // Matches keep their order from the last update.
        for (T s : mCopyList) {
            if (s.isContains(msg)) {
                mList.add(s);
            }
        }
        return mList;
    }
}
