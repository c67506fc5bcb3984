package com.iab.omid.library.startapp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times in the default time zone.
 */
public final class TimeFormat {
    /** "yyyy-MM-dd HH:mm:ss.SSS" then the offset as +hhmm or -hhmm (the Tableau form). */
    public static String a(long ms) {
        // The zone is the default at call time: in Asia/Kolkata, 1_000_000_003_123 gives
        // "2001-09-09 07:16:43.123 +0530".
        return format("yyyy-MM-dd HH:mm:ss.SSS Z", ms);
    }

    public static String b(long ms) {
        return format("yyyy-MM-dd HH:mm:ss.SSS", ms);
    }

    public static com.startapp.sdk.a.b c(long ms) {
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(ms);
        // Calendar counts months from 0, hence the +1 to give 1-12.
        return new com.startapp.sdk.a.b(t.get(Calendar.YEAR), t.get(Calendar.MONTH) + 1, t.get(Calendar.DAY_OF_MONTH),
                t.get(Calendar.HOUR_OF_DAY), t.get(Calendar.MINUTE), t.get(Calendar.SECOND), t.get(Calendar.MILLISECOND));
    }

    /**
     * A new formatter per call, since SimpleDateFormat is not thread-safe; Locale.US keeps the
     * digits ASCII whatever the device locale.
     */
    private static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(ms));
    }
}
