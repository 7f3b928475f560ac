/*
 * Shows each RowItem of a message list as a row with its menu name and MID text in the asset font,
 * with no image. getView reuses recycled rows through the holder kept in the row's tag.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import audit.mbp.image.ImageLoader;

import com.example.database.DatabaseClass;

import java.util.ArrayList;

/**
 * MessageAdapter will show the notification or Inbox data records to the User
 */
public class MessageAdapter extends ArrayAdapter<RowItem> {
	Activity activity;
	int layoutResourceId;

	ArrayList<RowItem> data = new ArrayList<RowItem>();

	Context context;
	public ImageLoader imageLoader;
	DatabaseClass sqlite;

	public MessageAdapter(Context context, int layoutResourceId,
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
		//Load the Font from Assets
		String fontPath ="33535gillsansmt.ttf";

		// The font is loaded from assets on every getView call, so the asset file must exist or
		// createFromAsset throws.
		Typeface type = Typeface.createFromAsset(context.getAssets(), fontPath);

		// Only a freshly inflated row gets a new holder. A recycled row must come from the same
		// layout so that its tag is a RegardingTypeHolder.
		if (row == null) {
			// context must be an Activity or this cast throws ClassCastException;
			// MessageListActivity passes itself.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new RegardingTypeHolder();
			holder.textName = (TextView) row.findViewById(R.id.item_text);
			holder.textMID = (TextView) row.findViewById(R.id.text_id2);
			row.setTag(holder);
		} else {
			holder = (RegardingTypeHolder) row.getTag();
		}

		RowItem rowItem = data.get(position);
		holder.textName.setText(rowItem.getMenuName());
		holder.textName.setTypeface(type);
		holder.textMID.setText(rowItem.getMID());
		holder.textMID.setTypeface(type);
		System.out.println("menu Name" + rowItem.getMenuName());
		System.out.println("Mid Name" + rowItem.getMID());

		return row;

	}

	static class RegardingTypeHolder {
		TextView textName;
		TextView textMID;
	}

}
