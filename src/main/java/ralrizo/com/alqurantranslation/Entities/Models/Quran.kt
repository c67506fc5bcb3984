/*
 * Plain mutable holder for one verse's ids, ayah text and translation, with no logic.
 */
package ralrizo.com.alqurantranslation.Entities.Models

class Quran (var idData:Int, var databaseId: Int, var suraId : Int, var verseId : Int, var ayahText : String, var translation : String) {
}
