package audit.mbp.apm;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;

/**
 * Shows the URL list and, when the layout has a displayDetail container, a detail form beside it
 * in the same screen.
 */
public class FragmentMainChild extends Activity implements
		FargmentList.OnURLSelectedListener {
	boolean detailPage = false;// to check whether we are having two frames or
								// one only

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("AndroidFragmentActivity", "onCreate()");
		Log.v("AndroidFragmentsavedInstanceState",
				savedInstanceState == null ? "true" : "false");

		setContentView(R.layout.fragmentmain);

		// Only the two-pane layout has displayDetail, so this check alone sets detailPage for the
		// rest of the activity.
		if (findViewById(R.id.displayDetail) != null) {
			detailPage = true;
			getFragmentManager().popBackStack();// to clear data from previous
												// double pane state
			FargmentForm detailFragment = (FargmentForm) getFragmentManager()
					.findFragmentById(R.id.displayDetail);// check if already
															// there is a fragment
			if (detailFragment == null) { // create a new if instance does not
											// exists
				FragmentTransaction ft = getFragmentManager()
						.beginTransaction();
				FargmentForm detailFragment1 = new FargmentForm();
				ft.add(R.id.displayDetail, detailFragment1, "Detail_Fragment1");
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				ft.commit();
			}
		}
	}

	@Override
	public void onURLSelected(String URL, int index) {
		Log.v("AndroidFragmentActivity", URL);
		// In two-pane mode the detail fragment already on screen is updated in place instead of
		// being replaced.
		if (detailPage == true) {
			FargmentForm detailFragment = (FargmentForm) getFragmentManager()
					.findFragmentById(R.id.displayDetail);
			detailFragment.updateURLContent(URL, index);
		} else {
			FargmentForm detailFragment = new FargmentForm();
			detailFragment.setURLContent(URL);
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			// The list gives its place to the form until Back.
			ft.hide(getFragmentManager().findFragmentByTag("list"));
			ft.add(android.R.id.content, detailFragment, "Detail_Fragment2");
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.addToBackStack(null);
			ft.commit();
		}
	}

	@Override
	public void onBackPressed() {
		System.out.println("BACK main");
		super.onBackPressed();
	}
}
