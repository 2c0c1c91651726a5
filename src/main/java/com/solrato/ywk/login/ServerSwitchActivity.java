/*
 * Picker for the backend environment, shown as a full-width window at the bottom of the screen. It
 * highlights the entry that matches the stored server type. A tap on an entry saves that type
 * through ServerUrl.setServerType and closes the window, while cancel or a touch outside closes it
 * without a change.
 */
package com.solrato.ywk.login;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.OnClick;

import com.solrato.base.utils.Util;
import com.solrato.ywk.R;
import com.solrato.ywk.ui.CRMActivity;

public class ServerSwitchActivity extends CRMActivity {
    @Override
    public int getContentViewId() {
        return R.layout.activity_server_url;
    }

    @Override
    public void initView(Bundle bundle) {
        // A touch outside closes the window; gravity and the match-parent width with wrap-content
        // height make it a full-width sheet at the bottom, sized to its content.
        setFinishOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        setTextColor();
    }

    private void setTextColor(){

        // getServerType falls back to TYPE_PRO when nothing is stored, so the production entry is
        // coloured on first use; a stored value outside the four types colours none.
        switch (ServerUrl.getServerType()) {
            case ServerUrl.TYPE_PRO://线上
                ((TextView) findViewById(R.id.pro_url)).setTextColor(Util.getColor(R.color.blue_text));
                break;
            case ServerUrl.TYPE_QA://测试环境
                ((TextView) findViewById(R.id.qa_url)).setTextColor(Util.getColor(R.color.blue_text));
                break;
            case ServerUrl.TYPE_DEV:
                ((TextView) findViewById(R.id.dev_url)).setTextColor(Util.getColor(R.color.blue_text));
                break;
            case ServerUrl.TYPE_STAGE:
                ((TextView) findViewById(R.id.stage_url)).setTextColor(Util.getColor(R.color.blue_text));
                break;
        }

    }


    @OnClick({R.id.pro_url, R.id.qa_url, R.id.dev_url, R.id.stage_url, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pro_url:
                // setServerType stores the type and rebuilds the cached provider at once, so later
                // ServerUrl.getProvider() calls return the new address.
                ServerUrl.setServerType(ServerUrl.TYPE_PRO);
                break;
            case R.id.qa_url:
                ServerUrl.setServerType(ServerUrl.TYPE_QA);
                break;
            case R.id.dev_url:
                ServerUrl.setServerType(ServerUrl.TYPE_DEV);
                break;
            case R.id.stage_url:
                ServerUrl.setServerType(ServerUrl.TYPE_STAGE);
                break;
            case R.id.cancel:
                break;
        }
        // Every case, cancel included, reaches this call, so the picker closes after any tap.
        finish();
    }
}
