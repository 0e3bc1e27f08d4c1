/*
 * Shows one day's devotional. It picks a language from saved preferences and turns the requested
 * or current date into a weekday key. It then loads that row from a per-language devotional table
 * and fills the screen with the formatted date, verse and author. The buttons act on the same row
 * held in the mess cursor: they open the full story, open the author link, show the day's reading
 * plan entry, share, toggle a favorite, and edit a reading note. Favorites and notes live in a
 * second database reached through db and dbw. On Sundays and two fixed dates a listen button plays
 * a weekly audio file from external storage, downloading it first with DownDev when it is absent.
 */
package com.activity.marcosapplite;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.database.marcosapp.CalendardbAdapter;
import com.database.marcosapp.MioDatabaseHelper;
import com.lanbetec.marcosapp.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

public class MessaggioActivity extends Activity{
    /**
     * Date passed in the "data" extra as "dd MMMM yyyy" text; null when the activity is opened
     * without it, which stands for today.
     */
    private String data = null;
    private String riferimento = null;
	private MioDatabaseHelper db;
	private SQLiteDatabase dbw;
	/**
	 * month holds the current date moved onto the matching weekday of the week 5 to 11 January
	 * 2014.
	 */
	public Calendar month,itemmonth;
	private Calendar now;
	String today,verse,autore;
	private CalendardbAdapter mDbHelper;
	Cursor mess,verifica;
	Button preferiti;
	private SharedPreferences shared; 
	/**
	 * datainsert is the "dd/MM/yyyy" key of the devotional row, e.g. "08/01/2014" for any
	 * Wednesday. todaytext is the real date shown, and it also keys favorites and notes.
	 * linguadispo is the language code that also ends table and column names.
	 */
	private String datainsert,todaytext,linguadispo;
	/**
	 * English audio URLs, ten entries: indexes 0 to 4 are the first month's week0 to week4 files
	 * and 5 to 9 the second month's. The listen handler picks one by week number.
	 */
	private String[] urlen = new String[]{"http://www.devotional-audio.example/audiodev/2014/gennaio/ing/week0.m4a", "http://www.devotional-audio.example/audiodev/2014/gennaio/ing/week1.m4a", "http://www.devotional-audio.example/audiodev/2014/gennaio/ing/week2.m4a",
    		"http://www.devotional-audio.example/audiodev/2014/gennaio/ing/week3.m4a", "http://www.devotional-audio.example/audiodev/2014/gennaio/ing/week4.m4a", "http://www.devotional-audio.example/audiodev/2014/febbraio/ing/week0.m4a",
    		"http://www.devotional-audio.example/audiodev/2014/febbraio/ing/week1.m4a", "http://www.devotional-audio.example/audiodev/2014/febbraio/ing/week2.m4a", "http://www.devotional-audio.example/audiodev/2014/febbraio/ing/week3.m4a",
    		"http://www.devotional-audio.example/audiodev/2014/febbraio/ing/week4.m4a"};
    
    /**
     * Audio URLs for every language other than "en", indexed the same way as urlen.
     */
    private String[] urles = new String[]{"http://www.devotional-audio.example/audiodev/2014/gennaio/es/week0.m4a", "http://www.devotional-audio.example/audiodev/2014/gennaio/es/week1.m4a", "http://www.devotional-audio.example/audiodev/2014/gennaio/es/week2.m4a",
    		"http://www.devotional-audio.example/audiodev/2014/gennaio/es/week3.m4a", "http://www.devotional-audio.example/audiodev/2014/gennaio/es/week4.m4a", "http://www.devotional-audio.example/audiodev/2014/febbraio/es/week0.m4a",
    		"http://www.devotional-audio.example/audiodev/2014/febbraio/es/week1.m4a", "http://www.devotional-audio.example/audiodev/2014/febbraio/es/week2.m4a", "http://www.devotional-audio.example/audiodev/2014/febbraio/es/week3.m4a",
    		"http://www.devotional-audio.example/audiodev/2014/febbraio/es/week4.m4a"};
        /**
         * Set from the shown date as WEEK_OF_YEAR minus one. The listen handler raises it by one
         * for weeks from 4 up before indexing the URL arrays, and lowers it again after playing or
         * downloading.
         */
        int Num; //numero settimana
    Locale id;
	ImageLoader imageLoader1;
	String[] imageUrls ;
	Menu my;
	String[] availableWallpapers =null;
	
