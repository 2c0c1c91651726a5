/*
 * Login screen that validates the phone number and password, passes them to LoginPresenter and
 * opens MainActivity once the presenter reports success. The send-SMS button requests a
 * verification code. The shared countdown timer starts only after the presenter reports that the
 * code was sent, and its listener relabels and locks the button. A fixed account and password pair
 * opens ServerSwitchActivity instead of logging in.
 */
package com.solrato.ywk.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrato.base.app.MySmsTimer;
import com.solrato.base.ui.widget.ClearableEditText;
import com.solrato.base.utils.RegularUtil;
import com.solrato.ywk.MainActivity;
import com.solrato.ywk.R;
import com.solrato.ywk.ui.CRMActivity;

public class LoginActivity extends CRMActivity implements LoginPresenter.ILoginView {

    /**
     * Fixed pair compared in onViewClicked before any input validation runs.
     */
    static final String SWITCH_ACCOUNT = "1234";
    static final String SWITCH_PASSWORD = "0000";

    @BindView(R.id.phone_num)
    ClearableEditText phoneNum;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.send_sms)
    TextView sendSms;


    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle bundle) {

        initTintBar(R.color.blue_bar);
    }

    private void toSendSms() {

        // The listener is installed before the request, so it is in place when
        // onGetVerifyCodeSuccess starts the timer. refresh shows each tick and blocks clicks, and
        // timeout restores the label and clickability.
        MySmsTimer.getInstance().setListener(new MySmsTimer.Listener() {
            @Override
            public void refresh(String msg) {
                sendSms.setText(msg);
                sendSms.setClickable(false);
            }

            @Override
            public void timeout() {
                sendSms.setText(getString(R.string.get_verification_code));
                sendSms.setClickable(true);
            }
        });

        LoginPresenter.sendVerifyCode(this, phoneNum.getInput());
    }

    @Override
    public void onGetVerifyCodeSuccess() {
        // The timer starts only here, after the request succeeds, not when the button is pressed.
        MySmsTimer.getInstance().start();
        toast(R.string.send_sms_success);
    }

    @Override
    public void onLoginSuccess() {
        startActivity(MainActivity.class, true);
    }

    @OnClick({R.id.rl_login, R.id.send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The switch-page pair is checked first, so it skips the phone and password checks
            // below.
            case R.id.rl_login:
                // hidden entry to the server switch page
                if (SWITCH_ACCOUNT.equals(phoneNum.getInput()) && SWITCH_PASSWORD.equals(password.getText().toString())) {
                    startActivity(ServerSwitchActivity.class);
                } else {
                    // Each failed check shows a toast and returns, so the presenter is called only
                    // with a phone number RegularUtil accepts and a non-empty password.
                    if (!RegularUtil.isVaildPhone(phoneNum.getInput())) {
                        toast(R.string.please_input_correct_phone_number);
                        return;
                    }
                    if (TextUtils.isEmpty(password.getText().toString())) {
                        toast(R.string.please_input_password);
                        return;
                    }
                    LoginPresenter.login(phoneNum.getInput(), password.getText().toString(), this);
                }
                break;
            case R.id.send_sms:
                // Same phone check as login; an invalid number sends no request and leaves the
                // timer untouched.
                if (!RegularUtil.isVaildPhone(phoneNum.getInput())) {
                    toast(R.string.please_input_correct_phone_number);
                    return;
                }
                toSendSms();
                break;
        }
    }
}
