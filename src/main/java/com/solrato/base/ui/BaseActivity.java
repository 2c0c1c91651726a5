/*
 * Base screen that subclasses extend by supplying a layout id and an initView hook. onCreate sets
 * that layout, locks portrait orientation, binds ButterKnife views and builds two helpers: a
 * ViewHelper that receives every toast, progress, dialog, text and visibility call, and a
 * FragmentManagerDelegateImpl that receives the fragment switching calls, with this activity's
 * support fragment manager as the manager it provides. Subclasses can opt into EventBus, in which
 * case events arrive on the main thread through onStickyEventBusCome and are handed to
 * receiveEvent. It also runs a location permission flow: checkGPS asks for the permission, and
 * onRequestPermissionsResult follows up a denial with a dialog.
 */
package com.solrato.base.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.solrato.base.R;
import com.solrato.base.eventbus.Event;
import com.solrato.base.eventbus.EventBusUtil;
import com.solrato.base.ui.widget.CommonDialog;
import com.solrato.base.utils.JsonUtil;
import com.solrato.base.utils.LogEvent;
import com.solrato.base.utils.Util;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements
        IBaseView, FragmentManagerProvider, FragmentManagerDelegate {
    /**
     * Request code tying checkGPS's permission request to the branch in
     * onRequestPermissionsResult; the dialog's re-request reuses it, so that answer comes back
     * through the same branch.
     */
    static final int REQUEST_LOCATION = 3100;

    /**
     * Both location permissions are requested together, though only fine location is checked
     * before asking and only the first grant result is read afterwards.
     */
    String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Set to true by fullScreen and never reset here.
     */
    protected boolean isFullScreen;

    private FragmentManagerDelegate fragmentManager;

    public boolean isLogin() {
        return true;
    }

    @Override
    public Activity obtainActivity() {
        return this;
    }

    /**
     * Opt-in for EventBus: onCreate and onDestroy both consult it, so an override must return the
     * same value for the whole lifetime, or registration and unregistration fall out of step.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs before ButterKnife.bind because binding looks up views in the
        // inflated layout; viewHelper and the fragment delegate are built before initView so the
        // subclass's initView can already toast, show dialogs or switch fragments.
        setContentView(getContentViewId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        viewHelper = new ViewHelper(this);
        fragmentManager = new FragmentManagerDelegateImpl(this);

        initView(savedInstanceState);
        // Registration comes last, after initView, so events are delivered only once the views are
        // set up.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);// 注册eventbus
        }
    }

    @Override
    public void replaceFragment(int id, Fragment fragment) {
        fragmentManager.replaceFragment(id, fragment);
    }

    /**
     * requestWindowFeature must run before setContentView, which onCreate calls, so a subclass has
     * to call this before super.onCreate; FLAG_FULLSCREEN is passed as both value and mask so only
     * that flag changes.
     */
    public void fullScreen() {
        isFullScreen = true;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public abstract int getContentViewId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onResume() {
        super.onResume();
        LogEvent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        LogEvent.onPause(this);
    }

    @Override
    public void toast(@StringRes int id) {
        viewHelper.showToast(id);
    }

    @Override
    public void toast(String content) {
        // Unlike the resource-id overload, a text toast first closes any progress dialog, so the
        // message replaces the spinner.
        dismiss();
        viewHelper.showToast(content);
    }

    @Override
    public void initTintBar(int res) {
        this.viewHelper.initTintBar(res);
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        viewHelper.setTranslucentStatus(on);
    }

    @Override
    public Context obtainContext() {
        return this;
    }

    @Override
    public Fragment getCurrentFragment() {
        return fragmentManager.getCurrentFragment();
    }

    @Override
    public void addToBackStackFragment(int container, Fragment fragment) {
        fragmentManager.addToBackStackFragment(container, fragment);
    }

    @Override
    public FragmentManager providerFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void selectFragment(List<Fragment> fragments, int containerId, Fragment fragment) {
        fragmentManager.selectFragment(fragments, containerId, fragment);
    }

    @Override
    public final void showFragment(int containerId, Fragment curFragment) {
        fragmentManager.showFragment(containerId, curFragment);
    }

    /**
     * Every progress overload ends in viewHelper.showProgress; the ones without a cancelable
     * argument pass false, and the listener variant passes true so its listener can fire.
     */
    @Override
    public final void showProgress(String strMsg, boolean cancelable) {
        viewHelper.showProgress(strMsg, cancelable, null);
    }

    public final void showProgress(String strMsg, DialogInterface.OnCancelListener cancelListener) {
        viewHelper.showProgress(strMsg, true, cancelListener);
    }

    @Override
    public final void showProgress(@StringRes int strId, boolean cancelable) {
        showProgress(getString(strId), cancelable);
    }

    @Override
    public void dismiss() {
        viewHelper.dismiss();
    }

    @Override
    public void showMessageDialog(@StringRes int strId, boolean showCancel) {
        showMessageDialog(getString(strId), showCancel);
    }

    @Override
    public void showMessageDialog(String msg, boolean showCancel) {
        // The only button is a negative one with a null listener, so it just closes the dialog;
        // showCancel sets whether the back key can close it too.
        new AlertDialog.Builder(this).setMessage(msg).setCancelable(showCancel).setNegativeButton("确定", null).show();
    }

    public void addFragment(BaseFragment fragment, int viewByRes) {
        // Adds rather than replaces, so fragments already in the container stay, and commits
        // without a back stack entry; this goes straight to the support manager, not through the
        // fragment delegate.
        getSupportFragmentManager().beginTransaction().add(viewByRes, fragment).commit();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha takes effect only once the changed parameters are written back with
        // setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //0.0-1.0
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * 显示加载中 等待界面，按返回键无效
     */
    @Override
    public final void showProgress(@StringRes int msgId) {
        showProgress(msgId, false);
    }

    /**
     * 显示加载中 等待界面，按返回键无效
     */
    @Override
    public final void showProgress(String msg) {
        showProgress(msg, false);
    }

    /**
     * Created in onCreate, so every method that forwards to it needs onCreate to have run first.
     */
    private ViewHelper viewHelper;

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
        // An empty title is passed when none is given.
        viewHelper.showInfo("", msg, listener);
    }

    /**
     * 只有一个确定按钮的对话框
     */
    public void showInfo(@StringRes int msgId, CommonDialog.OnOKListener listener) {
        viewHelper.showInfo("", getString(msgId), listener);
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

    public void showConfirmation(@StringRes int titleId, @StringRes int msgId, CommonDialog.OnClickListener listener) {
        viewHelper.showConfirmation(getString(titleId), getString(msgId), listener);
    }

    /**
     * 需要确认的对话框
     */
    public void showConfirmation(@StringRes int titleId, @StringRes int msgId, CommonDialog.OnClickListener listener,
                                 @StringRes int okTextId, @StringRes int cancelTextId) {
        viewHelper.showConfirmation(getString(titleId), getString(msgId), listener, getString(okTextId), getString(cancelTextId));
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

    @Override
    public void showInfo(@StringRes int titleId) {
        viewHelper.showInfo(titleId);
    }

    @Override
    public void showInfo(String msg) {
        viewHelper.showInfo(msg);
    }

    @Override
    public void showError(String msg) {
        viewHelper.showError(msg);
    }

    @Override
    public void showWaiting() {
        viewHelper.showProgress(R.string.please_waiting, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewHelper.dismissToast();
        // Unregisters under the same isRegisterEventBus check that onCreate used to register.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);//注销eventbus
        }
    }

    public String getInput(@IdRes int inputId) {
        // The id must name a TextView or a subclass such as EditText; the cast fails otherwise.
        return ((TextView) findViewById(inputId)).getText().toString();
    }

    public BaseActivity setText(int viewId, String msg, boolean enable) {
        // setText returns this, so findViewById runs on the activity; the view must be an EditText
        // for the cast to succeed.
        EditText editText = setText(viewId, msg).findViewById(viewId);
        editText.setEnabled(enable);
        return this;
    }

    public BaseActivity setText(int viewId, String msg) {
        // A null message is sent as an empty string.
        if (msg != null) {
            viewHelper.setText(viewId, msg);
        } else {
            viewHelper.setText(viewId, "");
        }
        return this;
    }

    public BaseActivity setText(int viewId, int msgId) {
        return setText(viewId, getString(msgId));
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout) {
        viewHelper.setSwipeRefreshLayout(refreshLayout);
    }

    public void setVisibility(int id, int visibility) {
        viewHelper.setVisibility(id, visibility);
    }

    public void setVisibility(int id, boolean visible) {
        // false maps to GONE, not INVISIBLE, so the view also gives up its layout space.
        viewHelper.setVisibility(id, visible ? View.VISIBLE : View.GONE);
    }

    // 实现并处理eventbus事件
    public void receiveEvent(Event event) {
    }

    @Override
    public void release() {

    }


    /**
     * Delivered on the main thread; null events are dropped and the rest go to receiveEvent, which
     * subclasses override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        if (event == null)
            return;
        receiveEvent(event);
    }

    public void requestPermissions(final PermissionListener permissionListener, String... permissions) {
        // RxPermissions emits one Boolean for the whole request, true only when every listed
        // permission is granted, and that value goes straight to the listener.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        permissionListener.onPermissionEnable(granted);
                    }
                });
    }

    /**
     * Hides the keyboard and closes any progress dialog before leaving; with cancel true this
     * activity also finishes, so the new screen takes its place.
     */
    public void startActivity(Class<? extends Activity> cls, boolean cancel) {
        Util.hideKeySoftInput(this);
        viewHelper.dismiss();
        viewHelper.startActivity(cls);
        if (cancel) {
            finish();
        }
    }

    /**
     * Only fine location is checked: when it is missing, both location permissions are requested
     * and false is returned at once, with the user's answer arriving later in
     * onRequestPermissionsResult; true means it is already granted.
     */
    public boolean checkGPS() {
        int permission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_LOCATION, REQUEST_LOCATION);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            // An empty grantResults, as when the request is interrupted, counts as a denial just
            // like a refusal of the first permission.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Follow-up dialogs appear from M on, where runtime permissions begin.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // shouldShowRequestPermissionRationale is true when the user denied without
                    // choosing not to be asked again, so the permission can still be requested;
                    // otherwise only the system settings screen can grant it.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showConfirmation("软件需要定位权限，拒绝后无法正常使用，您确定?", new CommonDialog.OnClickListener(){

                            @Override
                            public void cancel(Dialog dialog) {
                                // The cancel callback asks again with the same request code, so a
                                // second denial loops back into this method; the ok callback does
                                // nothing.
                                String[] permission={Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                                ActivityCompat.requestPermissions(BaseActivity.this.getActivity(),permission,REQUEST_LOCATION);
                            }

                            @Override
                            public void ok(Dialog dialog) {

                            }
                        });
                    } else {
                        showConfirmation("在设置-应用-"+ Util.getAppName()+"-权限中开启定位权限，以正常使用软件。", new CommonDialog.OnClickListener(){
                            @Override
                            public void ok(Dialog dialog) {
                                // Opens this app's details page in system settings, addressed by a
                                // package URI built from the package name.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", BaseActivity.this.getPackageName(), null);
                                intent.setData(uri);
                                BaseActivity.this.startActivity(intent);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Callback for requestPermissions; receives the single combined grant result.
     */
    public interface PermissionListener {
        void onPermissionEnable(boolean success);
    }

    public <T> T getIntentObject(String key, Class<T> clazz) {
        // Reads a string extra under key and parses it as JSON into clazz through JsonUtil, so the
        // extra has to have been stored as JSON text.
        return JsonUtil.fromJson(getIntent().getStringExtra(key), clazz);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(cls, false);
    }
}
