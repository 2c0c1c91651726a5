/*
 * Bottom popup offering three customer-status choices. Each tap forwards to the matching Listener
 * callback and then dismisses the popup.
 */
package com.solrato.ywk.customer.unsigned;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.solrato.base.ui.BaseActivity;
import com.solrato.base.ui.BasePopWindow;
import com.solrato.ywk.R;

public class CustomerStatusPopup extends BasePopWindow implements View.OnClickListener {
    /**
     * Called without a null check, so the listener must be non-null.
     */
    private Listener listener;

    public CustomerStatusPopup(BaseActivity activity, Listener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected View getContentView(PopupWindow popWindow) {

        // Inflated with no parent; the popup window supplies the layout parameters.
        View view = View.inflate(activity, R.layout.pop_customer_status, null);

        view.findViewById(R.id.pending_approval).setOnClickListener(this);
        view.findViewById(R.id.unsigned).setOnClickListener(this);
        view.findViewById(R.id.refuse).setOnClickListener(this);


        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pending_approval:
                listener.onMenuPendingApproval();
                break;
            case R.id.unsigned:
                listener.onMenuUnsigned();
                break;
            case R.id.refuse:
                listener.onMenuRefuse();
                break;
        }
        // Runs after every click, including an id with no case, so the popup always closes.
        dismiss();
    }

    public void show(View parent){
        // Anchored at the bottom of the parent's window and spans its full width.
        super.showAtLocation(parent, Gravity.BOTTOM);
    }

    @Override
    protected int getWidthSize() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public interface Listener {
        void onMenuPendingApproval();

        void onMenuUnsigned();

        void onMenuRefuse();
    }
}
