/*
 * Shows the user's stored documents in a list and sends taps, search picks and swipes to view,
 * edit or delete actions. onCreate wires the autocomplete search box and the list, then starts
 * BackGround. BackGround prepares search data and builds DessBoardAdapter off the main thread, and
 * attaches it to the list only in onPostExecute. boardAdapter is state shared by the tap, swipe
 * and delete handlers, so they rely on that load having finished. A search pick is a
 * pipe-separated string whose second and third fields become the form name and document id sent to
 * the next screen.
 */
package audit.mbp.apm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.EditForm.EditFormActivity;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.HashMap;

public class DessBoard extends SwipeListViewActivity {
	/**
	 * Stays null until BackGround.doInBackground assigns it.
	 */
	DessBoardAdapter boardAdapter;
	Context context;
	ListView listView;
	DatabaseClass sqllite;
	SessionManager session;
	AutoCompleteTextView autoCompView;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dess_board);
        // Kept so BackGround can build the adapter with this Activity, because the adapter casts
        // its context to Activity to get an inflater.
        context = this;
        session= new SessionManager(getApplicationContext());
        sqllite= new DatabaseClass(getApplicationContext());

        
        autoCompView = (AutoCompleteTextView) findViewById(R.id.autocomplete);
        autoCompView.setAdapter(new AutoCompleteAdapter(this,R.layout.spinner_view));
        autoCompView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
			
    	    	// The picked suggestion arrives as a String and is parsed by searchDilog.
    	    	String str = (String) arg0.getItemAtPosition(arg2);
                searchDilog(str);
			}
        });
        
        listView = (ListView) findViewById(R.id.list);
        
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				// Returning false reports the long press as not handled.
				return false;
			}
        });
        
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// arg2 is the tapped row's position in the adapter.
				startDialog(arg2);
			}
        });
               
        // The list is loaded once per onCreate, asynchronously.
        new BackGround().execute();
	}
	
	
	
	/**
	 * Offers only a VIEW button for the row at positionclick, which indexes boardAdapter, so the
	 * load must be complete.
	 */
	private void startDialog(final int positionclick) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("About Form");
		myAlertDialog.setMessage("What do you want View?");
	   
				myAlertDialog.setPositiveButton("VIEW", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface arg0, int arg1) {
	        	// The same position is read twice; it is the adapter row that was tapped.
	        	String documentName = boardAdapter.getItem(positionclick).getDocumentName();
	        	final String docIDString = boardAdapter.getItem(positionclick).getDocumentID();
				
				Intent intent = new Intent(DessBoard.this, DessBordForm.class);
		        // If the stored doctype for this menu name is "MENU" or "Menu", the document name
		        // is sent as the form name. Otherwise the doctype itself is sent. The lookup must
		        // not return null, since equals is called on it.
		        if(sqllite.getDoctypeByMenuName(documentName).equals("MENU") || sqllite.getDoctypeByMenuName(documentName).equals("Menu")){
		        	intent.putExtra("FormName",documentName); 
		        }else{
		        intent.putExtra("FormName",sqllite.getDoctypeByMenuName(documentName));
		        }
		        // keep only the digits of the document id
		        intent.putExtra("docID",docIDString.replaceAll("[^0-9]",""));
		        // The docID extra holds digits only; for example, an id "AB-12/3" arrives as
		        // "123".
		        startActivity(intent);	      
	        }
		});
	    myAlertDialog.show();
	 
	}
    
  
    
    public void searchDilog(String str ){
    	// Splits on a literal pipe. Both buttons read parts[1] and parts[2], so the string needs
    	// at least three fields; for example, "x|Sales Order|45" gives FormName "Sales Order" and
    	// docID "45".
    	final String parts[] = str.split("\\|");
		for (int i = 0; i < parts.length; i++) {
		 	System.out.println("************" + parts[i]);
		 }
	    
		// Clears the box so the picked text does not remain after the dialog opens.
		autoCompView.setText("");
		
		
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
	    myAlertDialog.setTitle("About Form");
	    myAlertDialog.setMessage("What do you want Modify OR View?");
	   
	    myAlertDialog.setPositiveButton("VIEW", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) { 
			
				 Intent intent = new Intent(DessBoard.this, DessBordForm.class);
			     intent.putExtra("FormName",parts[1]);
			     // The view path sends an empty LOCid.
			     intent.putExtra("LOCid","");
			     intent.putExtra("docID",parts[2]);
		         startActivity(intent);	    
			}
		});
	    
	    myAlertDialog.setNegativeButton("Modify", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) { 
				
				// This exact, case-sensitive name shows a message instead of opening the editor.
				if(parts[1].equals("Enquiry Master")){
            		 ShowMessageMoveBack("This document is not editable from Tab");
            	 }else{
				
				 Intent intent = new Intent(DessBoard.this, EditFormActivity.class);
			     intent.putExtra("FormName",parts[1]);
			     // Both LOCid and docID receive the third field.
			     intent.putExtra("LOCid",parts[2]);
			     intent.putExtra("docID",parts[2]);
		         startActivity(intent);
            	 }

			}
		});
	    
	    myAlertDialog.show();
    }
    
	   
	   /**
	    * Shows a title-less custom dialog with msg, whose single button only dismisses it.
	    */
	   public void ShowMessageMoveBack(String msg){
			final Dialog dialog = new Dialog(DessBoard.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.messagedilogbox);
			 
			//for dialog box text view
			TextView message = (TextView) dialog.findViewById(R.id.okButton);
			// The view found under R.id.okButton is a TextView and holds the message text.
			message.setText(msg);
	        //for button
			Button msgButton = (Button) dialog.findViewById(R.id.msgbutton);
		 	msgButton.setOnClickListener(new View.OnClickListener() { 
				@Override
				public void onClick(View arg0) {
						
						dialog.dismiss();
					
				}
			});
		 	
		 	dialog.show();	    
			
		}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dess_board, menu);
		return true;
	}

	
	@Override
	public ListView getListView() {
		// Hands the base class the list found in onCreate; it is null before setContentView and
		// findViewById run.
		return listView;
	}

	@Override
	public void getSwipeItem(boolean isRight, int position) {
		    // The direction flag is ignored. Deletion is offered only when the row's message
		    // starts with "Error(s)", so "Error(s) in form" prompts and "Saved" does nothing.
		    if(boardAdapter.getItem(position).getMassage()!=null){		
			  if(boardAdapter.getItem(position).getMassage().startsWith("Error(s)")){		  
			      ShowMessageMoveBackDELETE("Are you sure to delete this document",position);
			  }
		   }
	}

	@Override
	public void onItemClickListener(ListAdapter adapter, int position) {

		// Gives the same VIEW dialog as a direct list tap.
		startDialog(position);

	}
	
	 /**
	  * Confirmation dialog whose button deletes the row at position from both the database and the
	  * list.
	  */
	 public void ShowMessageMoveBackDELETE(String msg,final int position){
			final Dialog dialog = new Dialog(DessBoard.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.messagedilogbox);
			 
			//for dialog box text view
			TextView message = (TextView) dialog.findViewById(R.id.okButton);
			message.setText(msg);
	        //for button
			Button msgButton = (Button) dialog.findViewById(R.id.msgbutton);
		 	msgButton.setOnClickListener(new View.OnClickListener() { 
				@Override
				public void onClick(View arg0) {
						
						dialog.dismiss();
						// The database delete runs first, while position still points at this row.
						// After remove, later rows shift up one place.
						sqllite.deleteRecordFromMaster(boardAdapter.getItem(position).getDocumentID(),boardAdapter.getItem(position).getDocumentName());
						boardAdapter.remove(boardAdapter.getItem(position));
					
				}
			});
		 	
		 	dialog.show();	    
			
		}
	    
	 /**
	  * Loads the dashboard rows in the background behind a modal progress dialog.
	  */
	 class BackGround extends AsyncTask<Void, Void, Void> {
			@Override
			protected void onPreExecute() {
				progressDialog = new ProgressDialog(DessBoard.this);
				progressDialog.setMessage("loading");
				progressDialog.show();
				// Not cancelable, so the dialog stays until onPostExecute dismisses it.
				progressDialog.setCancelable(false);
				super.onPreExecute();
			}
			
			@Override
			protected Void doInBackground(Void... params) {
				
				HashMap<String, String> user = session.getUserDetails();
				// Search data for the logged-in uid is built and repeats are deleted before the
				// rows are read, so the list reflects that cleanup.
				sqllite.createDtataForAdvanceSearch(user.get("uid"));
				sqllite.DeleteRepeatData();
				
				// The adapter is created here off the main thread, but it is attached to the list
				// only in onPostExecute on the main thread.
				boardAdapter = new DessBoardAdapter(context, R.layout.menu_row,sqllite.GetDessBordData(user.get("uid")));
				System.out.println("Check " + boardAdapter);		
				
				return null;
			}
			@Override
			protected void onPostExecute(Void result) {
				// A failure to attach is printed, and the progress dialog is still dismissed.
				try {
					listView.setAdapter(boardAdapter);
				} catch (Exception e) {
					System.out.println(e);
				}
				progressDialog.dismiss();
				super.onPostExecute(result);	
			}		
	}
	
}
