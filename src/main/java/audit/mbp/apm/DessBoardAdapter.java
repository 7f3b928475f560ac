/*
 * Renders each dashboard row as the document name, a colored status taken from the row's message,
 * and the document id. A freshly inflated row gets a RegardingTypeHolder stored as its tag, and a
 * recycled row reuses it, so findViewById runs once per row view. The context must be an Activity
 * because getView casts it to obtain a LayoutInflater.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.dashboardgrid.DashBordArrayList;

import java.util.ArrayList;

public class DessBoardAdapter extends ArrayAdapter<DashBordArrayList> {
 /**
  * The empty initial list is replaced by the constructor argument, which getView indexes.
  */
 ArrayList<DashBordArrayList> arrayListAll = new ArrayList<DashBordArrayList>();
 Context context;
 int resource;
 
	public DessBoardAdapter(Context context, int resource, ArrayList<DashBordArrayList> arrayListAll) {
		super(context, resource, arrayListAll);
		this.context = context;
		this.resource = resource;
		this.arrayListAll = arrayListAll;
		// Debug output only.
		System.out.println("test1");
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
    View row = convertView;
	RegardingTypeHolder holder = null;
		

		// Inflates a new row only when none is recycled; attachToRoot is false, so the parent's
		// layout params apply without adding the row yet.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			
			        
			row = inflater.inflate(resource, parent, false);
			holder = new RegardingTypeHolder();

			
			holder.textName = (TextView) row.findViewById(R.id.menuName);
			holder.textMID = (TextView) row.findViewById(R.id.field);
			holder.textone = (TextView) row.findViewById(R.id.labeltextone);
			holder.texttwo = (TextView) row.findViewById(R.id.labeltexttwo);
			holder.textthree = (TextView) row.findViewById(R.id.labeltextthree);
			holder.docID = (TextView) row.findViewById(R.id.docID);
			row.setTag(holder);
		}
		else {
			holder = (RegardingTypeHolder) row.getTag();
		}


		// Row data comes from arrayListAll at the same position the list asks for.
		DashBordArrayList document = arrayListAll.get(position);
        
		holder.textName.setText(document.getDocumentName());
		// long messages are shown as errors, short ones as status
		if(document.getMassage()!=null){
			// Over 15 characters shows red, so "Error(s) in form" (16) is red. 0 to 15 shows blue,
			// and no message shows green "Updated".
			if(document.getMassage().length()>15){
		      holder.texttwo.setText(document.getMassage());
		      holder.texttwo.setTextColor(Color.RED);
		      holder.texttwo.setTypeface(null, Typeface.BOLD);
			}else{
			  holder.texttwo.setText(document.getMassage());
			  holder.texttwo.setTextColor(Color.BLUE);
			  holder.texttwo.setTypeface(null, Typeface.BOLD);
			}
		}else{
			// A null message is shown as green "Updated".
			holder.texttwo.setText("Updated");
			holder.texttwo.setTextColor(Color.GREEN);
			holder.texttwo.setTypeface(null, Typeface.BOLD);
		}
		
		holder.docID.setText(document.getDocumentID());
		
		return row;
	}


	/**
	 * Caches the row's views so recycled rows skip repeated lookups.
	 */
	static class RegardingTypeHolder {
		TextView textName,textMID,textone,texttwo,textthree,docID;
	}
}
