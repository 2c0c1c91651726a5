/*
 * Base screen for the app's activities. On creation it asks the subclass for a title resource
 * through getToolbarTitle and, when that id is not negative, installs the layout's toolbar with a
 * back icon wired to onBack. Back actions from the hardware key, the toolbar navigation icon and
 * the home menu item all go through onBack: it closes the keyboard, lets interceptBack keep the
 * screen open, and otherwise finishes. Subclasses plug in through hooks with empty or default
 * bodies, and shared helpers show a session-expired dialog that logs the user out or start an app
 * upgrade.
 */
package com.solrato.ywk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.solrato.base.app.Log;
import com.solrato.base.db.dao.DataManager;
import com.solrato.base.ui.BaseActivity;
import com.solrato.base.ui.widget.CommonDialog;
import com.solrato.base.updatelib.UpdateSdk;
import com.solrato.base.updatelib.UpdateVersionResult;
import com.solrato.base.utils.KeyboardUtil;
import com.solrato.ywk.R;
import com.solrato.ywk.app.MyApp;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.login.LoginActivity;
import com.solrato.ywk.net.NetClient;
import com.solrato.ywk.utils.StatusBarColor;

/**
 * 所有界面的父类
 */

public abstract class CRMActivity extends BaseActivity {
    /**
     * Set only by initTitleBar. A screen that gets its toolbar through getToolbarTitle leaves this
     * and mTitleView null, so setTitleVisible does nothing there.
     */
    protected Toolbar mToolbar;
    protected TextView mTitleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar lookup only finds views if a content view is already set when super.onCreate
        // returns. Otherwise the resulting exception is caught and printed in initToolbar.
        initToolbar();
    }

    protected void initTitleBar(String title) {
        initTitleBar(title, true);
    }

    protected void initTitleBar(int id) {
        initTitleBar(getString(id), true);
    }

    protected void initTitleBar(int id, boolean isShowBack) {
        initTitleBar(getString(id), isShowBack);
    }

    /**
     * The toolbar is installed only when the layout has a toolbar_title view. Any exception during
     * setup is swallowed and logged at debug level. The action bar's own title is blanked so that
     * only the custom title view shows text.
     */
    protected void initTitleBar(String title, boolean isShowBack) {
        try {
            mToolbar = findViewById(R.id.toolbar);
            mTitleView = findViewById(R.id.toolbar_title);
            if (mTitleView != null) {
                initTintBar(R.color.blue_bar);
                setSupportActionBar(mToolbar);
                getSupportActionBar().setTitle("");
                mTitleView.setText(title);
                if (isShowBack) {
                    initHomeAsUpIndicator(R.mipmap.back);
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getCanonicalName(), "init Title Error !!!");
        }
    }

    /**
     * 设置返回图标
     *
     * @param resId 资源Id
     */
    protected void initHomeAsUpIndicator(@DrawableRes int resId) {
        // Does nothing when no action bar has been set yet, for example before setSupportActionBar
        // has run.
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(resId);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        try {
            int id = getToolbarTitle();
            // The default of -1 means no toolbar; only a subclass that returns a resource id gets
            // one here.
            if (id > -1) {
                initToolbar(getString(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so that any activity can use it. On API 23 and above it asks for dark status-bar
     * icons with a full-screen layout, then paints the bar white. On API 19 to 22 it paints white
     * only if the MIUI dark-mode call reports success, so other devices keep their bar unchanged.
     * Below API 19 it does nothing.
     */
    public static void setStatusBarWhite(Activity act) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置android M 以上的手机状态栏颜色
            act.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setColorNoTranslucent(act, MyApp.getInstance().getResources().getColor(R.color.color_white));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置android M 以下的手机状态栏颜色
            if (StatusBarColor.setMiuiStatusBarDarkMode(act, true)) {
                StatusBarUtil.setColorNoTranslucent(act, MyApp.getInstance().getResources().getColor(R.color.color_white));
            }
        }
    }

    /**
     * Differs from initTitleBar in three ways: an empty title leaves the layout's own text in
     * place, the navigation icon is always shown and sent to onBack, and mToolbar and mTitleView
     * are not set. A missing toolbar view throws, and the caller catches it.
     */
    private void initToolbar(String title) throws Exception {
        initTintBar(R.color.blue_bar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setTitle("");
        TextView titleView = toolbar.findViewById(R.id.toolbar_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
    }

    /**
     * The single exit path for back actions. The keyboard closes first, even when interceptBack
     * keeps the screen open.
     */
    public void onBack() {
        closeKeyBoard();
        if (interceptBack()) return;
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int toolbarMenuId = getOptionsMenuId();
        // Zero or a negative value means no menu, so the default of -1 inflates nothing.
        if (toolbarMenuId > 0) getMenuInflater().inflate(toolbarMenuId, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home clicks go to onBack and every other item goes to the subclass hook. super still
        // runs in both cases, and its result is returned.
        if (id == android.R.id.home) {
            onBack();
        } else {
            optionsItemSelected(id);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 关闭键盘
     */
    protected void closeKeyBoard() {
        KeyboardUtil.closeKeyBoard(this);
    }

    /**
     * 显示键盘
     *
     * @param focus 获焦的EditText
     */
    protected void showKeyBoard(EditText focus) {
        KeyboardUtil.showKeyboard(focus, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the system never finishes the activity directly; only
        // interceptBack decides whether the screen closes.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setTitleVisible(boolean show) {
        if (mTitleView != null) mTitleView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示右边菜单文本，带监听器
     *
     * @param id
     * @param listener
     */
    public void setToolbarRight(int id, View.OnClickListener listener) {
        setToolbarRight(getString(id), listener);
    }

    public void setToolbarRight(String content, View.OnClickListener listener) {
        // The layout must contain a toolbar_right TextView. It is looked up by id again on each
        // call.
        getToolbarRight().setText(content);
        getToolbarRight().setOnClickListener(listener);
    }

    public void setToolbarRight(View.OnClickListener listener) {
        getToolbarRight().setOnClickListener(listener);
    }

    public void setToolbarRight(String content) {
        getToolbarRight().setText(content);
    }

    public TextView getToolbarRight() {
        return findViewById(R.id.toolbar_right);
    }

    @Override
    public void finish() {
        // Calls dismiss before finishing, so whatever it closes is also closed when onBack or any
        // other caller ends the screen.
        dismiss();
        super.finish();
    }

    //绑定下拉刷新监听器
    protected void setSwipeRefreshView(final SwipeRefreshLayout swipeRefreshLayout) {
        // Starts a load at once and shows the spinner. setRefreshing is posted so that it runs
        // after the layout has been attached. refreshData is called straight away, and later pull
        // gestures call it again. Nothing here stops the spinner.
        setSwipeRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        refreshData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 刷新界面数据
     */
    protected void refreshData() {

    }

    /**
     * 需要选项菜单的子类重写该方法填写菜单资源id
     *
     * @return -1  = 不需要
     */
    protected int getOptionsMenuId() {
        return -1;
    }

    /**
     * 处理选项菜单的点击
     *
     * @param resId 菜单项id
     */
    protected void optionsItemSelected(int resId) {

    }

    /**
     * 如果需要Toolbar 或者 标题的话，重写该方法填写 资源id
     *
     * @return
     */
    protected int getToolbarTitle() {
        return -1;
    }

    /**
     * 拦截返回键
     *
     * @return true 拦截 false 不拦截
     */
    protected boolean interceptBack() {
        return false;
    }

    // 显示过期框
    public void showExpire(String content) {
        // Closes any current dialog first and shows nothing if the activity is already finishing.
        // The dialog has no cancel button and is marked non-cancelable. OK clears the local
        // database, the stored user and the network token in that order, then logs out to
        // LoginActivity.
        dismiss();
        if (isFinishing()) return;
        CommonDialog dialog = new CommonDialog(CRMActivity.this, content, new CommonDialog.OnOKListener() {
            @Override
            public void ok(Dialog dialog) {
                CRMActivity.this.dismiss();
                DataManager.getInstance().deleteAll();
                UserManager.getInstance().save(null);
                NetClient.getInstance().setToken(null);
                MyApp.getInstance().logout(LoginActivity.class);
            }
        });
        dialog.hideCancel();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 启动网页通用页面
     *
     * @param id  标题资源id
     * @param url 网页地址
     */
    public void startWebView(@StringRes int id, String url) {

    }

    public void startWebView(String title, String url) {

    }

    /**
     * Any exception from the update SDK, including from init, is printed and swallowed.
     * isLatestVersion is passed through unchanged, unlike in the fragment's version.
     */
    public void onUpgrade(UpdateVersionResult updateInfo, boolean isLatestVersion) {
        try {
            dismiss();
            UpdateSdk.getSDK().init();
            UpdateSdk.getSDK().upgrade(this, updateInfo, isLatestVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
