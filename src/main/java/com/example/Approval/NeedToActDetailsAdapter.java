/*
 * Supplies the pages of NeedToActDetailsActivity: indexes 0, 1 and 2 give the details,
 * document-details and feedback fragments, and any other index returns null. The count is the
 * length of the activity's static tabs array, so that array must be set first.
 */
package com.example.Approval;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class NeedToActDetailsAdapter extends FragmentPagerAdapter{

	public NeedToActDetailsAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {

		Fragment fragment = null;

		switch (index) {

		case 0:
			fragment = new NeedToActDetailsfragment();
			break;

		case 1:

			fragment = new DocumentDetailsfragment();

			break;

		case 2:

			fragment = new FeedBackFragment();

			break;

		}
		return fragment;
	}

	@Override
	public int getCount() {
		// Throws NullPointerException if tabs has not been assigned yet.
		return NeedToActDetailsActivity.tabs.length;
	}

}
