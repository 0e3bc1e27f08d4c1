/*
 * Lists downloadable songs and either plays or downloads each one. The list length comes from the
 * music URL array, and the titles, artists and row images are read at the same position, so they
 * must stay in the same order. Tapping a row opens Play_Activity with the song URL, title, image
 * index and local file path. A row's download button starts a Downloadmp3 task that streams the
 * file to external storage behind a progress dialog. On success the task rebuilds the adapter,
 * which hides the button because the file now exists; on failure it deletes the partial file and
 * closes the screen.
 */
package com.activity.marcosapplite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

public class Audio_Activity extends Activity  {
  
	GregorianCalendar calendar;
	/**
	 * Row images indexed by list position; the array needs at least as many entries as music,
	 * because getView reads one drawable per row.
	 */
	TypedArray imgs;
	/**
	 * URL of the last tapped row split on "/"; the last element is the file name, so a URL ending
	 * in /03.mp3 gives "03.mp3".
	 */
	String[] spliturl;
	int[] views = new int[] {R.id.imageView_mus, R.id.textView_title, R.id.textView_aut};
    /**
     * Source URLs; their count is the row count, and each index also selects a title, an artist
     * and an image.
     */
    String[] music = {"http://www.songs.example/music/01.mp3", 
		              "http://www.songs.example/music/02.mp3",
		              "http://www.songs.example/music/03.mp3",
		              "http://www.songs.example/music/04.mp3",
		              "http://www.songs.example/music/05.mp3",
		              "http://www.songs.example/music/06.mp3",
		              "http://www.songs.example/music/07.mp3",
		              "http://www.songs.example/music/08.mp3",
		              "http://www.songs.example/music/09.mp3",
		              "http://www.songs.example/music/10.mp3",
		              "http://www.songs.example/music/11.mp3",
		              "http://www.songs.example/music/12.mp3"};
   ListView lista;
   List<String> availableWallpapers = new ArrayList<String>();
   /**
    * Song titles, parallel to music by index.
    */
   List<String> titolo = new ArrayList<String>();
   /**
    * Artist names, parallel to music by index.
    */
   List<String> artista = new ArrayList<String>();
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgs = getResources().obtainTypedArray(R.array.imag_mp3);
        setContentView(R.layout.music_frag);
        titolo.add("Es Jesús");
        titolo.add("Un C??ntico Nuevo");
        titolo.add("Me Diste Vida");
        titolo.add("Suficiente");
        titolo.add("Si Te Conocieran");
        titolo.add("Tu Gozo");
        titolo.add("Regreso a Ti");
        titolo.add("Canta y Celebra");
        titolo.add("Soy Perdonado");
        titolo.add("Al Que es Santo");
        titolo.add("Establece tu Reino");
        titolo.add("Dios ha sido fiel");
        artista.add("Marcos Witt");
        artista.add("Josu?? del Cid");
        artista.add("Monica");
        artista.add("Harold Guerra");
        artista.add("Pablo Olivares");
        artista.add("Esperanza de Vida");
        artista.add("Alex Campos");
        artista.add("Jose del Faro");
        artista.add("Coalo Zamorano");
        artista.add("Daniel Calveti");
        artista.add("David Scarpeta");
        artista.add("Marcos Witt");
        // The up arrow is handled in onOptionsItemSelected, which finishes the activity.
        getActionBar().setDisplayHomeAsUpEnabled(true);
     
        calendar = new GregorianCalendar();
    
