/*
 * Stand-in for jzxiang's TimePickerDialog: a working date or time picker dialog (a support
 * DialogFragment) built in code on Android's own DatePicker and TimePicker views. The confirm
 * button hands the chosen time in millis to the OnDateSetListener; the fields the Type does not
 * cover keep their starting value. Wheel colours, text size, unit texts and cyclic mode are kept
 * but do not change the system pickers.
 */
package com.jzxiang.pickerview;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Only Type.HOURS_MINS gets a time picker in this stub; every other Type, including ones that name
 * hours or minutes, gets only a date picker, so its hour, minute and second stay at the starting
 * value. The Builder sets fields on one dialog it creates up front, and build returns that same
 * instance. onCreateView reads the fields once, so Builder calls made after the view exists change
 * nothing on screen. In time mode the result has its seconds and millis set to zero; in date mode
 * they keep the starting value.
 */
public class TimePickerDialog extends DialogFragment {
    private static final int DEFAULT_THEME_COLOR = 0xffe60012;

    private OnDateSetListener callBack;
    private String cancelString = "取消";
    private String sureString = "确定";
    private String titleString = "";
    private String yearText = "";
    private String monthText = "";
    private String dayText = "";
    private String hourText = "";
    private String minuteText = "";
    private boolean cyclic = true;
    private long currentMillseconds = System.currentTimeMillis();
    private int themeColor = DEFAULT_THEME_COLOR;
    private Type type = Type.YEAR_MONTH_DAY;
    private int wheelItemTextNormalColor = 0xff999999;
    private int wheelItemTextSelectorColor = 0xff404040;
    private int wheelItemTextSize = 12;

    private View scaleView;
    private DatePicker datePicker;
    private TimePicker timePicker;

    /**
     * The view is shrunk a little while the dialog is open and restored when it closes.
     */
    public void setScaleView(View view) {
        this.scaleView = view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout toolbar = new LinearLayout(getActivity());
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        toolbar.setPadding(padding, padding, padding, padding);

        TextView cancel = new TextView(getActivity());
        cancel.setText(cancelString);
        cancel.setTextColor(themeColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        toolbar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(getActivity());
        title.setText(titleString);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(wheelItemTextSelectorColor);
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView sure = new TextView(getActivity());
        sure.setText(sureString);
        sure.setTextColor(themeColor);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onDateSet(TimePickerDialog.this, getCurrentMillSeconds());
                }
                dismiss();
            }
        });
        toolbar.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(currentMillseconds);
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.gravity = Gravity.CENTER_HORIZONTAL;
        if (type == Type.HOURS_MINS) {
            timePicker = new TimePicker(getActivity());
            timePicker.setIs24HourView(true);
            setTime(timePicker, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
            root.addView(timePicker, pickerParams);
        } else {
            datePicker = new DatePicker(getActivity());
            datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
            root.addView(datePicker, pickerParams);
        }
        return root;
    }

    @SuppressWarnings("deprecation")
    private static void setTime(TimePicker picker, int hour, int minute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            picker.setHour(hour);
            picker.setMinute(minute);
        } else {
            picker.setCurrentHour(hour);
            picker.setCurrentMinute(minute);
        }
    }

    /**
     * The time the pickers show now: the starting value with the Type's fields replaced.
     */
    @SuppressWarnings("deprecation")
    public long getCurrentMillSeconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentMillseconds);
        if (timePicker != null) {
            int hour;
            int minute;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hour = timePicker.getHour();
                minute = timePicker.getMinute();
            } else {
                hour = timePicker.getCurrentHour();
                minute = timePicker.getCurrentMinute();
            }
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        } else if (datePicker != null) {
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        return calendar.getTimeInMillis();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Sits at the bottom of the screen, full width.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
        }
        if (scaleView != null) {
            scaleView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200).start();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (scaleView != null) {
            scaleView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            dialog.cancelString = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            dialog.sureString = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            dialog.titleString = text;
            return this;
        }

        public Builder setYearText(String text) {
            dialog.yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            dialog.monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            dialog.dayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            dialog.hourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            dialog.minuteText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            dialog.wheelItemTextNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            dialog.wheelItemTextSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            dialog.wheelItemTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
