package audit.mbp.apm;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.database.DatabaseClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the child item list for the form named by the host intent's "FormName" and "LOCID" extras.
 * The host activity must implement OnURLSelectedListener, or attaching fails.
 */
public class FargmentList extends Fragment  {
	
	private List<String> mDataSourceList = new ArrayList<String>();
	private List<FragmentTransaction> mBackStackList = new ArrayList<FragmentTransaction>();
	OnURLSelectedListener mListener;
	private boolean[] isSelected;
	DatabaseClass sql;
	Intent intent ;
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// DatabaseClass gets the activity as its context, so it is built here, after the activity
		// exists, and not in the constructor.
		sql=new DatabaseClass(getActivity());
		intent = getActivity().getIntent();
			
		
		System.out.println("FormName  "+ intent.getStringExtra("FormName"));
		System.out.println("LOCID  "+ intent.getStringExtra("LOCID"));
		System.out.println("DOCTYPE   "+ intent.getStringExtra("DOCTYPE"));
		
		// The list is replaced wholesale. isSelected is sized from it afterwards in
		// displayListView, so this load must come first.
		mDataSourceList = sql.getchildItemList(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"));
		// This needs getView(), which is only non-null when onCreateView returned a view.
		displayListView();
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A fragment declared in a layout gets no container here, and still needs its view.
		return inflater.inflate(
				R.layout.fragmentlist, container,
				false);
		
	}

	// A bridge to get activity
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// This makes sure that the host activity has implemented the callback
		// interface
		// If not, it throws an exception
		try {
			// The cast fails at attach time if the host does not implement the interface, so a
			// wrong host is caught early.
			mListener = (OnURLSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnURLSelectedListener");
		}
	}

	// This interface passes a selected URL to the host activity
	public interface OnURLSelectedListener {
		void onURLSelected(String url , int pos);
	}

	// This method populates ListView
	private void displayListView() {

		// The first item starts out selected
		isSelected = new boolean[mDataSourceList.size()];
		// Only a non-empty list gets row 0 preselected. An empty list gets a zero-length array and
		// no selection.
		if ( mDataSourceList.size() > 0)
		{
		isSelected[0] = true;
		}

		// Populate Listview
		final OurListAdapter dataAdapter = new OurListAdapter(
				mDataSourceList);
		final ListView listView = (ListView) getView().findViewById(
				R.id.listofURLs);
		listView.setAdapter(dataAdapter);

		// Enable filter for Listview
		listView.setTextFilterEnabled(true);

		// Marks the clicked item as selected and passes it to the listener
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Selections only accumulate. Earlier clicked rows keep their true flag, so they
				// stay gray.
				dataAdapter.notifyDataSetInvalidated();
				isSelected[position] = true;
				dataAdapter.notifyDataSetChanged();
				// This colors the clicked row at once, without waiting for the adapter to redraw
				// it.
				view.setBackgroundColor(Color.GRAY);
				
				
				// This assumes the row's root view is a TextView. The listener gets the row text
				// and its position in mDataSourceList.
				mListener.onURLSelected(((TextView) (view)).getText()
						.toString(), position );

				
			}

		});

	}

	// This class do the ListAdapter job
	private class OurListAdapter extends BaseAdapter {
		/**
		 * Holds the same list object passed in, not a copy, so later changes to that list show up
		 * on the next redraw.
		 */
		List<String> article;

		public OurListAdapter(List<String> mDataSourceList) {
			article = mDataSourceList;
		}

		@Override
		public int getCount() {
			return article.size();

		}

		@Override
		public String getItem(int position) {
			return article.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every item reports id 0, so ids cannot tell rows apart. Use position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Holder h;

			// New rows are inflated once and keep their TextView in a Holder tag. Recycled rows
			// reuse the Holder.
			if (convertView == null) {

				h = new Holder();
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.listcontent_article, null);
				h.txt_article = (TextView) convertView
						.findViewById(R.id.txt_article);

				convertView.setTag(h);
			} else {
				h = (Holder) convertView.getTag();
			}
			h.txt_article.setText(getItem(position));

			// If selected -> Grey. If not selected -> Transparent
			if (isSelected[position]) {
				convertView.setBackgroundColor(Color.GRAY);

			} else
				convertView.setBackgroundColor(Color.TRANSPARENT);

			return convertView;
		}

		class Holder {
			TextView txt_article;
		}

	}
	
	

}
