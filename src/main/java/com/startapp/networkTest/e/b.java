/*
 * Serves the current wall-clock time from a GPS fix or an NTP result, each kept as a timestamp
 * paired with the SystemClock.elapsedRealtime() at which it was stored, so the time moves forward
 * without relying on the device clock. The static accessors work on the instance returned by
 * NetworkTest.b(). NTP requests run in the inner AsyncTask. They start at construction, when no
 * synced source exists, or when the last sync is over eight hours old, and e() limits how often
 * they repeat.
 */
package com.startapp.networkTest.e;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;

import com.iab.omid.library.startapp.TimeFormat;
import com.startapp.networkTest.NetworkTest;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;

import java.util.TimeZone;

/**
 * Picks the best wall-clock time from a GPS fix (i at elapsed h), an NTP sync (g at elapsed f) or
 * the device clock. The -1 starting values mark "never set". requestRunning is true while an NTP
 * request runs, and e is when the last one failed.
 */
public class b {
   private com.startapp.networkTest.e.a j;
   private boolean requestRunning;
   private boolean c;
   private boolean d;
   private long f;
   private long g;
   private long h;
   private long i;
   private long e;

   public b() {
      this.requestRunning = false;
      this.c = false;
      this.d = false;
      this.f = -1L;
      this.g = -1L;
      this.h = -1L;
      this.i = -1L;
      this.j = new com.startapp.networkTest.e.a();
      // The first NTP request starts at once, but only when NetworkTest.d().w() returns true.
      if (NetworkTest.d().w()) {
         this.d();
      }

   }

   private void d() {
      // Before Honeycomb execute() is used; from Honeycomb on the task runs on the executor from
      // threads.a.a().b().
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
         (new b.a()).execute(new Void[0]);
      } else {
         (new b.a()).executeOnExecutor(com.startapp.networkTest.threads.a.a().b(), new Void[0]);
      }

   }

   private void e() {
      // No request starts while one is running or within 30000 ms of the last failure; e starts at
      // 0, so the first check passes once the device has been up 30 s.
      if (NetworkTest.d().w() && !this.requestRunning && SystemClock.elapsedRealtime() - this.e > 30000L) {
         this.d();
      }

   }

   public static TimeInfo a() {
      b source = NetworkTest.b();
      TimeInfo tInfo = new TimeInfo();
      tInfo.IsSynced = source.c || source.d;
      long ts;
      // GPS wins only when its fix was stored after the last NTP sync; f starts at -1, so any fix
      // wins before the first sync. Example: fix time 1,000,000 stored at elapsed 5,000, with
      // elapsed now 8,000, gives ts = 1,003,000.
      if (source.d && source.h > source.f) {
         ts = source.i + (SystemClock.elapsedRealtime() - source.h);
         // Positive drift means the device clock is ahead of the derived time.
         tInfo.DeviceDriftMillis = System.currentTimeMillis() - ts;
         tInfo.MillisSinceLastSync = ts - source.i;
         tInfo.TimeSource = TimeSources.GPS;
         // 28800000 ms is eight hours; an older NTP sync gets a refresh request while GPS still
         // supplies the time.
         if (SystemClock.elapsedRealtime() - source.f > 28800000L) {
            source.e();
         }
      } else if (source.c) {
         if (SystemClock.elapsedRealtime() - source.f > 28800000L) {
            source.e();
         }

         ts = source.g + (SystemClock.elapsedRealtime() - source.f);
         tInfo.DeviceDriftMillis = System.currentTimeMillis() - ts;
         tInfo.MillisSinceLastSync = ts - source.g;
         tInfo.TimeSource = TimeSources.NTP;
      } else {
         source.e();
         ts = System.currentTimeMillis();
         // With the device clock, drift and time since sync keep their defaults and IsSynced is
         // false.
         tInfo.TimeSource = TimeSources.Device;
      }

      tInfo.TimestampTableau = TimeFormat.a(ts);
      tInfo.TimestampDateTime = TimeFormat.b(ts);
      // Zone offset in hours: 19,800,000 ms gives 5.5.
      tInfo.TimestampOffset = (float)TimeZone.getDefault().getOffset(ts) / 1000.0F / 60.0F / 60.0F;
      tInfo.TimestampMillis = ts;
      com.startapp.sdk.a.b p = TimeFormat.c(ts);
      tInfo.year = p.a;
      tInfo.month = p.b;
      tInfo.day = p.c;
      tInfo.hour = p.d;
      tInfo.minute = p.e;
      tInfo.second = p.f;
      tInfo.millisecond = p.g;
      return tInfo;
   }

   /**
    * Uses the same source choice and eight-hour refresh as a(), but returns only the millisecond
    * timestamp.
    */
   public static long b() {
      b source = NetworkTest.b();
      long time;
      if (source.d && source.h > source.f) {
         if (SystemClock.elapsedRealtime() - source.f > 28800000L) {
            source.e();
         }

         time = source.i + (SystemClock.elapsedRealtime() - source.h);
      } else if (source.c) {
         if (SystemClock.elapsedRealtime() - source.f > 28800000L) {
            source.e();
         }

         time = source.g + (SystemClock.elapsedRealtime() - source.f);
      } else {
         source.e();
         time = System.currentTimeMillis();
      }

      return time;
   }

   /**
    * The fix's own time is paired with the elapsed time of this call, not with when the fix was
    * taken.
    */
   public final void a(Location location) {
      this.i = location.getTime();
      this.h = SystemClock.elapsedRealtime();
      this.d = true;
   }

   final class a extends AsyncTask {
      private b a;

      a() {
         this.a = b.this;
      }

      @Override
      protected final Object doInBackground(Object[] params) {
         return this.a();
      }

      @Override
      protected final void onPreExecute() {
         // Set before doInBackground starts and cleared in onPostExecute, so e() starts no
         // overlapping request.
         this.a.requestRunning = true;
      }

      @Override
      protected final void onPostExecute(Object result) {
         this.a.requestRunning = false;
      }

      private Void a() {
         try {
            if (this.a.j.a("0.de.pool.ntp.org")) {
               long time = this.a.j.a();
               // only accept timestamps inside a plausible range
               if (time > 1458564533202L && time < 3468524400000L) {
                  // f and g are written as a pair for the math in a() and b(); once c is true it
                  // is never cleared.
                  this.a.f = SystemClock.elapsedRealtime();
                  this.a.g = time;
                  this.a.c = true;
               }
            } else {
               // Only a false return records a failure time; an out-of-range time or an exception
               // leaves e unchanged, so the 30 s wait does not follow them.
               this.a.e = SystemClock.elapsedRealtime();
            }
         } catch (Exception ignored) {
         }

         return null;
      }
   }
}
