/*
 * Receives the sura and verse numbers of a verse the user bookmarks.
 */
package ralrizo.com.alqurantranslation.Modules.Database;

public interface BookmarkListener {
    void onBookmarked(int suraId, int verseId);
}
