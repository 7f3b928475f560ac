/*
 * Shows the result report kept in the local database as a scrolling list. The strings from
 * getResultReport are wrapped in an ArrayAdapter that lays out each one with the spinner_view item
 * layout, and the activity also inflates its own options menu.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.database.DatabaseClass;

import java.util.ArrayList;

public class SaveResult extends Activity {
	DatabaseClass sqlite;
	ListView listView;
	ArrayList<String>result;
	ArrayAdapter<String> resultArrayAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_result);
		
		sqlite=new DatabaseClass(this);
		result=new ArrayList<String>();
		result=sqlite.getResultReport();
		// Each report string becomes one list row, in the order the database helper returned them.
		resultArrayAdapter=new ArrayAdapter<String>(this, R.layout.spinner_view, result);
		listView=(ListView)findViewById(R.id.result);
		listView.setAdapter(resultArrayAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.save_result, menu);
		return true;
	}

}
