/*
 * Base fragment that binds to its host CRMActivity on attach and sends title changes through that
 * activity's initTitleBar. In onCreate it creates a FragmentManagerDelegateImpl over its child
 * fragment manager, uses it to switch child fragments, and releases it in onDestroy. EventBus
 * registration happens in initView when isRegisterEventBus returns true (it returns false here)
 * and is undone in onDestroy under the same condition. Received events reach receiveEvent on the
 * main thread. It also loads images with Glide and starts app upgrades.
 */
package com.solrato.ywk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrato.base.eventbus.Event;
import com.solrato.base.eventbus.EventBusUtil;
import com.solrato.base.ui.FragmentManagerDelegate;
import com.solrato.base.ui.FragmentManagerDelegateImpl;
import com.solrato.base.ui.FragmentManagerProvider;
import com.solrato.base.ui.LazyFragment;
import com.solrato.base.updatelib.UpdateSdk;
import com.solrato.base.updatelib.UpdateVersionResult;
import com.solrato.ywk.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class CRMFragment extends LazyFragment implements FragmentManagerProvider, FragmentManagerDelegate {
    private FragmentManagerDelegate fragmentManagerDelegate;
    private CRMActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to a CRMActivity subclass; any other
        // host throws ClassCastException.
        activity = (CRMActivity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This calls a hook that is empty here; the actual EventBus registration is in initView.
        registerEventBus();
    }

    protected void initView() {
        if (isRegisterEventBus()) EventBusUtil.register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate is created here, so the fragment-switching methods below need onCreate to
        // have run first.
        fragmentManagerDelegate = new FragmentManagerDelegateImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setCurrentFragment(List<Fragment> fragments, int idFrameLayout, Fragment targetFragment) {
        fragmentManagerDelegate.selectFragment(fragments, idFrameLayout, targetFragment);
    }

    /**
     * Returns the activity cached in onAttach rather than the framework's context. This class
     * never clears the field, so it stays set after detach; getIntent builds its Intent from it.
     */
    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public FragmentManager providerFragmentManager() {
        // Uses the child manager, so fragments switched through the delegate are nested inside
        // this fragment rather than the activity.
        return getChildFragmentManager();
    }

    @Override
    public Fragment getCurrentFragment() {
        return fragmentManagerDelegate.getCurrentFragment();
    }

    @Override
    public void addToBackStackFragment(int idFrameLayout, Fragment targetFragment) {

    }

    @Override
    public void selectFragment(List<Fragment> fragments, int idFrameLayout, Fragment targetFragment) {
        fragmentManagerDelegate.selectFragment(fragments, idFrameLayout, targetFragment);
    }

    @Override
    public void showFragment(int idFrameLayout, Fragment targetFragment) {
        fragmentManagerDelegate.showFragment(idFrameLayout, targetFragment);
    }

    @Override
    public void release() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
        fragmentManagerDelegate.release();
        // Uses the same condition as initView, so the fragment unregisters only when registration
        // was requested.
        if (isRegisterEventBus()) EventBusUtil.unregister(this);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * 设置标题的点击监听器
     *
     * @param centerlistener 中间
     * @param rightlistener  右边
     */
    public void setOnTitleClickListener(View.OnClickListener centerlistener, View.OnClickListener rightlistener) {
        // Both toolbar views must exist in this fragment's view, because findView's result is used
        // without a null check.
        getCenterToolbar().setOnClickListener(centerlistener);
        getRightToolbar().setOnClickListener(rightlistener);
    }

    public TextView getCenterToolbar() {
        return findView(R.id.toolbar_title);
    }

    public TextView getRightToolbar() {
        return findView(R.id.toolbar_right);
    }

    public void setTitle(int resId) {
        // This int overload shows the back icon, while the string-only overload below does not.
        setTitle(getString(resId), true);
    }

    public void setTitle(String content, boolean isShowBack) {
        // Does nothing before onAttach, while activity is still null.
        if (activity != null) {
            activity.initTitleBar(content, isShowBack);
        }
    }

    public void setTitle(int resId, boolean isShowBack) {
        setTitle(getString(resId), isShowBack);
    }

    public void setTitle(String content) {
        setTitle(content, false);
    }

    /**
     * 加载网络图片
     *
     * @param url    图片地址
     * @param viewId 目标控件id
     */
    public void loadImg(String url, int viewId) {
        ImageView target = findView(viewId);
        // Unlike the overload below, an empty url is still handed to Glide.
        Glide.with(this).load(url).dontAnimate().into(target);
    }

    /**
     * 加载网络图片
     *
     * @param imageview 加载的控件
     * @param data      图片地址
     */
    public void loadImg(int imageview, String data) {
        if (TextUtils.isEmpty(data)) return;
        Glide.with(this).load(data).dontAnimate().into((ImageView) findView(imageview));
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    protected void registerEventBus() {
    }

    protected void unRegisterEventBus() {
    }

    public Intent getIntent(Class<?> cls) {
        return new Intent(getContext(), cls);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        // Null events are dropped before they reach receiveEvent.
        if (event == null) return;
        receiveEvent(event);
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    @Override
    public void receiveEvent(Event event) {

    }


    /**
     * 执行升级
     *
     * @param updateInfo       升级实体
     * @param isLatestVersion
     */
    public void onUpgrade(UpdateVersionResult updateInfo, boolean isLatestVersion) {
        try {
            dismiss();
            UpdateSdk.getSDK().init();
            // Passes false as isLatestVersion whatever the argument is, and uses getMyActivity as
            // the context.
            UpdateSdk.getSDK().upgrade(getMyActivity(), updateInfo, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