      @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	// Each extra is read and then removed from the Intent, so a later look at getIntent() no
    	// longer finds it.
    	data = getIntent().getStringExtra("data");
		getIntent().removeExtra("data");
		riferimento = getIntent().getStringExtra("riferimento");
		getIntent().removeExtra("riferimento");
    	// Show the Up button in the action bar.
        ActionBar action=getActionBar();
        action.setTitle(R.string.devoz);
        action.setDisplayHomeAsUpEnabled(true);
    	setContentView(R.layout.activity_messaggio);
    	TextView text = (TextView) findViewById(R.id.textViewday);
    	
    	 // The language comes from the "Marcos" preferences key "lingua": en, it, es and pt map to
    	 // Locales used for the date header. With no saved value English is used.
    	 if(getSharedPreferences("Marcos", 0).getString("lingua",null)!=null)
			{
				linguadispo=getSharedPreferences("Marcos", 0).getString("lingua",null);
						if(linguadispo.equals("en"))
						{
							id=Locale.ENGLISH;
						}
						else if(linguadispo.equals("it"))
						{
							id=Locale.ITALY;
						}
						else if(linguadispo.equals("es"))
						{
							id=new Locale("es","ES");
						}
						else if(linguadispo.equals("pt"))
						{
							id=new Locale("pt","PT");
						}
			}
			else
			{
				linguadispo="en";
				id=Locale.ENGLISH;
			}
 //Calendario per Week e settimana
 shared = getSharedPreferences("Preferences", 0);
 // Maps today's weekday onto 5 to 11 January 2014, which runs Sunday to Saturday, because the
 // devotional table is keyed by those seven dates. For example, any Friday becomes 10 January
 // 2014.
 month = Calendar.getInstance();
 switch (month.get( Calendar.DAY_OF_WEEK )) {
 case Calendar.SUNDAY:
    month.set(2014, Calendar.JANUARY, 5);
 break; 
 case Calendar.MONDAY:
   month.set(2014, Calendar.JANUARY, 6);
 break; 
 case Calendar.TUESDAY:
   month.set(2014, Calendar.JANUARY, 7);
 break; 
 case Calendar.WEDNESDAY:
   month.set(2014, Calendar.JANUARY, 8);
 break; 
 case Calendar.THURSDAY:
   month.set(2014, Calendar.JANUARY, 9);
 break; 
 case Calendar.FRIDAY:
   month.set(2014, Calendar.JANUARY, 10);
 break;
 case Calendar.SATURDAY:
   month.set(2014, Calendar.JANUARY, 11);
 break; 
}

