/*
 * Receives a verse's text and translation when the user shares it.
 */
package ralrizo.com.alqurantranslation.Modules.Database;

public interface ShareListener {
    void onShareClick(String ayahText, String translation);
}
