package com.activity.marcosapplite;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Plays one track. From Musica_fragment it gets a bundled asset ("title" is its path under the
 * assets, "name" its title, "idimg" its image); from Audio_Activity it gets "titolo", the row
 * position "img" into R.array.imag_mp3, and plays the file at "path" when it was downloaded,
 * else streams "url".
 */
public class Play_Activity extends Activity {
	MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		ImageView img = (ImageView) findViewById(R.id.imageView_mp3);
		TextView titolo = (TextView) findViewById(R.id.now_playing_text);
		final Button play = (Button) findViewById(R.id.button1);
		player = new MediaPlayer();
		try {
			String asset = getIntent().getStringExtra("title");
			if (asset != null) {
				img.setImageResource(getIntent().getIntExtra("idimg", 0));
				titolo.setText(getIntent().getStringExtra("name"));
				AssetFileDescriptor descriptor = getAssets().openFd(asset);
				player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			} else {
				TypedArray imgs = getResources().obtainTypedArray(R.array.imag_mp3);
				img.setImageDrawable(imgs.getDrawable(getIntent().getIntExtra("img", 0)));
				imgs.recycle();
				titolo.setText(getIntent().getStringExtra("titolo"));
				String path = getIntent().getStringExtra("path");
				player.setDataSource(new File(path).exists() ? path : getIntent().getStringExtra("url"));
			}
			player.prepare();
			player.start();
		} catch (IOException e) {
			Toast.makeText(this, R.string.errore, Toast.LENGTH_LONG).show();
		}
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (player.isPlaying()) {
					player.pause();
				} else {
					player.start();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return true;
	}
}
