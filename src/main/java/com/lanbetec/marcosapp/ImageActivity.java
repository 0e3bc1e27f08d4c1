/*
 * Shows one picture from the array of image URIs in its intent, at the given position, through the
 * base class's image loader.
 */
package com.lanbetec.marcosapp;

import android.os.Bundle;
import android.widget.ImageView;

import com.activity.marcosapplite.R;
import com.lanbetec.marcosapp.Constants.Extra;

/**
 * Shows the image at Extra.IMAGE_POSITION of the Extra.IMAGES it is sent.
 */
public class ImageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		String[] images = getIntent().getStringArrayExtra(Extra.IMAGES);
		// Position 0 is used when the extra is missing; a missing IMAGES array makes the lookup
		// fail.
		int position = getIntent().getIntExtra(Extra.IMAGE_POSITION, 0);
		imageLoader.displayImage(images[position], (ImageView) findViewById(R.id.imageView1));
	}
}
