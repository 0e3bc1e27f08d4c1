/*
 * Tests the Music section and the two activities behind it. Musica_fragment lists one bundled
 * track, Audio_Activity lists twelve downloadable songs, and Play_Activity plays whatever its
 * intent names through its player field. Before each test, every MediaPlayer source is given media
 * info, so the shadow player can prepare and start it. Downloads are pointed at the URL that serve
 * returns by overwriting one entry of the music array, and the tests see completion when the row's
 * button goes GONE or when the activity finishes.
 */
package com.activity.marcosapplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.quarevex.marcosapp.Musica_fragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

public class MusicTest extends AppTestBase {

	@Before
	public void everySourcePlays() {
		// MediaInfo(1000, 0) gives every source a 1000 ms duration and no preparation delay, so
		// play() reaches STARTED without the clock being advanced.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
	}

	private static ShadowMediaPlayer play(Intent intent) {
		// setup() runs the activity through to resume; the returned shadow of its player field
		// exposes the state and data source for the checks.
		return shadowOf(Robolectric.buildActivity(Play_Activity.class, intent).setup().get().player);
	}

	@Test
	public void bundledTrackIsListedAndPlays() {
		Main main = StartTest.start();
		Musica_fragment music = (Musica_fragment) StartTest.choose(main, 4);
		ListView list = (ListView) music.getView().findViewById(R.id.listView_music);
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The bundled track is identified by its asset path in the "title" extra.
		assertEquals("mp3/01.mp3", intent.getStringExtra("title"));
		ShadowMediaPlayer player = play(intent);
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
	}


	@Test
	public void songDownloadsThenPlaysFromItsFile() throws Exception {
		Audio_Activity audio = Robolectric.buildActivity(Audio_Activity.class).setup().get();
		ListView list = (ListView) audio.findViewById(R.id.listView_music);
		assertEquals(12, list.getAdapter().getCount());
		// The entry is replaced after setup but before any click, so row 0 downloads the served
		// bytes. The test expects the download saved under the trailing name, file.mp3, in
		// MarcosApp/music on external storage.
		audio.music[0] = serve("song".getBytes()) + "file.mp3";
		File file = new File(Environment.getExternalStorageDirectory() + "/MarcosApp/music/file.mp3");
		// getView with a null convertView builds a fresh row view, whose button1 is clicked. The
		// wait below builds the row again to read the button's current visibility.
		list.getAdapter().getView(0, null, list).findViewById(R.id.button1).performClick();
		waitFor(() -> list.getAdapter().getView(0, null, list).findViewById(R.id.button1).getVisibility() == View.GONE);
		assertTrue(file.exists());

		shadowOf(list).performItemClick(0);
		Intent intent = shadowOf(audio).getNextStartedActivity();
		ShadowMediaPlayer player = play(intent);
		// Once the file exists, the player is given the local path rather than a URL.
		assertEquals(DataSource.toDataSource(file.getPath()), player.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
	}

	@Test
	public void failedSongDownloadShowsTheErrorRemovesTheFileAndCloses() throws Exception {
		Audio_Activity audio = Robolectric.buildActivity(Audio_Activity.class).setup().get();
		ListView list = (ListView) audio.findViewById(R.id.listView_music);
		// An empty body under missing.mp3: the test expects the errore toast, no file left behind
		// and the activity finishing.
		audio.music[0] = serve(new byte[0]) + "missing.mp3";
		list.getAdapter().getView(0, null, list).findViewById(R.id.button1).performClick();
		waitFor(audio::isFinishing);
		assertEquals(audio.getString(R.string.errore), ShadowToast.getTextOfLatestToast());
		assertFalse(new File(Environment.getExternalStorageDirectory() + "/MarcosApp/music/missing.mp3").exists());
	}

	@Test
	public void playerStreamsTheUrlUntilTheFileIsDownloaded() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Play_Activity.class)
				.putExtra("url", "http://www.songs.example/music/02.mp3").putExtra("titolo", "Song").putExtra("img", 1)
				.putExtra("path", Environment.getExternalStorageDirectory() + "/MarcosApp/music/02.mp3");
		// Nothing has been downloaded to the path extra in this test, so the player is expected to
		// use the url extra as its source.
		assertEquals(DataSource.toDataSource("http://www.songs.example/music/02.mp3"), play(intent).getDataSource());
	}
}
