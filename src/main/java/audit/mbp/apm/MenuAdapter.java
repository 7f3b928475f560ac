/*
 * Turns each RowItem in the given list into a row showing its menu name and MID in a font loaded
 * from the app's assets, plus an image. getView reuses recycled rows through a RegardingTypeHolder
 * kept in the row's tag and works out a drawable name from the item's image name. It then asks
 * DatabaseClass for the image name stored for the menu label and hands a remote image path to
 * ImageLoader. The constructor's context must be an Activity, because getView casts it to one to
 * get a LayoutInflater.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import audit.mbp.image.ImageLoader;

import com.example.database.DatabaseClass;

import java.util.ArrayList;

/**
 * MenuAdapter will show the List of Main menu Items and its assigned images
 */

public class MenuAdapter extends ArrayAdapter<RowItem> {
	Activity activity;// context
	int layoutResourceId;

	ArrayList<RowItem> data = new ArrayList<RowItem>();

	Context context;
	public ImageLoader imageLoader;
	DatabaseClass sqlite;

	public MenuAdapter(Context context, int layoutResourceId,
			ArrayList<RowItem> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		imageLoader = new ImageLoader(context.getApplicationContext());
		sqlite = new DatabaseClass(context);
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RegardingTypeHolder holder = null;
		//Font path
		String fontPath ="33535gillsansmt.ttf";
		//Loading Font Face
		Typeface type = Typeface.createFromAsset(context.getAssets(), fontPath);

		// A null convertView means there is no recycled row. The new row's child views are looked
		// up once and cached in the holder tag, which later calls read back instead of searching
		// again.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new RegardingTypeHolder();
			holder.textName = (TextView) row.findViewById(R.id.item_text);
			holder.textMID = (TextView) row.findViewById(R.id.text_id2);
			holder.imageView = (ImageView) row.findViewById(R.id.list_image1);
			row.setTag(holder);
		} else {
			holder = (RegardingTypeHolder) row.getTag();
		}

		RowItem rowItem = data.get(position);

		String imagename = "";
		// imageName must not be null, since equals is called on it outside the try. The drawable
		// name is the image name without its last extension, lowercased: "Inbox.PNG" gives
		// "@drawable/inbox". A name with no dot, such as "NO" from MbpmHome, makes lastIndexOf
		// return -1 and substring throw, so the catch falls back to "@drawable/master".
		if(rowItem.getImageName().equals("noimage.png")){
			 imagename = "@drawable/" + "master.png".substring(0,"master.png".lastIndexOf('.')).toLowerCase();
		}else{
			try {
				
				System.out.println("iiii not error : " + rowItem.getMenuName());
				 imagename = "@drawable/" + rowItem.getImageName().substring(0,rowItem.getImageName().lastIndexOf('.')).toLowerCase();
			} catch (Exception e) {
				imagename = "@drawable/" + "master.png".substring(0,"master.png".lastIndexOf('.')).toLowerCase();
				System.out.println("iiii error :: " + rowItem.getMenuName());
			}
		}
		
		int imageResource = context.getResources().getIdentifier(imagename, null,context.getPackageName());
		
		System.out.println("iiii"+imageResource+":: "+rowItem.getMenuName());
		holder.textName.setText(rowItem.getMenuName());
		holder.textName.setTypeface(type);
		holder.textMID.setText(rowItem.getMID());
		holder.textMID.setTypeface(type);
		
		System.out.println("menu Name"+rowItem.getMenuName());
		System.out.println("Mid Name"+rowItem.getMID());
		
		// The image shown comes from the name DatabaseClass returns for this row's label, appended
		// to a fixed remote path.
		String imageNametoBeShown=sqlite.getMenuImageName(rowItem.getMenuName());

		if(imageResource != 0){
			
				imageLoader.DisplayImage("https://images.example/images/m" + imageNametoBeShown,holder.imageView);
		
		}else{
			
			imageLoader.DisplayImage("https://images.example/images/m" + imageNametoBeShown,holder.imageView);
		}

		return row;

	}

	static class RegardingTypeHolder {
		TextView textName;
		TextView textMID;
		ImageView imageView;

	}

}
