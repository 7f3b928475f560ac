package audit.mbp.apm;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.File;

/**
 * Shows the offline page that MakeOfflinePDF.createPDF has just written.
 */
public class DraftActivityUrl extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		// The same relative path MakeOfflinePDF writes to.
		webView.loadUrl(Uri.fromFile(new File("sdcard/MyTest.html").getAbsoluteFile()).toString());
	}
}
