package com.example.Approval;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import audit.mbp.apm.R;

/**
 * Two swipeable tabs: documents waiting for this user and documents already acted on. Both read
 * the approval data that FrontMenu's sync stored.
 */
public class NeedToActMainActivity extends FragmentActivity {

	static final String[] tabs = { "NEED TO ACT", "HISTORY" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.need_to_act_main);
		ViewPager viewPager = (ViewPager) findViewById(R.id.pagerneedtoact);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int index) {
				return index == 0 ? new NeedFragmentList() : new HistryFragment();
			}

			@Override
			public int getCount() {
				return tabs.length;
			}

			@Override
			public CharSequence getPageTitle(int index) {
				return tabs[index];
			}
		});
	}
}
