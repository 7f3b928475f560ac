package audit.mbp.apm;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
		// The same file MakeOfflinePDF writes to.
		webView.loadUrl(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "MyTest.html")).toString());
	}
}
