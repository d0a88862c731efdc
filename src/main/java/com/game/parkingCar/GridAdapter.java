/*
 * Shows a list of maps in a grid, one image cell per map, with the drawable id taken from each
 * map's "ItemImage" Integer. Cells are inflated from gridviewitem and reused through a ViewHolder
 * stored in the view's tag. setData replaces the list without a refresh, while addData creates the
 * list if needed, appends an item and refreshes. Data must be supplied before the grid asks for
 * its count.
 */
package com.game.parkingCar;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class GridAdapter extends BaseAdapter {
	String TAG = "GridAdapter";
	public LayoutInflater mInflater;
	public Context mContext;
	private ArrayList<HashMap<String, Object>> mDatas;
	int[] arrayBestscore;

	public GridAdapter(Context c) {
		mContext = c;
		mInflater = LayoutInflater.from(c);
	}

	/**
	 * Only stores the reference. The caller has to call notifyDataSetChanged to redraw.
	 */
	public void setData(ArrayList<HashMap<String, Object>> lstImageItem) {
		mDatas = lstImageItem;
	}

	public void addData(HashMap<String, Object> map) {
		if (mDatas == null) {
			mDatas = new ArrayList<HashMap<String, Object>>();
		}
		mDatas.add(map);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Throws NullPointerException if neither setData nor addData has run yet.
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids are not stable across data changes.
		return position;
	}

	public final class ViewHolder {
		public ImageView num1;
		public ImageView num2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HashMap<String, Object> map = mDatas.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			// With a null parent the inflated root gets no layout params from the grid.
			convertView = mInflater.inflate(R.layout.gridviewitem, null);
			holder = new ViewHolder();

			holder.num1 = (ImageView) convertView.findViewById(R.id.ItemImage);
			convertView.setTag(holder);
		} else {
			// A recycled view already carries its holder, so findViewById is not repeated.
			holder = (ViewHolder) convertView.getTag();
			Log.i(TAG, "convertView != null position = " + position);
		}
		// getIdentifier gives back a name made only of digits as the id itself, so the Integer's
		// decimal text yields the drawable id that the item holds.
		int image = mContext.getResources().getIdentifier(((Integer) map.get("ItemImage")).toString(), "drawable", mContext.getPackageName());
		holder.num1.setImageResource(image);
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
