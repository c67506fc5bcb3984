/*
 * Reads the raw verses resource into the adapter, hands the adapter the loaded native ads and
 * shows it in a RecyclerView that fills the screen. The activity is also the adapter's bookmark
 * and share callback: a bookmark is stored in the Session, and a share sends verse and translation
 * as one text through a chooser.
 */
package ralrizo.com.alqurantranslation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.startapp.sdk.ads.nativead.NativeAdLoader
import ralrizo.com.alqurantranslation.Entities.Models.Quran
import ralrizo.com.alqurantranslation.Modules.Database.BookmarkListener
import ralrizo.com.alqurantranslation.Modules.Database.ShareListener
import ralrizo.com.alqurantranslation.Supports.Data.Session
import ralrizo.com.alqurantranslation.Supports.Utils.AdapterNativeAds

/**
 * Shows the verses of the data file, with the native ads before them.
 */
class MainActivity : Activity(), BookmarkListener, ShareListener {

    lateinit var session: Session
    lateinit var adapter: AdapterNativeAds

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        session = Session(this)
        adapter = AdapterNativeAds(this, this, this, session)
        // One row a verse, tab-separated in the order of Quran's constructor.
        adapter.setData(resources.openRawResource(R.raw.verses).bufferedReader().readLines().map {
            val c = it.split("\t")
            // Fields 0 to 3 must parse as integers and all six fields must exist; otherwise
            // parsing throws and the activity fails to start.
            Quran(c[0].toInt(), c[1].toInt(), c[2].toInt(), c[3].toInt(), c[4], c[5])
        })
        adapter.setNativeAd(NativeAdLoader.load())
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        setContentView(list)
    }

    override fun onBookmarked(suraId: Int, verseId: Int) {
        session.setBookmark(suraId, verseId)
        // Redraws every row, because the row bookmarked before must lose its red icon as well.
        adapter.notifyDataSetChanged()
    }

    override fun onShareClick(ayahText: String, translation: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$ayahText\n$translation")
        startActivity(Intent.createChooser(send, null))
    }
}
