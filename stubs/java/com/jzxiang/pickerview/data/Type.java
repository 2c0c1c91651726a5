/*
 * Stand-in for TimePickerDialog's Type: which fields of the date the picker lets the user set.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year, month and day; the time of day is kept from the starting value. */
    YEAR_MONTH_DAY,
    /** Hour and minute; the date is kept from the starting value. */
    HOURS_MINS
}
