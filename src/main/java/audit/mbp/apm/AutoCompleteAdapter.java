/*
 * Backs a search box with suggestions: the Filter runs DatabaseClass.getSearchData in
 * performFiltering, off the UI thread, and publishResults replaces the adapter's rows on the UI
 * thread.
 */
package audit.mbp.apm;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.example.database.DatabaseClass;

import java.util.ArrayList;

/**
 * Suggestions for the dashboard search box: the saved search rows ("x|FormName|DocID") that
 * contain the typed text.
 */
public class AutoCompleteAdapter extends ArrayAdapter<String> {

	DatabaseClass sqlite;

	public AutoCompleteAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		sqlite = new DatabaseClass(context);
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				// A null constraint leaves values null, so publishResults only clears the list.
				if (constraint != null) {
					ArrayList<String> rows = sqlite.getSearchData(constraint.toString());
					results.values = rows;
					results.count = rows.size();
				}
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Clearing first means no stale rows remain when a new search finds nothing.
				clear();
				if (results.values != null) {
					addAll((ArrayList<String>) results.values);
				}
			}
		};
	}
}
