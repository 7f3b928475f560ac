/*
 * Shows one document in three swipeable pages with matching action bar tabs. onCreate resolves the
 * local ID for the incoming "docID" and sets the static tabs array that NeedToActDetailsAdapter
 * uses as its page count. It then binds the pager and adds one tab per title. Tab selection moves
 * the pager and page swipes select the tab, keeping the two in step.
 */
package com.example.Approval;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import audit.mbp.apm.R;

import com.example.database.DatabaseClass;

public class NeedToActDetailsActivity extends FragmentActivity implements
		ActionBar.TabListener {

	private ViewPager viewPager;
	private ActionBar actionBar;

	/**
	 * Static so NeedToActDetailsAdapter can read the page count; it must be set before the pager
	 * gets its adapter.
	 */
	public static String[] tabs ;
	DatabaseClass sqlLite;
	String locID="";
	// Swiping tab
	private NeedToActDetailsAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.need_to_act_details);
		
		sqlLite = new DatabaseClass(this);
		Intent intent = getIntent();
		

		 // The database maps the incoming docID to a local ID; when it returns null, the raw docID
		 // from the intent is used as is.
		 locID = sqlLite.getLocalID(intent.getStringExtra("docID"));
		System.out.println("+++++++++++++ locID "+locID);
		
		if (locID==null) {

			 locID = intent.getStringExtra("docID");
			 if (locID.isEmpty() || locID.length() < 0 || locID == null) {
					locID =intent.getStringExtra("docID");
				}
		}
		
		// Three titles, so the pager shows three pages in this order.
		tabs =("DOCUMENT,MOVEMENT DETAILS,FEEDBACK").split(",");
		
		System.out.println("tabs"+tabs);
		// Initilization
		viewPager = (ViewPager) findViewById(R.id.pagerneedtoactdetails);
		actionBar = getActionBar();
		mAdapter = new NeedToActDetailsAdapter(getSupportFragmentManager());

		viewPager.setAdapter(mAdapter);
		actionBar.setHomeButtonEnabled(false);
		// Tab navigation mode is needed for the tabs added below to show; getActionBar must return
		// non-null, so the activity's theme needs an action bar.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Adding Tabs
		for (String tab_name : tabs) {
			// Each tab's position equals its page index, which onTabSelected relies on when it
			// moves the pager.
			actionBar.addTab(actionBar.newTab().setText(tab_name)
					.setTabListener(this));
		}

		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					// Keeps the selected tab in step when the user swipes instead of tapping.
					@Override
					public void onPageSelected(int position) {
						// on changing the page
						// make respected tab selected
						actionBar.setSelectedNavigationItem(position);
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
	}

	private Context getActivity() {
		return null;
	}

	public void onclick1(View view) {

		Toast.makeText(getApplicationContext(), "Tab1 Have Clicked",
				Toast.LENGTH_SHORT).show();
	}

	public void onclick2(View view) {
		Toast.makeText(getApplicationContext(), "Tab2 Have Clicked",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
