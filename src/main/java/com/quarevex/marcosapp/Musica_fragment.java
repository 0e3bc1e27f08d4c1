/*
 * Builds a list screen for songs bundled as APK assets under the mp3 folder. When the view is
 * created, it lists the asset names and reads each file's embedded title tag through
 * MediaMetadataRetriever. It then binds a ListView whose rows come from the fixed titolo and
 * artista arrays and the imag_mp3 image array. Tapping a row starts Play_Activity with that row's
 * image resource, display name and asset path. The arrays and brani are matched only by position,
 * so row n, image n, artist n and asset n are taken to belong together.
 */
package com.quarevex.marcosapp;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.activity.marcosapplite.Play_Activity;
import com.activity.marcosapplite.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Musica_fragment extends Fragment {

        /**
         * Display names by row. Its length sets the adapter's row count, so with one entry only
         * one row is shown even though artista holds more names.
         */
        String[] titolo = {"Regreso a Ti"};
        String[] artista = {"Alex Campos", "Jose del Faro", "Marcos Witt", "Daniel Calveti", "Harold Guerra", "Coalo Zamorano","Pablo Olivares"};
        /**
         * View ids of the row layout in the order image, title, artist.
         */
        int[] views = new int[]{R.id.imageView_mus, R.id.textView_title, R.id.textView_aut};
        /**
         * Image resources from R.array.imag_mp3, loaded in onCreateView before the list is bound.
         * getView and the click handler both read it by row position.
         */
        TypedArray imgs;

        public Musica_fragment() {
        }

        /**
         * Asset file names under mp3, filled in onCreateView. The click handler turns position n
         * into the path mp3/ plus brani[n].
         */
        String[] brani = null;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.music_frag, container, false);
            imgs = getResources().obtainTypedArray(R.array.imag_mp3);
            AssetManager assets = getActivity().getAssets();
            try {
                // The returned names are relative to the mp3 folder, which is why every later open
                // prefixes mp3/.
                brani = assets.list("mp3");
            } catch (IOException e) {

            }
            // Collects the title tag of each asset. extractMetadata returns null when a file has
            // no title tag, and that null is added as is.
            final List<String> title = new ArrayList<String>();
            // Each asset adds at most one title. One whose descriptor cannot be opened is only
            // logged, so title can end up shorter than brani.
            for (String item : brani) {

                AssetFileDescriptor descriptor = null;
                try {
                    Log.d("mp3/" + item, "mp3/" + item);
                    descriptor = getActivity().getAssets().openFd("mp3/" + item);
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    Log.d("file desc", "" + descriptor.getFileDescriptor());
                    Log.d("StartOffset", "" + descriptor.getStartOffset());
                    Log.d("file StartOffset", "" + descriptor.getLength());
                    // the asset lives inside the APK, so only its own range is read
                    mmr.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    String albumName = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                    title.add(albumName);
                    // Each pass opens its own retriever and descriptor, so both are freed before
                    // the next asset.
                    mmr.release();
                    descriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            final ListView lista = (ListView) rootView.findViewById(R.id.listView_music);
            lista.setAdapter(new Adapter());
            lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), Play_Activity.class);
                    // getResourceId yields -1 when the array has no resource at this position.
                    intent.putExtra("idimg", imgs.getResourceId(position, -1));
                    intent.putExtra("name", titolo[position]);
                    // Play_Activity receives the asset path, not the song title, under the key
                    // title.
                    intent.putExtra("title", "mp3/" + brani[position]);
                    startActivity(intent);

                }
            });

            return rootView;
        }

        /**
         * Builds rows from the parallel arrays by position. getItem and getItemId return
         * placeholders, so callers work with the position itself.
         */
        class Adapter extends BaseAdapter {

            @Override
            public int getCount() {
                return titolo.length;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A fresh row is inflated on every call, and convertView is not reused.
                View view = inflater.inflate(R.layout.rowmusuca, null);
                TextView text = (TextView) view.findViewById(R.id.textView_title);
                text.setText(titolo[position]);
                TextView art = (TextView) view.findViewById(R.id.textView_aut);
                art.setText(artista[position]);
                ImageView img = (ImageView) view.findViewById(R.id.imageView_mus);
                img.setImageResource(imgs.getResourceId(position, -1));
                return view;
            }
        }


    }
