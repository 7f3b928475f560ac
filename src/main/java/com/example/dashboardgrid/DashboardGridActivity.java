/*
 * Loads records with GetNextRecallingrData and prints how many there are and each one's getMassage
 * text. It then builds a table of five rows, each with two TextViews on the header background
 * reading "Yash". The table sits inside a vertical, centred LinearLayout, which is wrapped in a
 * ScrollView and set as the content view. What the table shows does not depend on the loaded
 * records.
 */
package com.example.dashboardgrid;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import audit.mbp.apm.R;

import com.example.database.DatabaseClass;

import java.util.ArrayList;

public class DashboardGridActivity extends Activity {
	ArrayList<DashBordArrayList> dashboardGrids;

	DatabaseClass sql;

	LinearLayout ll;
	ScrollView sv;
	HorizontalScrollView hr;

	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dashboardGrids = new ArrayList<DashBordArrayList>();
		sql = new DatabaseClass(this);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);
		// This replaces the empty list created above with the list the database returns.
		dashboardGrids = sql.GetNextRecallingrData();
		System.out.println("SIZE  " + dashboardGrids.size());
		for (int i = 0; i < dashboardGrids.size(); i++) {

			System.out.println(" ARRAY SIZE "
					+ dashboardGrids.get(i).getMassage());

		}
		sv = new ScrollView(this);
		hr = new HorizontalScrollView(this);
		LayoutParams linearParams = new ActionBar.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		hr.setLayoutParams(linearParams);
		ll = new LinearLayout(this);
		ll.setGravity(Gravity.CENTER);
		ll.setOrientation(LinearLayout.VERTICAL);

		TableLayout tableLayout = new TableLayout(this);
		tableLayout.setGravity(Gravity.CENTER);

		for (int i = 0; i < 5; i++) {

			TableRow tableRow = new TableRow(this);
			TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(
					LayoutParams.MATCH_PARENT);
			tableRowParams.gravity = Gravity.CENTER;
			tableRow.setLayoutParams(tableRowParams);

			for (int j = 0; j < 2; j++) {
				TextView vi = (TextView) createNewTextView("Yash");
				tableRow.addView(vi, j);
			}

		
			// Each row's id equals its index, so the rows get ids 0 to 4.
			tableRow.setId(i);
			tableLayout.addView(tableRow, i);
		
		}

	
		ll.addView(tableLayout);
		sv.addView(ll);
		setContentView(sv);
	}

	private View createNewTextView(String text) {

		TextView textView = new TextView(this);
		textView.setBackgroundResource(R.drawable.header);
		textView.setText(text);
		// The text fills the cell vertically and is centred horizontally.
		textView.setGravity(Gravity.FILL_VERTICAL
				| Gravity.CENTER_HORIZONTAL);

		return textView;
	}

}
