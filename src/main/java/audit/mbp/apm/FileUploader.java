/*
 * Shows one image in an activity. A file path passed in the launching intent is decoded and shown
 * directly; without one, the intent's URL and the image view are handed to ImageLoader.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;

import audit.mbp.image.ImageLoader;

public class FileUploader extends Activity {
	
	ImageView imageView;
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_uploader);
        imageView=(ImageView)findViewById(R.id.fileUploader);
     
        try
		{
        	Bundle bundle=getIntent().getExtras();
        	// A "PATH" extra takes priority over "url". When it is present, the file is decoded
        	// here in onCreate and the "url" extra is never read.
        	if(bundle.getString("PATH")!=null)
        	{
        		Bitmap myBitmap = BitmapFactory.decodeFile(bundle.getString("PATH"));
        		 imageView.setImageBitmap(myBitmap);
        	}
        	else{
            	

    			ImageLoader il;
    			 il = new ImageLoader(getApplicationContext()); 
    			// Without a path, the "url" extra and the view go to ImageLoader, which decides
    			// how and when the image appears.
    			il.DisplayImageFileUpload(bundle.getString("url"), imageView);
          	
        	}
		}
		
        catch (Exception e) {
		
    }

    }

    

    /**
     * Adds the items from the file_uploader menu; returning true lets that menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.file_uploader, menu);
        return true;
    }
    
}
