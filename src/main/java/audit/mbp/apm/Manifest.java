/*
 * Holds custom permission names as static string constants for code to reference.
 */
package audit.mbp.apm;

public final class Manifest {
  public static final class permission {
    public static final String MAPS_RECEIVE="com.example.locations.permission.MAPS_RECEIVE";
    public static final String C2D_MESSAGE="audit.mbp.apm.permission.C2D_MESSAGE";
  }
}
