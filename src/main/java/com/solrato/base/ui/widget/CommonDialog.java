/*
 * Builds a centered confirm dialog from the layout_base_dialog_common layout, with message text,
 * an OK button, an optional cancel button and an optional title. Constructors only store the texts
 * and listeners. onCreate reads them together with the title, cancel-hiding and cancelable
 * settings, so those setters must be called before the dialog is first shown. Button clicks go to
 * onClick, which notifies the listeners and then dismisses the dialog.
 */
package com.solrato.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrato.base.R;
import com.solrato.base.utils.DeviceUtil;
import com.solrato.base.utils.StringUtil;
import com.solrato.base.utils.Util;

public class CommonDialog extends AlertDialog implements View.OnClickListener {
    private Context mContext;
    private LinearLayout mLayout;
    private TextView tvContent;
    private String mContent;
    private OnClickListener mOnClickListener;
    private TextView btnCancel;
    private TextView btnOk;
    private OnOKListener okListener;

    private View lineVertical;
    private String mCancelStr;
    private String mOkStr;


    public CommonDialog(Context context, String content, String okText, String cancelText, OnClickListener onClickListener) {
        super(context, R.style.commonDialog);
        this.mContext = context;
        this.mCancelStr = cancelText;
        this.mOkStr = okText;
        this.mContent = content;
        this.mOnClickListener = onClickListener;
    }

    public CommonDialog(Context context, String content, OnClickListener onClickListener, String okText, String cancelText) {
        this(context, content, okText, cancelText, onClickListener);

    }

    public CommonDialog(Context context, String content, OnClickListener onClickListener) {
        this(context, content, Util.getString(R.string.confirm), Util.getString(R.string.cancel), onClickListener);
    }

    /**
     * Passes a null OnClickListener, so onCreate hides the cancel button and only OK is shown; the
     * content-only constructor behaves the same way.
     */
    public CommonDialog(Context context, String content, OnOKListener okListener) {
        this(context, content, Util.getString(R.string.confirm), Util.getString(R.string.cancel), null);
        this.okListener = okListener;
    }

    public CommonDialog(Context context, String content) {
        this(context, content, Util.getString(R.string.confirm), Util.getString(R.string.cancel), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();

        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        setContentView(R.layout.layout_base_dialog_common);
        mLayout = findViewById(R.id.ll_dialog);
        tvContent = findViewById(R.id.dialog_content);
        btnCancel = findViewById(R.id.dialog_cancel);
        btnOk = findViewById(R.id.dialog_ok);
        lineVertical = findViewById(R.id.v_line_vertical);

        if (!TextUtils.isEmpty(title)) {
            TextView tv = findViewById(R.id.title);
            tv.setText(title);
            tv.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams layoutParams = mLayout.getLayoutParams();

        // The content layout takes four fifths of the screen width in integer pixels, e.g. 1080 px
        // gives 864, and wraps its height.
        layoutParams.width = DeviceUtil.getWidthInPx(mContext) * 4 / 5;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        tvContent.setText(mContent);
        // An empty cancel text hides both the cancel button and the divider beside it.
        if (StringUtil.isEmpty(mCancelStr)) {
            btnCancel.setVisibility(View.GONE);
            lineVertical.setVisibility(View.GONE);
        } else {
            btnCancel.setText(mCancelStr);
            btnCancel.setOnClickListener(this);
        }

        btnOk.setText(mOkStr);
        btnOk.setOnClickListener(this);
        // The cancel button and divider are also hidden when hideCancel was called or no
        // OnClickListener was given, whatever the cancel text.
        if (cancelGone||mOnClickListener==null) {
            findViewById(R.id.v_line_vertical).setVisibility(View.GONE);
            findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
        }
        // Applies the flag stored by the overridden setCancelable. Because the override only
        // stores the value, setCancelable calls made after onCreate do not change the dialog.
        super.setCancelable(isCancelable);

    }

    private String title;

    /**
     * Stored only; onCreate shows the title view when this text is not empty.
     */
    public void setTitle(String s) {
        this.title = s;
    }

    private boolean isCancelable;

    @Override
    public void setCancelable(boolean flag) {
        this.isCancelable = flag;
    }

    @Override
    public void onClick(View v) {
        // For OK, the OnOKListener runs first, then the OnClickListener's ok and onNext; for
        // cancel, its cancel and onNext run. In both cases the dialog is dismissed afterwards.
        if (v.getId() == R.id.dialog_ok) {
            if (okListener != null) {
                okListener.ok(this);
            }
            if (mOnClickListener != null) {
                mOnClickListener.ok(this);
                mOnClickListener.onNext(this);
            }

        }
        if (v.getId() == R.id.dialog_cancel) {
            if (mOnClickListener != null) {
                mOnClickListener.cancel(this);
                mOnClickListener.onNext(this);
            }
        }
        dismiss();
    }

    private boolean cancelGone;

    public void hideCancel() {
        cancelGone = true;
    }

    public void showCancel() {
        // Uses btnCancel, which is assigned in onCreate, so this works only after the dialog has
        // been created.
        btnCancel.setVisibility(View.VISIBLE);
    }

    public interface OnOKListener {
        void ok(Dialog dialog);
    }


    /**
     * Only ok is required; cancel and onNext do nothing by default, and onNext runs after either
     * button.
     */
    public abstract static class OnClickListener {

        public abstract void ok(Dialog dialog);

        public void cancel(Dialog dialog) {
        }

        public void onNext(Dialog dialog) {

        }
    }
}
