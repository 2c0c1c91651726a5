/*
 * Shows a full-width popup anchored to the bottom of the screen with three customer status
 * choices: pending approval, unsigned and refused. getContentView inflates the layout and makes
 * this object the click handler for all three items. onClick picks the matching Listener callback
 * by view id and then closes the popup.
 */
package com.solrato.ywk.customer;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.solrato.base.ui.BaseActivity;
import com.solrato.base.ui.BasePopWindow;
import com.solrato.ywk.R;

public class CustomerTypePopup extends BasePopWindow implements View.OnClickListener {
    private Listener listener;

    public CustomerTypePopup(BaseActivity activity, Listener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected View getContentView(PopupWindow popupWindow) {
        View view = View.inflate(activity, R.layout.pop_customer_status, null);
        view.findViewById(R.id.pending_approval).setOnClickListener(this);
        view.findViewById(R.id.unsigned).setOnClickListener(this);
        view.findViewById(R.id.refuse).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pending_approval:
                listener.onMenuPendingApproval();
                break;
            case R.id.unsigned:
                listener.onMenuUnsigned();
                break;
            case R.id.refuse:
                listener.onMenuRefuse();
                break;
            default:
                break;
        }
        // Runs after the switch for any click, including an id that matches no case, so the popup
        // closes after every tap on a registered item.
        dismiss();
    }

    public void show(View view) {
        // Passes Gravity.BOTTOM as the gravity for showAtLocation, so the popup appears at the
        // bottom of the window.
        super.showAtLocation(view, Gravity.BOTTOM);
    }

    @Override
    protected int getWidthSize() {
        // MATCH_PARENT makes the popup span the whole width.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public interface Listener {
        void onMenuPendingApproval();

        void onMenuUnsigned();

        void onMenuRefuse();
    }
}
