/*
 * The grid's adapter reads Constants.IMAGES directly, and the base class's imageLoader loads each
 * cell. A tap sends the whole array and the tapped position to ImageActivity, which shows that one
 * image.
 */
package com.lanbetec.marcosapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.activity.marcosapplite.R;
import com.lanbetec.marcosapp.Constants.Extra;

/**
 * The photo gallery: a grid of the weekly images; a picture opens alone in ImageActivity.
 */
public class ImageGridActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_grid);
		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return Constants.IMAGES.length;
			}

			@Override
			public Object getItem(int position) {
				return Constants.IMAGES[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled cells are reused. displayImage is called each time, so a reused cell
				// shows the new position's image.
				View view = convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.item_grid_image, parent, false);
				imageLoader.displayImage(Constants.IMAGES[position], (ImageView) view.findViewById(R.id.image));
				return view;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ImageGridActivity.this, ImageActivity.class);
				// The whole array is sent so ImageActivity can index it with the position.
				intent.putExtra(Extra.IMAGES, Constants.IMAGES);
				intent.putExtra(Extra.IMAGE_POSITION, position);
				startActivity(intent);
			}
		});
	}
}
