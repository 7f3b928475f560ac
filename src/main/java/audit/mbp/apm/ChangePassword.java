/*
 * Lets the signed-in user change their password. changePassword checks the typed old password
 * against the session copy and the new password against its confirmation before starting
 * HttpChangePassword. That task sends the request off the UI thread, reads the XML reply and
 * updates the session on success. It then shows the server's message and clears all three fields.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.loginInfo.SessionManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ChangePassword extends Activity {
	/**
	 * Source of the cached password, keys and IDs read by both the form check and the request.
	 */
	SessionManager session;
	EditText oldPassword, newPassword, confirmPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		session = new SessionManager(getApplicationContext());
		oldPassword = (EditText) findViewById(R.id.oldPassword);
		newPassword = (EditText) findViewById(R.id.newPassword);
		confirmPassword = (EditText) findViewById(R.id.confer);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.change_password, menu);
		return true;
	}
	/**
	 * Click handler: the request starts only when both checks pass; otherwise a dialog names which
	 * one failed, and nothing is sent.
	 */
	public void changePassword(View v){
		String passWord, npassWord, cpassWord;
		HashMap<String, String> user = session.getUserDetails();
		passWord=oldPassword.getText().toString();
		npassWord=newPassword.getText().toString();
		cpassWord=confirmPassword.getText().toString();
		if(passWord.equals(user.get("password"))){
			if(npassWord.equals(cpassWord)){
				HttpChangePassword changePassword = new HttpChangePassword();
				changePassword.execute();	
			}else{
				ShowMessage("Please Enter Correct Confirm Password");		
			}
		}
		else {
			ShowMessage("Please Enter Correct Old Password");	
		}
	}
	/**
	 * Shows msg in a title-less dialog whose single button only dismisses it; the text goes into
	 * the view with id okButton.
	 */
	public void ShowMessage(String msg) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);

		TextView message = (TextView) dialog.findViewById(R.id.okButton);
		message.setText(msg);
		Button msgButton = (Button) dialog.findViewById(R.id.msgbutton);

		msgButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	public class HttpChangePassword extends AsyncTask<Void, Void, Void>{

		private ProgressDialog dialog;
		/**
		 * Read when the task is created, so the password sent as cpwd is the one held before this
		 * change.
		 */
		HashMap<String, String> user = session.getUserDetails();
		HttpFormDefinitionData data = new HttpFormDefinitionData();
		String url;
		/**
		 * Stays "Retry" when no document comes back or the reply has no comma.
		 */
		String changPassword="Retry";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(ChangePassword.this);
			dialog.setMessage("Wait....");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				// Both passwords are URL-encoded so characters such as & or + survive in the query
				// string.
				url = AppSettingUrl.BASE_URL+"BPMMobileOffline.svc/ChangePassword?key="+user.get("bpmkey").toString()+"&EID="+user.get("EID")+"&UID="+user.get("uid")+"&cpwd="+URLEncoder.encode(user.get("password"), "UTF-8")+"&npwd="+URLEncoder.encode(newPassword.getText().toString(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// the URL carries both passwords, so it is not printed
			System.out.println("Change Password request");
			Document document = data.getDocumentForForm(url);
			if (document != null) {
				NodeList resultNL = document.getElementsByTagName("ChangePasswordResult");
				// A reply of "1,Password changed" shows "Password changed" and, because the first
				// part is 1, saves the new password in the session.
				if (resultNL.getLength() > 0 && resultNL.item(0).getTextContent().contains(",")) {
					changPassword = resultNL.item(0).getTextContent().toString().split(",")[1];
					if (resultNL.item(0).getTextContent().toString().split(",")[0].equals("1")) 
						session.reSetPassword(newPassword.getText().toString());
				}
			}
			System.out.println("Change Password request");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread, so it can close the progress dialog, show the result and
			// reset the fields.
			dialog.dismiss();
			ShowMessage(changPassword);
			oldPassword.setText("");
			newPassword.setText("");
			confirmPassword.setText("");
			super.onPostExecute(result);
		}
	}
}
