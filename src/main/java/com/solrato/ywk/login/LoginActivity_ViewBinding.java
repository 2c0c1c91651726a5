/*
 * Connects LoginActivity to its layout. The constructor looks up the phone, password and send-SMS
 * views and assigns them to the activity's fields. Clicks on send-SMS and the login view go to
 * onViewClicked through debouncing listeners. unbind reverses all of this and can succeed only
 * once.
 */
package com.solrato.ywk.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.base.ui.widget.ClearableEditText;
import com.solrato.ywk.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view2131296678;
    private View view2131296629;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so the content view must already hold the bound
        // ids or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", ClearableEditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_sms, "field 'sendSms' and method 'onViewClicked'");
        target.sendSms = Utils.castView(view, R.id.send_sms, "field 'sendSms'", TextView.class);
        // The send-SMS view is both a field and a click target; it is kept here so unbind can
        // detach its listener.
        view2131296678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_login, "method 'onViewClicked'");
        view2131296629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // target is cleared on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneNum = null;
        target.password = null;
        target.sendSms = null;

        // Clearing the listeners drops the anonymous listeners and the activity reference each one
        // captured.
        view2131296678.setOnClickListener(null);
        view2131296678 = null;
        view2131296629.setOnClickListener(null);
        view2131296629 = null;
    }
}
