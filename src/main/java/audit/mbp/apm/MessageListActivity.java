/*
 * Lists the push messages returned by DatabaseClass.getPushMessage through MessageAdapter. When a
 * row is tapped, it shows that row's item_text in a "Message Details" dialog. The list is read
 * once in onCreate, so messages stored later appear only when the activity is created again.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.database.DatabaseClass;

import java.util.ArrayList;

/**
 * Fetch the stored push messages and show them to the user
 */
public class MessageListActivity extends Activity {

	ListView listView;
	MessageAdapter menuAdapterHome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagelist);
		DatabaseClass sqlite = new DatabaseClass(getApplicationContext());
		ArrayList<RowItem> ar = sqlite.getPushMessage();

		menuAdapterHome = new MessageAdapter(MessageListActivity.this,
				R.layout.message_listitem, ar);
		listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(menuAdapterHome);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int i, long id) {
				TextView NameTextView = (TextView) v
						.findViewById(R.id.item_text);

				// The dialog shows the text read back from the tapped row's view, which
				// MessageAdapter filled from getMenuName.
				String testMenuData = NameTextView.getText().toString();

				final AlertDialog alertDialog = new AlertDialog.Builder(
						MessageListActivity.this).create();

				alertDialog.setTitle("Message Details");

				alertDialog.setMessage(testMenuData);
				// The OK handler does nothing itself; pressing an AlertDialog button dismisses the
				// dialog.
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

				alertDialog.show();
			}
		});

	}

}
