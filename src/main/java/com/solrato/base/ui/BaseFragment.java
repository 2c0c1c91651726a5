/*
 * Fragment counterpart of the base activity: a subclass supplies a layout id and initView, and the
 * lifecycle wires the rest in order. onCreate builds the ViewHelper from the host activity;
 * onCreateView inflates the layout, binds ButterKnife and builds a FragmentManagerDelegateImpl;
 * onViewCreated then calls initView and optionally registers with EventBus. Toast, progress and
 * dialog calls forward to the ViewHelper and fragment switching to the delegate, with the child
 * fragment manager as the manager this class provides. onStop closes any progress dialog, and
 * onDestroyView undoes the EventBus registration and the view binding.
 */
package com.solrato.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrato.base.R;
import com.solrato.base.eventbus.Event;
import com.solrato.base.eventbus.EventBusUtil;
import com.solrato.base.ui.widget.CommonDialog;
import com.solrato.base.utils.JsonUtil;
import com.solrato.base.utils.LogEvent;
import com.solrato.base.utils.Util;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements IBaseView, FragmentManagerProvider,
        FragmentManagerDelegate {
    /**
     * Set in onCreateView and read by findViewById and findView, which therefore work only once
     * the view has been created.
     */
    protected View mRootView;
    /**
     * The host activity, assigned in onCreateView rather than onAttach.
     */
    protected Context context;
    private FragmentManagerDelegate fragmentManagerDelegate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, before any view exists, from the host activity, so toasts and dialogs
        // are usable from onCreateView on.
        viewHelper = new ViewHelper(getActivity());
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout) {
        viewHelper.setSwipeRefreshLayout(refreshLayout);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        // An empty click listener makes the root clickable, so taps on blank parts of this
        // fragment are consumed instead of reaching views underneath.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        unbinder = ButterKnife.bind(this, mRootView);
        context = getActivity();
        // The delegate is rebuilt with each new view, after binding, so initView in onViewCreated
        // can already use it.
        fragmentManagerDelegate = new FragmentManagerDelegateImpl(this);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogEvent.onResume(this);
    }

    @Override
    public void replaceFragment(int id, Fragment fragment) {
        fragmentManagerDelegate.replaceFragment(id, fragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogEvent.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any progress dialog when the fragment stops, so none stays open over a screen
        // that is no longer shown.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onViewCreated, so each view creation registers once and
        // each view destruction unregisters once; isRegisterEventBus must keep returning the same
        // value.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);//注销eventbus
        }
        if (unbinder != null) {
            // Unbinding clears the ButterKnife-bound view fields of the destroyed view.
            unbinder.unbind();
        }
    }

    @Override
    public void toast(@StringRes int id) {
        viewHelper.showToast(id);
    }


    @Override
    public void toast(String s) {
        // Unlike BaseActivity.toast(String), this does not close the progress dialog first.
        viewHelper.showToast(s);
    }


    private Unbinder unbinder;

    protected abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so bound views and the fragment delegate are ready for the
        // subclass.
        initView(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);// 注册eventbus
        }
    }

    @Override
    public Fragment getCurrentFragment() {
        return fragmentManagerDelegate.getCurrentFragment();
    }

    @Override
    public void addToBackStackFragment(int container, Fragment fragment) {
        fragmentManagerDelegate.addToBackStackFragment(container, fragment);
    }

    @Override
    public FragmentManager providerFragmentManager() {
        // Supplies the child fragment manager, while BaseActivity supplies its support manager;
        // fragments added through a child manager are nested inside this fragment.
        return getChildFragmentManager();
    }


    @Override
    public void selectFragment(List<Fragment> fragments, int containerId, Fragment fragment) {
        fragmentManagerDelegate.selectFragment(fragments, containerId, fragment);
    }


    @Override
    public void showFragment(int containerId, Fragment curFragment) {
        fragmentManagerDelegate.showFragment(containerId, curFragment);
    }

    public void setVisible(boolean visible) {
    }


    @Override
    public void initTintBar(int res) {
    }

    /**
     * 显示系统提示对话框
     */
    @Override
    public final void showProgress(String strMsg, boolean cancelable) {
        // Every progress overload ends here; those without a cancelable argument pass false.
        viewHelper.showProgress(strMsg, cancelable, null);
    }

    /**
     * 显示加载中 等待界面，按返回键无效
     */
    @Override
    public final void showProgress(@StringRes int strId, boolean cancelable) {
        showProgress(getString(strId), cancelable);
    }


    /**
     * 显示加载中 等待界面，按返回键无效
     */
    @Override
    public final void showProgress(String msg) {
        showProgress(msg, false);
    }

    private ViewHelper viewHelper;

    /**
     * 取消等待界面
     */
    @Override
    public void dismiss() {
        viewHelper.dismiss();
    }


    @Override
    public void showMessageDialog(@StringRes int strId, boolean showCancel) {
        // The single confirm button has no listener, so it only closes the dialog, and showCancel
        // sets whether the back key can close it too; getContext must be non-null, so the fragment
        // has to be attached.
        new AlertDialog.Builder(getContext()).setMessage(strId).setCancelable(showCancel).setNegativeButton(R.string.confirm, null).show();
    }

    @Override
    public void showMessageDialog(String msg, boolean showCancel) {
        new AlertDialog.Builder(getContext()).setMessage(msg).setCancelable(showCancel).setNegativeButton(R.string
                .confirm, null).show();
    }

    public <T extends View> T findViewById(@IdRes int id) {
        // Searches only this fragment's inflated layout, not the whole activity window.
        return mRootView.findViewById(id);
    }

    /**
     * 显示加载中 等待界面，按返回键无效
     */
    @Override
    public final void showProgress(@StringRes int strId) {
        showProgress(strId, false);
    }

    /**
     * Both this and obtainActivity return null while the fragment is not attached.
     */
    @Override
    public Context obtainContext() {
        return getContext();
    }

    @Override
    public Activity obtainActivity() {
        return getActivity();
    }


    @Override
    public void showWaiting() {
        viewHelper.showProgress(R.string.please_waiting, false);
    }

    /**
     * 只有一个确定按钮的对话框
     */
    public void showInfo(String title, String msg, CommonDialog.OnOKListener listener) {
        viewHelper.showInfo(title, msg, listener);
    }

    /**
     * 只有一个确定按钮的对话框
     */
    public void showInfo(String msg, CommonDialog.OnOKListener listener) {
        viewHelper.showInfo("", msg, listener);
    }

    /**
     * 需要确认的对话框
     */
    @Override
    public void showConfirmation(String title, String msg, CommonDialog.OnClickListener listener) {
        viewHelper.showConfirmation(title, msg, listener);
    }


    /**
     * 需要确认的对话框
     */
    public void showConfirmation(String msg, CommonDialog.OnClickListener listener) {
        viewHelper.showConfirmation("", msg, listener);
    }

    /**
     * 需要确认的对话框
     */
    public void showConfirmation(@StringRes int msgId, CommonDialog.OnClickListener listener) {
        viewHelper.showConfirmation("", getString(msgId), listener);
    }

    @Override
    public void showInfo(@StringRes int msgId) {
        viewHelper.showInfo(msgId);
    }

    @Override
    public void showInfo(String msg) {
        viewHelper.showInfo(msg);
    }

    @Override
    public void showError(String msg) {
        viewHelper.showError(msg);
    }

    /**
     * 需要确认的对话框
     */
    public void showConfirmation(@StringRes int titleId, @StringRes int msgId, CommonDialog.OnClickListener listener,
                                 @StringRes int btOkId, @StringRes int btCencalId) {
        viewHelper.showConfirmation(getString(titleId), getString(msgId), listener, getString(btOkId), getString(btCencalId));
    }

    @Override
    public void showConfirmation(String title, String msg, ConfimationOnListener listener, String btOkString,
                                 String btCencalString) {
        viewHelper.showConfirmation(title, msg, listener, btOkString, btCencalString);
    }

    /**
     * 需要确认的对话框
     */
    @Override
    public void showConfirmation(String title, String msg, CommonDialog.OnClickListener listener, String btOkString,
                                 String btCencalString) {
        viewHelper.showConfirmation(title, msg, listener, btOkString, btCencalString);
    }

    // 实现并处理eventbus事件
    public void receiveEvent(Event event) {
    }

    @Override
    public void release() {

    }


    /**
     * Called on the main thread; null events are dropped before receiveEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        if (event == null)
            return;
        receiveEvent(event);
    }

    /**
     * Opt-in for EventBus, read both when the view is created and when it is destroyed.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }


    public <T extends View> T findView(int id) {
        return mRootView.findViewById(id);
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    public void startActivity(Class<? extends Activity> cls, boolean cancel) {
        Util.hideKeySoftInput(getActivity());
        viewHelper.dismiss();
        viewHelper.startActivity(cls);
        if (cancel) {
            // With cancel true the host activity is finished, not just this fragment.
            getActivity().finish();
        }
    }

    public <T> T getIntentObject(String key, Class<T> clazz) {
        // Reads the JSON extra from the host activity's intent, so all fragments of one activity
        // see the same data.
        return JsonUtil.fromJson(getActivity().getIntent().getStringExtra(key), clazz);
    }

    public BaseActivity getMyActivity() {
        // The host must be a BaseActivity; the cast fails for any other activity.
        return (BaseActivity) getActivity();
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(cls, false);
    }
}
