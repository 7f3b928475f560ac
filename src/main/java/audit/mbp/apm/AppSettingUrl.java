/*
 * Holds the server root URL that the activities put in front of their service paths.
 */
package audit.mbp.apm;

public class AppSettingUrl {
	public final static String BASE_URL = "https://www.app.example/";

}
