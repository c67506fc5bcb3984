package ralrizo.com.alqurantranslation.Supports.Data

import android.content.Context
import android.content.SharedPreferences

/**
 * This is a helper class for getting/saving user bookmark and other preferences
 */

class Session(context: Context) {

    var session : SharedPreferences = context.getSharedPreferences("session", Context.MODE_PRIVATE)
    var editor : SharedPreferences.Editor = session.edit()
    val SURAHID: String = "SURAHID"
    val VERSEID: String = "VERSEID"
    val FIRST_OPENED: String = "FIRST_OPENED2"


    //sets the ids in preference map
    fun setBookmark(surahId: Int, verseId: Int) {
        editor.putInt(SURAHID, surahId)
        editor.putInt(VERSEID, verseId)
        // commit writes synchronously, so a getBookmark right after sees both ids.
        editor.commit()
    }

    /**
     * Returns 1 until setOpened has stored 0.
     */
    fun isFirstOpened() : Int{
        return session.getInt(FIRST_OPENED, 1)
    }

    fun setOpened(){
        editor.putInt(FIRST_OPENED, 0)
        editor.commit()
    }

    /**
     * Returns [surah, verse], falling back to 0 (none) for each id that was never saved.
     */
    fun getBookmark(): List<Int> {
        val bookmark :  ArrayList<Int> = ArrayList()
        bookmark.add(session.getInt(SURAHID, 0))
        bookmark.add(session.getInt(VERSEID, 0))

        return bookmark
    }

    //clear the bookmark ids; FIRST_OPENED is kept
    fun removeBookmark() {
        editor.remove(SURAHID)
        editor.remove(VERSEID)
        editor.commit()
    }


}
