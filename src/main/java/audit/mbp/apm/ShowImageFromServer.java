/*
 * Shows one image from a remote server. The caller passes a relative path in the PATH extra, which
 * is appended to a fixed base URL, and ImageLoader is asked to put that image into the img view,
 * with the loader drawable id passed alongside.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import audit.mbp.image.ImageLoader;

public class ShowImageFromServer extends Activity {

    ImageView img;
    Intent intent;
    Button load_img;

    ProgressDialog pDialog;

    Bitmap bitmap;
    ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showimagefromserver);

        ImageView image = (ImageView) findViewById(R.id.img);
        int loader = R.drawable.loader;

        intent = getIntent();
        // If PATH is missing, Java string concatenation appends the text null to the base URL.
        String image_url = "http://www.docs-server.example/docs/66/"+intent.getStringExtra("PATH");
        ImageLoader imgLoader = new ImageLoader(getApplicationContext());

        imgLoader.DisplayImage(image_url, loader, image);

    }

}
