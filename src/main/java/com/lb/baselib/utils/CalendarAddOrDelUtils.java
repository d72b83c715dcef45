/*
 * Writes an event and a reminder through the system CalendarContract provider. addCalendarEvent
 * gets a calendar id from getOrCreateCalendar, inserts the event row, then inserts a reminder row
 * pointing at the new event id, and reports the outcome to the user as well as returning it. A
 * missing calendar permission surfaces as a SecurityException from the query or an insert, and is
 * logged and counted as failure.
 */
package com.lb.baselib.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * 通过系统日历 Provider 添加日程（需要日历读写权限）。
 */
public class CalendarAddOrDelUtils {
    /**
     * Used as name, display name, owner and account name of the local calendar, and repeated in
     * the sync-adapter URI, which needs the same account.
     */
    private static final String ACCOUNT_NAME = "tinyzk";
    /**
     * One hour in milliseconds, 3,600,000, added to the start to give DTEND.
     */
    private static final long EVENT_DURATION = 60 * 60 * 1000L;

    /**
     * Adds a one-hour event at startMillis with an alert previousDays days before it, in the first
     * calendar on the device (a local one is created when there is none).
     *
     * @return whether the event was written
     */
    public static boolean addCalendarEvent(Context context, String title, String description, String location,
                                           long startMillis, int previousDays) {
        boolean ok = false;
        try {
            ContentResolver cr = context.getContentResolver();
            long calendarId = getOrCreateCalendar(cr);
            // -1 means no calendar could be found or created; nothing is inserted and the method
            // reports failure.
            if (calendarId >= 0) {
                ContentValues event = new ContentValues();
                event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                event.put(CalendarContract.Events.TITLE, title);
                event.put(CalendarContract.Events.DESCRIPTION, description);
                event.put(CalendarContract.Events.EVENT_LOCATION, location);
                event.put(CalendarContract.Events.DTSTART, startMillis);
                event.put(CalendarContract.Events.DTEND, startMillis + EVENT_DURATION);
                event.put(CalendarContract.Events.HAS_ALARM, 1);
                // The provider requires a time zone for events that are not all-day.
                event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                Uri eventUri = cr.insert(CalendarContract.Events.CONTENT_URI, event);
                if (eventUri != null) {
                    ContentValues reminder = new ContentValues();
                    // The new event's id is the last path segment of the returned URI.
                    reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
                    // Minutes before the start: previousDays 2 gives 2 * 24 * 60 = 2880.
                    reminder.put(CalendarContract.Reminders.MINUTES, previousDays * 24 * 60);
                    reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                    // Success means the reminder row was written; an event whose reminder insert
                    // fails still exists but counts as failure.
                    ok = cr.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
                }
            }
        } catch (SecurityException e) {
            Lg.e("----日历权限未开启----" + e.getMessage());
        }
        T.show(ok ? "已添加到日历" : "添加日程失败，请检查日历权限");
        return ok;
    }

    /**
     * Id of the first calendar, or of a new local one; -1 when neither works.
     */
    private static long getOrCreateCalendar(ContentResolver cr) {
        // No selection or sort order, so whichever calendar the provider returns first is used,
        // whatever its account.
        Cursor cursor = cr.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) return cursor.getLong(0);
            } finally {
                // Closed in finally, so the cursor is also released when the id is returned from
                // inside the try.
                cursor.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Only a sync adapter may create a calendar.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = cr.insert(uri, values);
        return created == null ? -1 : ContentUris.parseId(created);
    }
}
