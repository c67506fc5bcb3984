/*
 * Robolectric tests of screen-state broadcasts reaching a listener and a registered ad session's
 * WebView, of the time source going from the device clock to NTP and then to a GPS fix, and of
 * visibility polling. Time moves by idling the main looper or advancing the shadow clock, except
 * the NTP wait, which sleeps for real.
 */
package com.startapp

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.startapp.networkTest.NetworkTest
import com.startapp.networkTest.enums.TimeSources
import com.startapp.sdk.adsbase.j.c
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import kotlin.math.abs
import com.iab.omid.library.startapp.adsession.b as AdSession
import com.iab.omid.library.startapp.b.a as AdSessions
import com.iab.omid.library.startapp.b.b as ScreenState
import com.startapp.networkTest.e.b as TimeSource
import com.startapp.networkTest.threads.a as Threads

@RunWith(RobolectricTestRunner::class)
class AdSdkTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Runs main-looper tasks due within ms of simulated time; with 0, only those already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun screenStateReachesSessionsUntilStopped() {
        val webView = WebView(activity)
        AdSessions.a().a(AdSession(webView))
        val told = mutableListOf<Boolean>()
        val screen = ScreenState.a()
        screen.a(activity)
        screen.a(ScreenState.a { told += it })
        screen.b()
        assertEquals("omidBridge.setState('foregrounded')", shadowOf(webView).lastEvaluatedJavascript)
        // Four broadcasts but three expected values: SCREEN_ON followed by USER_PRESENT must yield
        // a single true.
        for (action in listOf(Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT, Intent.ACTION_SCREEN_OFF)) {
            activity.sendBroadcast(Intent(action))
            // Broadcasts are delivered through the main looper, so each is idled before the next
            // send to keep their order.
            idle()
        }
        assertEquals(listOf(false, true, false), told)
        assertEquals(false, screen.d())
        assertEquals("omidBridge.setState('backgrounded')", shadowOf(webView).lastEvaluatedJavascript)
        // After c(), a further SCREEN_ON must change neither the listener's list nor the WebView's
        // last script.
        screen.c()
        activity.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        idle()
        assertEquals(listOf(false, true, false), told)
        assertEquals("omidBridge.setState('backgrounded')", shadowOf(webView).lastEvaluatedJavascript)
        // The registry is process-wide, so this session is removed before other tests run.
        AdSessions.a().b().clear()
    }

    @Test
    fun timeComesFromDeviceThenNtpThenANewerGpsFix() {
        val gate = CountDownLatch(1)
        // Occupies the single worker thread until the latch opens; work queued on it meanwhile
        // waits, so the first reading can be checked before any sync.
        Threads.a().b().execute { gate.await() }
        var time = TimeSource.a()
        assertEquals(TimeSources.Device, time.TimeSource)
        assertEquals(false, time.IsSynced)
        assertTrue(abs(time.TimestampMillis - System.currentTimeMillis()) < 1000)
        gate.countDown()
        // Up to 100 rounds with 100 ms real sleeps, about ten seconds at most, idling the main
        // looper each round until the reading's source is NTP.
        for (i in 1..100) {
            idle()
            time = TimeSource.a()
            if (time.TimeSource == TimeSources.NTP) break
            Thread.sleep(100)
        }
        assertEquals(TimeSources.NTP, time.TimeSource)
        assertTrue(time.IsSynced)
        assertTrue(abs(time.TimestampMillis - System.currentTimeMillis()) < 1000)
        assertTrue(abs(TimeSource.b() - time.TimestampMillis) < 1000)

        val zone = TimeZone.getDefault()
        // Kolkata is UTC+5:30 all year, so the expected offset and local parts are fixed; the
        // finally block restores the zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            NetworkTest.b().a(Location("gps").apply { this.time = 1_000_000_000_123L })
            // Three seconds of shadow clock pass after the fix, so the expected reading is
            // 1_000_000_000_123 + 3000 = 1_000_000_003_123 and MillisSinceLastSync is 3000.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
            time = TimeSource.a()
            assertEquals(TimeSources.GPS, time.TimeSource)
            assertEquals(1_000_000_003_123L, time.TimestampMillis)
            assertEquals(1_000_000_003_123L, TimeSource.b())
            assertEquals(3000L, time.MillisSinceLastSync)
            // 1_000_000_003_123 ms is 2001-09-09 01:46:43.123 UTC; plus 5:30 gives 07:16:43.123
            // local, and the offset is also expected as 5.5 hours.
            assertEquals("2001-09-09 07:16:43.123 +0530", time.TimestampTableau)
            assertEquals("2001-09-09 07:16:43.123", time.TimestampDateTime)
            assertEquals(5.5f, time.TimestampOffset)
            assertEquals(listOf(2001, 9, 9, 7, 16, 43, 123),
                with(time) { listOf(year, month, day, hour, minute, second, millisecond) })
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun visibilityIsPolledUntilTheCallbackOrAStop() {
        val view = View(activity)
        val width = activity.window.decorView.width
        // Twice the window's width and 100 px high, so about half the view is on screen: enough
        // for 50 %, not for 51 %.
        activity.setContentView(view, FrameLayout.LayoutParams(width * 2, 100))
        idle()
        val seen = mutableListOf<Boolean>()
        // The test expects the callback's return value to decide whether polling goes on: this
        // poller returns true until three values are seen, the 51 % one returns false at once.
        c(view, 50) { seen += it; seen.size < 3 }
        c(view, 51) { seen += it; false }
        idle(100)
        assertEquals(listOf(true, false), seen)
        idle(1000)
        assertEquals(listOf(true, false, true), seen)
        seen.clear()
        view.visibility = View.INVISIBLE
        val poller = c(view, 0) { seen += it; true }
        idle(250)
        // Two false reports are expected in the first 250 ms and none after a(), though the
        // callback keeps returning true.
        poller.a()
        idle(1000)
        assertEquals(listOf(false, false), seen)
    }
}
