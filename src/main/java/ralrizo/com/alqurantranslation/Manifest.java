/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time constant.
 */
package ralrizo.com.alqurantranslation;

public final class Manifest {
  public static final class permission {
    /** The android:name for "ralrizo.com.quran.tamil.translation.permission.C2D_MESSAGE" */
    public static final String C2D_MESSAGE = "ralrizo.com.quran.tamil.translation.permission.C2D_MESSAGE";
  }
}
