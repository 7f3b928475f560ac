/*
 * Shows a work-flow screen and holds a task that downloads workflow settings into the local
 * database. WorkFlowSetting builds its request URL from the session's user details and the device
 * ID when it is constructed. Its doInBackground fetches an XML document, walks each "Rows" element
 * and stores that element's values through insertWorkFlow. onCreateView only inflates the layout.
 */
package com.example.Approval;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import audit.mbp.apm.HttpPDFTemplet;
import audit.mbp.apm.R;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WorkFlowFragment extends Fragment {

	SessionManager manager;
	 

	public WorkFlowFragment() {

	}

	 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is inflated without any data bound to it.
		View rootView = inflater.inflate(R.layout.work_flow_fragment,
				container, false);

		return rootView;
	}

	
	/**
	 * Takes no parameters and returns nothing; every input is fixed when the instance is created.
	 */
	class WorkFlowSetting extends AsyncTask<Void, Void, Void>{

		HashMap<String, String> user = new SessionManager(getActivity()).getUserDetails();
		/**
		 * The query carries the user ID, EID, key, device ID, a fixed ST of "Complete" and the
		 * user roles; a value absent from the session map is appended as the text "null".
		 */
		String url="https://bpm.example/BPMMobileSyncAPI.svc/GetWorkFlowSetting?UID="+user.get("uid")+"&EID="+user.get("EID")+"&Key="+user.get("bpmkey")+"&IMINumber="+((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId()+"&ST=Complete&URole="+user.get("userRoles");
		/**
		 * Field initializers, so getActivity() is read when the task is constructed. The fragment
		 * must be attached then.
		 */
		DatabaseClass sqlite =new DatabaseClass(getActivity());
		@Override
		protected Void doInBackground(Void... params) {
			HttpPDFTemplet httpPDFTemplet=new HttpPDFTemplet();
			
			// Runs on a worker thread; the task has no onPostExecute, so nothing is handed back to
			// the UI.
			Document doc = httpPDFTemplet.getDocument(url);
		
			// Each element named "Rows" is one workflow setting, read field by field by child tag
			// name.
			NodeList nl = doc.getElementsByTagName("Rows");
			for (int i = 0; i < nl.getLength(); i++) {
				// The cast holds because getElementsByTagName only returns element nodes.
				Element e = (Element) nl.item(i);
				// store each row's workflow settings locally
				sqlite.insertWorkFlow(httpPDFTemplet.getValue(e, "TID"),
						httpPDFTemplet.getValue(e, "EID"),httpPDFTemplet.getValue(e, "Dord"),
						httpPDFTemplet.getValue(e, "StatusName"),httpPDFTemplet.getValue(e, "Documenttype"),
						httpPDFTemplet.getValue(e, "isauth"),httpPDFTemplet.getValue(e, "Approve"),
						httpPDFTemplet.getValue(e, "Reject"),httpPDFTemplet.getValue(e, "Reconsider"),
						httpPDFTemplet.getValue(e, "RejectStatus"),httpPDFTemplet.getValue(e, "Amendment"),
						httpPDFTemplet.getValue(e, "Recall"),httpPDFTemplet.getValue(e, "Cancel"),
						httpPDFTemplet.getValue(e, "ManagebyotherRole"),httpPDFTemplet.getValue(e, "isallowskip"),
						httpPDFTemplet.getValue(e, "RoleName"),httpPDFTemplet.getValue(e, "Edit"),
						httpPDFTemplet.getValue(e, "Split"),httpPDFTemplet.getValue(e, "curDocStatus"),
						httpPDFTemplet.getValue(e, "NewDocStatus"),httpPDFTemplet.getValue(e, "aprovaltype"),
						 httpPDFTemplet.getValue(e, "expirydate"),
						httpPDFTemplet.getValue(e, "afterhours"),httpPDFTemplet.getValue(e, "Copy"),
						httpPDFTemplet.getValue(e, "autostatus"),httpPDFTemplet.getValue(e, "autoaction"),
						httpPDFTemplet.getValue(e, "autonextstatus"),httpPDFTemplet.getValue(e, "isactive"),
						httpPDFTemplet.getValue(e, "remarks"),httpPDFTemplet.getValue(e, "allowprint"));
				
				
			}

			return null;
		}
		
	}
	 
	
}
