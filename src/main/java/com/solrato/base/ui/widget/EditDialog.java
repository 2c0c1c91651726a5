/*
 * Presents a titled text input dialog with OK and cancel buttons, built on BaseDialog. The setters
 * for title, hint, initial text, maximum length, digit-only input and button texts only store
 * values, and onCreate applies them, so they must be called before the dialog is shown. OK hands
 * the entered text to the OnClickListener's onSave and cancel calls its onCancel. The soft
 * keyboard opens when the dialog appears and is hidden on cancel.
 */
package com.solrato.base.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solrato.base.R;
import com.solrato.base.app.BaseApp;
import com.solrato.base.ui.BaseActivity;
import com.solrato.base.utils.DeviceUtil;
import com.solrato.base.utils.InputTool;
import com.solrato.base.utils.Util;

/**
 * 可用于编辑呢称等
 */
public class EditDialog extends BaseDialog {
    TextView textViewOk, textViewCanel;
    EditText editText;
    TextView editTitle;
    OnClickListener listener;
    String titleText;
    String content;
    String editHint;
    int maxLength;
    private String okText;
    private String cancelText;
    boolean isDismiss;//保存后时否消失

    public void setOkListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setOkListener(String ok,String cancel,OnClickListener listener) {
        this.listener = listener;
        this.okText = ok;
        this.cancelText = cancel;
    }

    public EditDialog(Context context) {
        this(context, true);
    }

    /**
     * Passing false keeps the dialog open after a save, leaving it to onSave to dismiss the dialog
     * it receives.
     */
    public EditDialog(Context context, Boolean isDismiss) {
        super(context);
        this.isDismiss = isDismiss;
    }

    public void setEditHint(String text) {
        this.editHint = text;
    }

    public void setEditHint(@StringRes int stingId) {
        this.editHint = this.getContext().getString(stingId);
    }

    public void setTitle(String text) {
        this.titleText = text;
    }

    @Override
    public void setTitle(int titleId) {
        this.titleText = Util.getString(titleId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseDialog's onCreate runs first, so the window setup below repeats and overrides its
        // settings, and the final setCancelable(true) replaces the non-cancelable state it sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_dlg);
        textViewOk = findViewById(R.id.textView_ok);
        textViewCanel = findViewById(R.id.textView_canel);
        editText = findViewById(R.id.edit_name);
        editTitle = findViewById(R.id.edit_title);

        Window dialogWindow = getWindow();

        WindowManager. LayoutParams params = dialogWindow.getAttributes();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The width is 80% of the screen width and is set before setAttributes applies it; a 1080
        // px screen gives 864.
        params.width = (int) ((double) DeviceUtil.getWidthInPx(getContext()) * 0.8);
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
        textViewCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                InputTool.hideKeyboard(editText);
            }
        });
        textViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Empty input shows a toast on the top activity, cast to BaseActivity, and
                    // returns without saving or dismissing. This check runs only when a listener
                    // is set; with no listener, OK just dismisses when isDismiss is true.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        ((BaseActivity)BaseApp.getInstance().getTopActivity()).toast("请输入！");
                        return;
                    }
                    listener.onSave(editText.getText().toString(), EditDialog.this);
                }
                if (isDismiss) {
                    dismiss();
                }
            }
        });
        if (this.okText != null) {
            textViewOk.setText(okText);
        }
        if (this.cancelText != null) {
            textViewCanel.setText(cancelText);
        }
        // Opens the keyboard for the edit field each time the dialog is shown.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputTool.showKeyboard(editText);
            }
        });
        if (titleText != null) {
            editTitle.setText(titleText);
        }
        if (!TextUtils.isEmpty(editHint)) {
            editText.setHint(editHint);
        }
        if (content != null) {
            editText.setText(content);
            // Puts the cursor after the preset text, e.g. at position 5 for "Alice".
            editText.setSelection(content.length());
        }

        // Zero or a negative value leaves the layout's filters in place; a positive one replaces
        // them with a single length filter.
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        if (isDigitOnly) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        setCancelable(true);
    }

    /**
     * 输入框输入的最大长度
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;

    }

    private boolean isDigitOnly;

    public void setDigitOnly(boolean isDigitOnly) {
        this.isDigitOnly = isDigitOnly;

    }

    public void setText(String content) {
        this.content = content;
    }

    /**
     * Reads the field directly, so it works only after onCreate has found editText.
     */
    public String getInput() {
        return editText.getText().toString();
    }

    /**
     * onSave is required and receives the text and this dialog; onCancel is optional.
     */
    public static abstract class OnClickListener {
        public abstract void onSave(String txt, EditDialog dlg);

        public void onCancel() {
        }

    }

}