	    // Without a date extra the header shows today. With one, the passed text is parsed and its
	    // weekday mapped the same way, so only the weekday of the requested date selects the row.
	    if (data==null)
	    {	
	    	todaytext=(String) DateFormat.format("dd MMMM yyyy", new Date());
	    	datainsert=(String) DateFormat.format("dd/MM/yyyy", month);
	    }
	    else
	    {
	    	todaytext =data;
	    	java.text.DateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
	    	
	    	// On a parse failure the stack trace is printed and datainsert keeps its previous
	    	// value.
	    	try {
				Date date = formatter.parse(data);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				switch (calendar.get( Calendar.DAY_OF_WEEK )) {
		        case Calendar.SUNDAY:
		        	calendar.set(2014, Calendar.JANUARY, 5);
		        break; 
		        case Calendar.MONDAY:
		        	calendar.set(2014, Calendar.JANUARY, 6);
		        break; 
		        case Calendar.TUESDAY:
		        	calendar.set(2014, Calendar.JANUARY, 7);
		        break; 
		        case Calendar.WEDNESDAY:
		        	calendar.set(2014, Calendar.JANUARY, 8);
		        break; 
		        case Calendar.THURSDAY:
		        	calendar.set(2014, Calendar.JANUARY, 9);
		        break; 
		        case Calendar.FRIDAY:
		        	calendar.set(2014, Calendar.JANUARY, 10);
		        break;
		        case Calendar.SATURDAY:
		        	calendar.set(2014, Calendar.JANUARY, 11);
		        break;
				}
				datainsert=(String) DateFormat.format("dd/MM/yyyy", calendar);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
	    }
	    Log.d("datainsert", datainsert);
	    try {
			// Round-trips todaytext, the real date, through a Date only to show it as a full date
			// in the chosen language's locale.
			java.text.DateFormat formatter1 = new SimpleDateFormat("dd MMMM yyyy");
			Date date = formatter1.parse(todaytext);
			java.text.DateFormat f = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL, id);
			String formattedDate = f.format(date);
			
			text.setText(formattedDate);
		} catch (ParseException e1) {
			e1.printStackTrace();
		} 
		today=shared.getString("today", " ");
	     //Pannello
	    TextView textdata = (TextView) findViewById(R.id.textView_title);
		TextView view=(TextView) findViewById(R.id.textView1);
	    mDbHelper=new CalendardbAdapter(this);
    	mDbHelper.createDatabase();
		mDbHelper.open();
    	// The table name is built from the language code, e.g. devotional_it, and the row is
    	// chosen by the mapped date. mess stays open as the shared row for the button listeners
    	// and is closed in onDestroy.
    	mess=mDbHelper.Execquery("SELECT * from devotional_"+linguadispo+" where date='"+datainsert+"'");
    	mess.moveToFirst();
    	try {
    	// verse is stored as a blob and decoded as UTF-8. autore is kept for the share text.
    	verse=new String(mess.getBlob(mess.getColumnIndex("verse")), "UTF-8");
    	textdata.setText(verse);
    	autore=mess.getString(mess.getColumnIndex("author"));
		
    	} catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
    	}
		// A second database from MioDatabaseHelper holds favorites and reading notes; dbw is the
		// writable handle for those writes.
		db=new MioDatabaseHelper(this);
    	dbw=db.getWritableDatabase();
    	ImageView img = (ImageView) findViewById(R.id.imageView1);
		
		imageLoader1 = ImageLoader.getInstance();
		DisplayImageOptions options = null;
		Calendar csv = Calendar.getInstance();
		csv.set(2014, Calendar.FEBRUARY, 14);
		Calendar cnat = Calendar.getInstance();
		cnat.set(2014, Calendar.DECEMBER, 25);
		Calendar c19 = Calendar.getInstance();
		c19.set(2014, Calendar.MAY, 19);
		Calendar c27 = Calendar.getInstance();
		c27.set(2014, Calendar.NOVEMBER, 27);
		Calendar cpq = Calendar.getInstance();
		cpq.set(2014, Calendar.APRIL, 20);
		// Shows the image at index 1 of Constants.IMAGES1 with null display options.
		imageLoader1.displayImage(Constants.IMAGES1[1], img, options);
		Button buttonascolta = (Button)findViewById(R.id.button3);
		now=Calendar.getInstance();
		
		// A non-lenient parse of the date extra fixes the week number. A missing or malformed
		// extra falls back to the current date.
		java.text.DateFormat df = new SimpleDateFormat("dd MMMM yyyy");
		df.setLenient(false);
    	Date d1;
			try {
				d1 = df.parse(data);
			} catch (Exception e) {
				d1=new Date();
				e.printStackTrace();
			}
		
        now.setTime(d1);
        // Example: a WEEK_OF_YEAR of 3 gives Num 2.
        Num = now.get(Calendar.WEEK_OF_YEAR) - 1;
		
		// The listen button appears only when the shown date is a Sunday, 1 January or 14
		// February; on other days it is hidden.
		if(now.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY||(now.get(Calendar.DAY_OF_MONTH)==1&&now.get(Calendar.MONTH)==Calendar.JANUARY)||(now.get(Calendar.DAY_OF_MONTH)==14&&now.get(Calendar.MONTH)==Calendar.FEBRUARY))
		{
			buttonascolta.setVisibility(View.VISIBLE);
			buttonascolta.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent intent1 = new Intent();
						intent1.setAction(android.content.Intent.ACTION_VIEW);
						
						// mo is the first letter of the month's short name in the default locale.
						// It prefixes the saved file name, so week files from months with
						// different initials are kept apart.
						SimpleDateFormat month_date = new SimpleDateFormat("MMM");
					    String mo = month_date.format(now.getTime()).substring(0, 1);
						String url;
						// Only "en" uses urlen; it, es and pt all take urles.
						if(linguadispo.equals("en"))
    			  		{
							// 1 January always plays the index 0 entry and 14 February the index 5
							// entry, whatever the week number.
							if(now.get(Calendar.DAY_OF_MONTH)==1&&now.get(Calendar.MONTH)==Calendar.JANUARY)
		    				{
								  url=urlen[0];
								  String[] nomefile=url.split("/");
								  // The local file sits in MarcosApp/devotional under external
								  // storage, named mo plus the URL's last path segment, e.g. mo
								  // "G" and "week0.m4a" give "Gweek0.m4a".
								  File file = new File(Environment.getExternalStorageDirectory() + "/MarcosApp/devotional/"+mo+nomefile[nomefile.length-1]);
					    	     if (file.exists()){
										intent1.setDataAndType(Uri.fromFile(file), "audio/*");
										startActivity(intent1);
					    	     }
					    	     	else
					    	     	{
					    	     		File direct = new File(Environment.getExternalStorageDirectory() + "/MarcosApp/devotional");
											if(!direct.exists()) {
											    direct.mkdir(); 
											    direct.mkdirs();
											}
					    	     		new DownDev(file, url).execute();
					    	     	}
		    				}
		    				else if(now.get(Calendar.DAY_OF_MONTH)==14&&now.get(Calendar.MONTH)==Calendar.FEBRUARY)
		    				{
		    					url=urlen[5];
		    					String[] nomefile=url.split("/");
								  File file = new File(Environment.getExternalStorageDirectory() + "/MarcosApp/devotional/"+mo+nomefile[nomefile.length-1]);
					    	     	if (file.exists()){
										intent1.setDataAndType(Uri.fromFile(file), "audio/*");
										startActivity(intent1);
					    	     	}
					    	     	else
					    	     	{
					    	     		File direct = new File(Environment.getExternalStorageDirectory() + "/MarcosApp/devotional");
											if(!direct.exists()) {
											    direct.mkdir(); 
											    direct.mkdirs();
											}
					    	     		new DownDev(file, url).execute();
					    	     	}
		    				}
	    				   else {
	    					   // Values of Num from 4 up are shifted by one, so Num 3 uses index 3
	    					   // while Num 4 uses index 5. A shifted value past the last index,
	    					   // such as 10 becoming 11, falls back to index 0.
	    					   if ((Num+1) >= 5) Num++;
    				  url=urlen[Num < urlen.length ? Num : 0];
						String[] nomefile=url.split("/");
						  File file = new File(Environment.getExternalStorageDirectory() + "/MarcosApp/devotional/"+mo+nomefile[nomefile.length-1]);
			    	     if (file.exists()){
								intent1.setDataAndType(Uri.fromFile(file), "audio/*");
								startActivity(intent1);
								// Undoes the shift after playing. When a download starts instead,
								// DownDev undoes it on completion or on cancel.
								if (Num >= 5) Num--;
			    	     }
			    	     	else
			    	     	{
			    	     		File direct = new File(Environment.getExternalStorageDirectory() + "/MarcosApp/devotional");
									if(!direct.exists()) {
									    direct.mkdir(); 
									    direct.mkdirs();
									}
			    	     		new DownDev(file, url).execute();
			    	     	}
	    				   }
    			  		}
							 else 
							 {
								 // Same selection as the English branch, made against urles.
								 if(now.get(Calendar.DAY_OF_MONTH)==1&&now.get(Calendar.MONTH)==Calendar.JANUARY)
			    				 {
									  url=urles[0];
									  String[] nomefile=url.split("/");
									  File file = new File(Environment.getExternalStorageDirectory() + "/MarcosApp/devotional/"+mo+nomefile[nomefile.length-1]);
						    	     if (file.exists()){
											intent1.setDataAndType(Uri.fromFile(file), "audio/*");
											startActivity(intent1);
						    	     }
						    	     	else
						    	     	{
						    	     		File direct = new File(Environment.getExternalStorageDirectory() + "/MarcosApp/devotional");
												if(!direct.exists()) {
												    direct.mkdir(); 
												    direct.mkdirs();
												}
						    	     		new DownDev(file, url).execute();
						    	     	}
			    				 }
			    				 else if(now.get(Calendar.DAY_OF_MONTH)==14&&now.get(Calendar.MONTH)==Calendar.FEBRUARY)
			    				 {
			    					url=urles[5];
			    					String[] nomefile=url.split("/");
									  File file = new File(Environment.getExternalStorageDirectory() + "/MarcosApp/devotional/"+mo+nomefile[nomefile.length-1]);
						    	     	if (file.exists()){
											intent1.setDataAndType(Uri.fromFile(file), "audio/*");
											startActivity(intent1);
						    	     	}
						    	     	else
						    	     	{
						    	     		File direct = new File(Environment.getExternalStorageDirectory() + "/MarcosApp/devotional");
												if(!direct.exists()) {
												    direct.mkdir(); 
												    direct.mkdirs();
												}
						    	     		new DownDev(file, url).execute();
						    	     	}
			    				 }
			    				 else {
			    					 if ((Num+1) >= 5) Num++;
			    				  url=urles[Num < urles.length ? Num : 0];
								String[] nomefile=url.split("/");
								  File file = new File(Environment.getExternalStorageDirectory() + "/MarcosApp/devotional/"+mo+nomefile[nomefile.length-1]);
					    	     if (file.exists()){
										intent1.setDataAndType(Uri.fromFile(file), "audio/*");
										startActivity(intent1);
										if (Num >= 5) Num--;
					    	     }
					    	     	else
					    	     	{
					    	     		File direct = new File(Environment.getExternalStorageDirectory() + "/MarcosApp/devotional");
											if(!direct.exists()) {
											    direct.mkdir(); 
											    direct.mkdirs();
											}
					    	     		new DownDev(file, url).execute();
					    	     	}
			    				 }
							 }
				}
			});
		}
		else
		{
			buttonascolta.setVisibility(View.GONE);
		}
    	 
    	  findViewById(R.id.button2).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mess.moveToFirst();
		    	try {
		    		String story =new String(mess.getBlob(mess.getColumnIndex("story")), "utf-8");
		    		String verse =new String(mess.getBlob(mess.getColumnIndex("verse")), "utf-8");
		    		String copy=mess.getString(mess.getColumnIndex("copyright"));
		    	
		    		Intent intent = new Intent(MessaggioActivity.this,Lettura_Activity.class);
		            intent.putExtra("titolo",story);
		            intent.putExtra("verifica", true);
		            intent.putExtra("date",verse);
		            intent.putExtra("copy",copy);
		            startActivity(intent);
		    	} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
		// The author button shows the author name, and a click opens the row's link column with
		// ACTION_VIEW.
		Button buttonlin = (Button)findViewById(R.id.button1);
		buttonlin.setText(mess.getString(mess.getColumnIndex("author")));
		
		buttonlin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mess.getString(mess.getColumnIndex("link"))));
		        startActivity(browserIntent);
			
			}
		});
		
		Button read = (Button)findViewById(R.id.button8);
		read.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This local cursor hides the field mess inside the listener. It reads
				// biblereadingplan for the same mapped date and shows the column named chapter_
				// plus the language code. It is closed after the dialog is shown.
				Cursor	mess=mDbHelper.Execquery("SELECT * from biblereadingplan where date='"+datainsert+"'");
		    	mess.moveToFirst();
		    	  AlertDialog.Builder builder = new AlertDialog.Builder(MessaggioActivity.this);
			        builder.setTitle("")
			               .setMessage(mess.getString(mess.getColumnIndex("chapter_"+linguadispo)))
			               .setPositiveButton("OK", new DialogInterface.OnClickListener() {
			                   public void onClick(DialogInterface dialog, int id) {
			                   }
			               });
			        builder.show();
			        mess.close();
			}
		});
		
		findViewById(R.id.button4).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				  Intent share = new Intent(android.content.Intent.ACTION_SEND);
		          share.setType("text/plain");
		         // The share text is the messshare string, the author and the app's store link,
		         // sent through a chooser.
		         String shareBody =MessaggioActivity.this.getString(R.string.messshare)+" "+autore+" "+"https://play.google.com/store/apps/details?id=com.activity.marcosapplite";
		          share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		          startActivity(Intent.createChooser(share,"Share " +getResources().getString(R.string.devoz)));
			}
		});
		preferiti=(Button)findViewById(R.id.button6);
		SQLiteDatabase dbr = db.getReadableDatabase();
			
    	// verifica holds any favorite saved for todaytext. A non-empty result marks the button
    	// with the filled icon from the start.
    	verifica = db.selectPreferitowhere(dbr,todaytext);
    	verifica.moveToFirst();
		if(verifica.getCount()>0)
		  {
			preferiti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rating_important1, 0, 0,0);
		  }
		preferiti.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					String data=shared.getString("today", " ");
					
					// The toggle uses verifica as loaded before the click. An existing favorite is
					// deleted and its titolo passed to UpdateNoteLettura; otherwise a favorite is
					// inserted with the author.
					if(verifica.getCount()>0)
					{
						db.deletePreferito(dbw,todaytext);
		    			db.UpdateNoteLettura(dbw, todaytext, verifica.getString(verifica.getColumnIndex("titolo")));
						preferiti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rating_not_important1, 0, 0,0);
					}
					else
					{
						preferiti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rating_important1, 0, 0,0);
					try {
  						String verse =new String(mess.getBlob(mess.getColumnIndex("verse")), "utf-8");
					db.insertPreferito(dbw,todaytext,mess.getString(mess.getColumnIndex("author")));
		    	} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
		    	}
					}
					
					// Requeries so the next click sees the state just written. Without it a second
					// click would act on the old count.
					verifica.close();
					SQLiteDatabase dbr = db.getReadableDatabase();
					verifica = db.selectPreferitowhere(dbr,todaytext);
			    	verifica.moveToFirst();
				}
		});
		View noteletture=findViewById(R.id.button5);
		
		noteletture.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(MessaggioActivity.this);
			   	
			    	LayoutInflater inflater = MessaggioActivity.this.getLayoutInflater();
			        // Inflate and set the layout for the dialog
			        // Pass null as the parent view because its going in the dialog layout
			    
			        final View view=inflater.inflate(R.layout.dialognoteletture, null);
			        builder.setView(view);
			        final EditText edit1=(EditText)view.findViewById(R.id.editText1); 
			        final TextView view2=(TextView)view.findViewById(R.id.textView_datacalend);
			        final Calendar calclick= new GregorianCalendar();
			        builder.setTitle(R.string.newnote);
			       
			               builder.setNegativeButton(R.string.annulla, null);
			               
			               builder.setPositiveButton(R.string.conferma, null);
			               final AlertDialog dialog = builder.create();
					
		    		// An existing note for todaytext fills the text field before the dialog shows;
		    		// the cursor is closed right after.
		    		Cursor notelet = db.selectNoteLettura(dbw,todaytext);
		    		notelet.moveToFirst();
		    		if(notelet.getCount()>0)
		    		{
		    			edit1.setText(notelet.getString(notelet.getColumnIndex("nota")));
		    		}
		    		notelet.close();
			    // The dialog is shown before getButton because AlertDialog buttons exist only once
			    // it is shown. The listener set afterwards replaces the builder's null listener,
			    // so the dialog closes only through the explicit dismiss.
			    dialog.show();
			    Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			    b.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View v) {
			        			// Saving deletes any old note for the date and then inserts the
			        			// new text with the author, so a date keeps a single note.
			        			db.deleteNoteLettura(dbw,todaytext);
			        			db.insertNoteLettura(dbw,todaytext,edit1.getText().toString(), mess.getString(mess.getColumnIndex("author")));
			        			dialog.dismiss();
			        			// verifica is requeried so the favorite toggle reads current data.
			        			verifica.close();
			        			SQLiteDatabase dbr = db.getReadableDatabase();
			        			verifica = db.selectPreferitowhere(dbr,todaytext);
				    	    	verifica.moveToFirst();
			        }
			    });
			    Button a = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			    a.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View v) {
			        	dialog.dismiss();
			        }
			    });
			    builder.setCancelable(false);
			}
		});
    }
      
      /**
       * Up in the action bar starts Main and finishes this screen. Every item returns true, so
       * none falls through to default handling.
       */
      @Override
  	public boolean onOptionsItemSelected(MenuItem item) {
  		switch (item.getItemId()) {
  		default:
  			break;
  		
  		case android.R.id.home:
  			Intent setIntent1 = new Intent(MessaggioActivity.this,Main.class);
  			  
			    startActivity(setIntent1);
  			finish();
  			break;
  		
  		}
  		return true;
  	
      }
      @Override
	    public void onBackPressed() {
	    	  // Back does the same as Up: it starts Main and finishes.
	    	  Intent setIntent1 = new Intent(MessaggioActivity.this,Main.class);
			  
			    startActivity(setIntent1);
	  			finish();
	    }

      @Override
      protected void onDestroy() {
          super.onDestroy();
          // Closes the shared cursors and both database helpers, which were opened in onCreate and
          // are used by listeners until now.
          mess.close();
          verifica.close();
          mDbHelper.close();
          db.close();
      }

      /**
       * Downloads urlfile into file on a background thread behind a horizontal progress dialog,
       * then opens it as audio. Any I/O failure cancels the task, which shows an error, deletes
       * the partial file and finishes the activity.
       */
      class DownDev extends AsyncTask<Void,Integer,Void>
  	{
      	private ProgressDialog progress;
      	File file;
      	String urlfile;
      
      	DownDev(File file, String urlfile)
      	{
      		this.file = file;
      		this.urlfile = urlfile;
      	}
      	@Override
  		protected void onPreExecute() {
  			super.onPreExecute();
  			// The dialog cannot be cancelled, so the user waits until the download ends or fails.
  			progress=new ProgressDialog(MessaggioActivity.this);
  			progress.setTitle(R.string.attend);
  			progress.setMessage(getResources().getString(R.string.oper));
  			progress.setIndeterminate(false);
  			progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
  			progress.setMax(100);
  			progress.setCancelable(false);
  			progress.show();
  		}
      	@Override
  		protected Void doInBackground(Void... params) {
  			try {
  				URL url = new URL(urlfile);
  				URLConnection ucon = url.openConnection();
  				// Connecting and reading each wait up to 7 seconds.
  				ucon.setConnectTimeout(7000);
  				ucon.setReadTimeout(7000);
  				ucon.connect();
  				 
  				int lenghtOfFile = ucon.getContentLength();
  	            InputStream is = ucon.getInputStream();
  	 
  	            BufferedInputStream bis = new BufferedInputStream(is);
  	            byte[] data = new byte[1024];
  	            long total = 0;
  	            int current = 0;
  	 
  	            FileOutputStream fos = new FileOutputStream(file);
  	 
  	            while ((current = bis.read(data)) != -1) {
  	                 total += current;
  	                // Percent of the reported content length, published once per 1024-byte chunk;
  	                // e.g. 512,000 of 2,048,000 bytes gives 25.
  	                publishProgress((int) ((total * 100) / lenghtOfFile));
  	                fos.write(data, 0, current);
  	            }
  				fos.flush();
  	            fos.close();
  	            is.close();
  			} catch (ConnectTimeoutException e) {
  				// cancel(true) makes AsyncTask call onCancelled instead of onPostExecute once
  				// doInBackground returns.
  				cancel(true);
  			} catch (SocketTimeoutException e) {
  				cancel(true);
  			}catch (ClientProtocolException e) {
  				cancel(true);
  			} catch (IOException e) {
  				Log.d("ImageManager", "Error: " + e);
  				cancel(true);
  			}
  			return null;
  		}
      	@Override
  		protected void onProgressUpdate(Integer... values) {
  			super.onProgressUpdate(values);
  			progress.setProgress(values[0]);
  		}
  		@Override
  		protected void onPostExecute(Void result) {
  			super.onPostExecute(result);
  			progress.dismiss();
  			 Intent intent1 = new Intent(android.content.Intent.ACTION_VIEW);
				intent1.setDataAndType(Uri.fromFile(file), "audio/*");
				startActivity(intent1);	
				if (Num >= 5) Num--;
  		}
  		@Override
  		protected void onCancelled() {
  			progress.dismiss();
  			if (Num >= 5) Num--;
  			Toast.makeText(MessaggioActivity.this, R.string.errore, Toast.LENGTH_LONG).show();
  			file.delete();
  			finish();
  		}
  	}
}
