/*
 * Mutable bean; year and month default to 0 and days to null until set.
 */
package com.prinenex.erpmobile.entity.attendance;

import java.util.ArrayList;

/** One month of the month strip: its year, month and day numbers. */
public class DateYearMonthBean {
    private int year;
    private int month;
    private ArrayList<Integer> days;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * Returns the stored list itself, and setDays keeps the caller's list, so changes made on
     * either side show through.
     */
    public ArrayList<Integer> getDays() {
        return days;
    }

    public void setDays(ArrayList<Integer> days) {
        this.days = days;
    }
}
