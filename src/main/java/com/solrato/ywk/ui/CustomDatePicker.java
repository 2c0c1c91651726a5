package com.solrato.ywk.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date, or a date and time with showSpecificTime(true), within a range, in a dialog built
 * on the platform DatePicker and TimePicker. OK hands the choice to the ResultHandler as text
 * ("yyyy-MM-dd", or "yyyy-MM-dd HH:mm" with time) and as epoch milliseconds; cancel hands nothing.
 */
public class CustomDatePicker {
    /**
     * The form of range bounds given as text and of show(String).
     */
    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DATE = "yyyy-MM-dd";
    /**
     * The lower bound when none is given: 2000-01-01 00:00.
     */
    private static final String DEFAULT_START = "2000-01-01 00:00";
    /**
     * How far ahead of now the default upper bound lies.
     */
    private static final int DEFAULT_END_YEARS = 30;

    public interface ResultHandler {
        /**
         * @param time the picked moment as text
         * @param ts   the same moment in epoch milliseconds; whole days start at 00:00
         */
        void handle(String time, long ts);
    }

    private final Context context;
    private final ResultHandler handler;
    private final long startTime;
    private final long endTime;
    private boolean showTime;

    /**
     * A picker from 2000-01-01 to getDefaultEndTime().
     */
    public CustomDatePicker(Context context, ResultHandler handler) {
        this(context, handler, parse(DEFAULT_START), getDefaultEndTime());
    }

    /**
     * A picker between two moments given as "yyyy-MM-dd HH:mm", e.g. "2015-01-01 00:00". Text that
     * does not parse leaves that bound at its default.
     */
    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this(context, handler, parse(startDate), parse(endDate) > 0 ? parse(endDate) : getDefaultEndTime());
    }

    /**
     * A picker between two moments in epoch milliseconds. A start of 0 or less means the default
     * start; the bounds are swapped when given the wrong way round.
     */
    public CustomDatePicker(Context context, ResultHandler handler, long startTime, long endTime) {
        this.context = context;
        this.handler = handler;
        long start = startTime > 0 ? startTime : parse(DEFAULT_START);
        this.startTime = Math.min(start, endTime);
        this.endTime = Math.max(start, endTime);
    }

    /**
     * The end of the day DEFAULT_END_YEARS years from today.
     */
    public static long getDefaultEndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, DEFAULT_END_YEARS);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Whether hour and minute are picked too. Off by default, when only the day is picked.
     */
    public void showSpecificTime(boolean show) {
        this.showTime = show;
    }

    /**
     * Opens on the moment given as "yyyy-MM-dd HH:mm"; text that does not parse opens on now.
     */
    public void show(String time) {
        show(parse(time), null);
    }

    /**
     * Opens on the moment given in epoch milliseconds; 0 or less opens on now.
     */
    public void show(long time) {
        show(time, null);
    }

    /**
     * As show(long), with a title over the picker.
     */
    public void show(long time, String title) {
        Calendar selected = Calendar.getInstance();
        if (time > 0) selected.setTimeInMillis(time);
        // The picker opens inside the range: too early gives the start, too late the end.
        selected.setTimeInMillis(Math.max(startTime, Math.min(endTime, selected.getTimeInMillis())));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        final DatePicker datePicker = new DatePicker(context);
        // The upper bound is set first, so a lower bound above the default maximum is accepted.
        datePicker.setMaxDate(endTime);
        datePicker.setMinDate(startTime);
        datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        content.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        setTime(timePicker, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE));
        timePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        content.addView(timePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Date and time together may be taller than the screen.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);

        final boolean withTime = showTime;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(scrollView)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPicked(datePicker, timePicker, withTime);
                    }
                });
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        builder.show();
    }

    private void onPicked(DatePicker datePicker, TimePicker timePicker, boolean withTime) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        long ts;
        if (withTime) {
            picked.set(Calendar.HOUR_OF_DAY, getHour(timePicker));
            picked.set(Calendar.MINUTE, getMinute(timePicker));
            // The time picker itself knows no bounds, so the moment is kept within the range.
            ts = Math.max(startTime, Math.min(endTime, picked.getTimeInMillis()));
        } else {
            // The date picker already keeps the day within the range.
            ts = picked.getTimeInMillis();
        }
        String text = new SimpleDateFormat(withTime ? FORMAT_DATE_TIME : FORMAT_DATE, Locale.CHINA).format(ts);
        if (handler != null) handler.handle(text, ts);
    }

    @SuppressWarnings("deprecation")
    private static void setTime(TimePicker picker, int hour, int minute) {
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
    }

    @SuppressWarnings("deprecation")
    private static int getHour(TimePicker picker) {
        return picker.getCurrentHour();
    }

    @SuppressWarnings("deprecation")
    private static int getMinute(TimePicker picker) {
        return picker.getCurrentMinute();
    }

    /**
     * "yyyy-MM-dd HH:mm" to epoch milliseconds, or 0 when the text is empty or does not parse.
     */
    private static long parse(String time) {
        if (TextUtils.isEmpty(time)) return 0;
        try {
            return new SimpleDateFormat(FORMAT_DATE_TIME, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
