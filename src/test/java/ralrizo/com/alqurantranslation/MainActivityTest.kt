/*
 * Robolectric tests of the main screen on a 3000dp-tall configuration, so that the rows checked
 * here are laid out and have view holders. Expected texts come from the same raw verses resource
 * the activity parses. They cover verse display, ads placed ahead of the verses through the loader
 * stub, a bookmark that outlives the activity, sharing through a chooser and the Session's
 * defaults.
 */
package ralrizo.com.alqurantranslation

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.startapp.sdk.ads.nativead.NativeAdDetails
import com.startapp.sdk.ads.nativead.NativeAdLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ralrizo.com.alqurantranslation.Entities.Models.Quran
import ralrizo.com.alqurantranslation.Supports.Data.Session
import ralrizo.com.quran.tamil.translation.R.id

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class MainActivityTest {

    /**
     * Idles after setup so posted work and layout finish before any row is read.
     */
    private fun open(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The RecyclerView is the content view's only child, as MainActivity sets it; the !! fails the
     * test when that position has no laid-out row.
     */
    private fun row(activity: MainActivity, position: Int): View =
        (activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView)
            .findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Splits like MainActivity's parser, so index 4 is a verse's text and index 5 its translation.
     */
    private fun verse(activity: MainActivity, row: Int) =
        activity.resources.openRawResource(R.raw.verses).bufferedReader().readLines()[row].split("\t")

    private fun text(row: View, id: Int) = row.requireViewById<TextView>(id).text.toString()

    /**
     * Gives the drawable resource id the bookmark ImageView's image was created from.
     */
    private fun icon(row: View) = shadowOf(row.requireViewById<ImageView>(id.img_bookmark).drawable).createdFromResId

    @Test
    fun versesShowTextNumberAndTranslation() {
        val activity = open()
        assertEquals(verse(activity, 2)[4], text(row(activity, 2), id.text_original))
        assertEquals("-٣-", text(row(activity, 2), id.text_verse_id))
        assertEquals("[All] praise is [due] to Allah, Lord of the worlds", text(row(activity, 1), id.text_translate))
        // The Kotlin literal holds backslash-quote pairs; the row must show plain quotes, and
        // verse 180 as -١٨٠- in Arabic-Indic digits.
        activity.adapter.setData(listOf(Quran(1, 1, 2, 180, "a", "say \\\"yes\\\"")))
        idle()
        assertEquals("-١٨٠-", text(row(activity, 0), id.text_verse_id))
        assertEquals("say \"yes\"", text(row(activity, 0), id.text_translate))
    }

    @Test
    fun servedAdsStandBeforeVersesAndOpenTheirLink() {
        val image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // These two ads must be placed before open() and are cleared right after it, so later
        // tests load none.
        NativeAdLoader.placed += NativeAdDetails("Game", "Play it", image, true, "https://ads.example/game")
        NativeAdLoader.placed += NativeAdDetails("Shop", "Buy it", image, false, "https://ads.example/shop")
        val activity = try { open() } finally { NativeAdLoader.placed.clear() }
        val ad = row(activity, 0)
        // The ad whose isApp is true is expected to get an Install button, the other one Open.
        assertEquals(listOf("Game", "Play it", "Install"), listOf(R.id.title, R.id.description, R.id.button).map { text(ad, it) })
        assertEquals(image, (ad.requireViewById<ImageView>(R.id.icon).drawable as android.graphics.drawable.BitmapDrawable).bitmap)
        assertEquals("Open", text(row(activity, 1), R.id.button))
        // With two ads ahead, the first verse sits at adapter position 2.
        assertEquals("-١-", text(row(activity, 2), id.text_verse_id))
        // The click must reach the ad's link, so the adapter has to register the button with the
        // ad.
        ad.requireViewById<View>(R.id.button).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://ads.example/game", opened.dataString)
    }

    @Test
    fun bookmarkMovesTheRedIconAndIsKept() {
        val activity = open()
        // Before any bookmark the first row shows the unchecked icon.
        assertEquals(R.drawable.ic_bookmark_uncek_red, icon(row(activity, 0)))
        row(activity, 2).requireViewById<View>(id.img_bookmark).performClick()
        idle()
        // The same rows are checked in this activity and in a newly opened one, so the bookmark
        // must be stored through Session, not only on screen.
        for (shown in listOf(activity, open())) {
            assertEquals(R.drawable.ic_bookmark_uncek_red, icon(row(shown, 0)))
            assertEquals(R.drawable.ic_bookmark_red, icon(row(shown, 2)))
            assertEquals(R.drawable.ic_bookmark_uncek_red, icon(row(shown, 3)))
        }
    }

    @Test
    fun shareOpensTheChooserWithTheVerse() {
        val activity = open()
        // Row 4's share button must start a chooser wrapping a plain-text send of that verse's
        // text and translation on two lines.
        row(activity, 4).requireViewById<View>(id.btn_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        val verse = verse(activity, 4)
        assertEquals("${verse[4]}\n${verse[5]}", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun sessionFallsBackAndClears() {
        // Only built, not set up, so onCreate and its parsing do not run.
        val session = Session(Robolectric.buildActivity(MainActivity::class.java).get())
        assertEquals(listOf(0, 0), session.getBookmark())
        assertEquals(1, session.isFirstOpened())
        session.setOpened()
        session.setBookmark(2, 5)
        assertEquals(0, session.isFirstOpened())
        assertEquals(listOf(2, 5), session.getBookmark())
        // Removing the bookmark must reset it to [0, 0] while the opened flag stays 0.
        session.removeBookmark()
        assertEquals(listOf(0, 0), session.getBookmark())
        assertEquals(0, session.isFirstOpened())
    }
}
