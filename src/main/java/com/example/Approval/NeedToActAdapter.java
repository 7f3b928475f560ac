/*
 * Binds NeedToActList items to rows of the given layout for the need-to-act list. getView inflates
 * a row once and caches its text views in a RegardingTypeHolder tag. Recycled rows reuse those
 * views, and each row shows the item's TID, current user and subject.
 */
package com.example.Approval;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import audit.mbp.apm.R;

import java.util.ArrayList;

public class NeedToActAdapter extends ArrayAdapter<NeedToActList> {
	/**
	 * The same list is passed to the superclass, so getCount and getItem agree with the positions
	 * getView reads here.
	 */
	ArrayList<NeedToActList> arrayListAll = new ArrayList<NeedToActList>();
	Context context;
	int resource;

	public NeedToActAdapter(Context context, int resource,
			ArrayList<NeedToActList> arrayListAll) {
		super(context, resource, arrayListAll);

		this.context = context;
		this.resource = resource;
		this.arrayListAll = arrayListAll;
		System.out.println("Need To Act");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RegardingTypeHolder holder = null;

		if (row == null) {
			// The cast requires the context given to the constructor to be an Activity.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(resource, parent, false);
			holder = new RegardingTypeHolder();
			holder.tid = (TextView) row.findViewById(R.id.textViewtid);
			holder.subject = (TextView) row.findViewById(R.id.subject);
			holder.status = (TextView) row.findViewById(R.id.status);
			holder.createdby = (TextView) row.findViewById(R.id.createdby);

			holder.currentuser = (TextView) row.findViewById(R.id.item_text1);

			holder.priority = (TextView) row.findViewById(R.id.priority);
			// Tagging the row with its holder lets a recycled row skip the findViewById lookups on
			// later calls.
			row.setTag(holder);
		} else {
			holder = (RegardingTypeHolder) row.getTag();
		}

		NeedToActList item = arrayListAll.get(position);

		holder.tid.setText(item.getTID());
		System.out.println("address.getTID()"+item.getTID());
		holder.currentuser.setText(item.getCURRENTUSER());

		holder.subject.setText(item.getSUBJECT());

		return row;

	}

	static class RegardingTypeHolder {
		TextView tid;
		TextView subject;
		TextView status;
		TextView priority;
		TextView createdby;

		TextView currentuser;
	}

}
