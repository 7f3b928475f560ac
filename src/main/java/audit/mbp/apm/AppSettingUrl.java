package audit.mbp.apm;

public class AppSettingUrl {
	public final static String BASE_URL = "http://www.app.example/";

}