        lista= (ListView) findViewById(R.id.listView_music);
        lista.setAdapter(new Adapter());
        
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// arg2 is the tapped position and indexes music and titolo directly, since the
			// adapter's getItem gives no data.
			spliturl = music[arg2].split("/");
		    Intent inte = new Intent(Audio_Activity.this, Play_Activity.class);
		    inte.putExtra("url", music[arg2]);
		    inte.putExtra("titolo", titolo.get(arg2));
		    // Passes the position, not a drawable, as the image reference.
		    inte.putExtra("img", arg2);
		    // The same path rule as getView, so the player gets the location a download would have
		    // written to.
		    inte.putExtra("path", Environment.getExternalStorageDirectory()+"/MarcosApp/music/"+spliturl[spliturl.length-1]);
		    startActivity(inte);
		}});
    }
    
	/**
	 * Builds each row from the parallel lists by position, inflating a new view on every call and
	 * ignoring convertView, so no state from a previous row carries over.
	 */
	class Adapter extends BaseAdapter{

		@Override
		public int getCount() {
			return music.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns null, and getItemId returns 0; callers read the data by position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
         
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View vis = inflater.inflate(R.layout.rowmusuca, null);
			TextView titlemus = (TextView) vis.findViewById(R.id.textView_title);
			titlemus.setTextColor(getResources().getColor(R.color.colorfuc));
			titlemus.setText(titolo.get(position));
			TextView artista2 = (TextView) vis.findViewById(R.id.textView_aut);
			artista2.setTextColor(Color.WHITE);
			artista2.setText(artista.get(position));
			ImageView ico =(ImageView) vis.findViewById(R.id.imageView_mus);
			Drawable iconmus = imgs.getDrawable(position);
			ico.setImageDrawable(iconmus);
			String[] spliturl = music[position].split("/");
			// Local target is the music folder on external storage plus the URL's last path
			// segment.
			final File file = new File(Environment.getExternalStorageDirectory()+"/MarcosApp/music/"+spliturl[spliturl.length-1]);
			Button download = (Button) vis.findViewById(R.id.button1);
			// The button gets a listener only when the file is missing; otherwise it is hidden.
			if(!file.exists()) {
				download.setOnClickListener(new View.OnClickListener() {
		
					@Override
					public void onClick(View v) {
						// The folder is created before the download because FileOutputStream
						// cannot create missing parent directories.
						File direct = new File(Environment.getExternalStorageDirectory()+"/MarcosApp/music/");
						if (!direct.exists()) {
						    direct.mkdir();
						    direct.mkdirs();
						}
						// position is final so the listener captures this row's URL and file.
						Downloadmp3 taskdw = new Downloadmp3(file, music[position]);
						taskdw.execute();
					}});
			}
			else {
				download.setVisibility(View.GONE);
			}
		return vis;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Returns true for every item, including ones not handled.
	    switch (item.getItemId()) {
	    case android.R.id.home:
	    finish();
	      break;
	    }
	    return true;
	}
	
	
	//task di download for mp3 file

	class Downloadmp3 extends AsyncTask<Void,Integer, Void> {
		
	    /**
	     * Destination file; onCancelled deletes it so no partial download is kept.
	     */
	    File file;
	    String urlfile;
	    /**
	     * Created in onPreExecute on the UI thread and used by the progress, completion and cancel
	     * callbacks.
	     */
	    private ProgressDialog progress;
	    
	   Downloadmp3(File filedw, String url) {
	       file=filedw;
	       urlfile=url;
	   }
	   
	   @Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Not cancelable, so the user cannot dismiss it during the download; the horizontal
			// bar with max 100 shows a percentage.
			progress = new ProgressDialog(Audio_Activity.this);
			progress.setTitle(R.string.attend);
			progress.setMessage(getResources().getString(R.string.oper));
			progress.setIndeterminate(false);
			progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progress.setMax(100);
			progress.setCancelable(false);
			progress.show();

		}
	
	    protected Void doInBackground(Void...voids) {
	    	try {
			      Log.d("url", urlfile);
			  	  URL url = new URL(urlfile);
			  	  URLConnection ucon = url.openConnection();
			  	  // Both connecting and reading give up after 7000 ms, and the resulting exception
			  	  // leads to cancel.
			  	  ucon.setConnectTimeout(7000);
			  	  ucon.setReadTimeout(7000);
			  	  ucon.connect();
			  	  // The announced size in bytes is the denominator for the percentage.
			  	  int lenghtOfFile = ucon.getContentLength();
			  	  InputStream is = ucon.getInputStream();
			  	  BufferedInputStream bis = new BufferedInputStream(is);
			  	  byte[] data = new byte[1024];
			  	  long total = 0;
			  	  int current = 0;
			  	  FileOutputStream fos = new FileOutputStream(file);

			  	  // Reads up to 1024 bytes per pass until read returns -1 at end of stream.
			  	  while ((current = bis.read(data)) != -1) {
			  		total += current;
			  		// total is a long, so total*100 cannot overflow; for example, 512000 of
			  		// 1024000 bytes gives 51200000/1024000 = 50.
			  		publishProgress((int) ((total * 100) / lenghtOfFile));
			  		fos.write(data, 0, current);
			  	  }
			  	  fos.flush();
			  	  fos.close();
			  	  is.close();
			}

	    	catch (ConnectTimeoutException e) {
	    		// Each caught failure calls cancel(true), so onCancelled runs instead of
	    		// onPostExecute.
	    		cancel(true);
	    	}
	    	catch (SocketTimeoutException e) {
	    		cancel(true);
	    	}
	    	catch (ClientProtocolException e) {
	    		cancel(true);
	    	}
	    	catch (IOException e) {
	    		Log.d("ImageManager", "Error: " + e);
	    		cancel(true);

	    	}     
	    	return null;
	    }
	    
	    @Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// values[0] is the percentage published in doInBackground.
			progress.setProgress(values[0]);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
            progress.dismiss();
            // A new adapter re-runs getView, which finds the file and hides its download button.
            lista.setAdapter(new Adapter());
		}

		@Override
		protected void onCancelled() {
			// Runs after any failure: it shows an error toast, deletes the partial file and
			// finishes the activity.
			progress.dismiss();
			Toast.makeText(Audio_Activity.this, R.string.errore, Toast.LENGTH_LONG).show();
			file.delete();
			finish();
		}
	   }
}
