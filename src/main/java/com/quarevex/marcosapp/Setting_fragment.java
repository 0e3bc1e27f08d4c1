/*
 * Builds a settings menu of five fixed rows and dispatches taps by row position. Row 0 opens
 * NotificationMarc, row 1 opens a language picker dialog and row 2 opens About. Rows 3 and 4 open
 * Lettura_info with the terms text or the FAQ text plus a heading. The language dialog preselects
 * a spinner from the lingua value in the Marcos shared preferences and records each pick in the
 * selected field. On confirm it maps that label to a language code and writes it back to the same
 * preference, while cancel closes the dialog without writing.
 */
package com.quarevex.marcosapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.activity.marcosapplite.About;
import com.activity.marcosapplite.Lettura_info;
import com.activity.marcosapplite.R;
import com.norsano.marcosapp.NotificationMarc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Setting_fragment extends Fragment {
    /**
     * Spinner label last picked in the language dialog. It is set by the spinner's listener and
     * read by the confirm button.
     */
    String selected;

    public Setting_fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.activity_pirma, container, false);

        final ListView list = (ListView) rootView.findViewById(R.id.listViewsetting);

        // The order of these rows fixes the positions the click handler tests, so adding or
        // reordering rows means changing those checks too.
        List<HashMap<String, Object>> lista = new ArrayList<>();
        lista.add(new HashMap<String, Object>() {{
            put("titolo", getResources().getString(R.string.remainders));
        }});
        lista.add(new HashMap<String, Object>() {{
            put("titolo", getResources().getString(R.string.select_le_your));
        }});
        lista.add(new HashMap<String, Object>() {{
            put("titolo", getResources().getString(R.string.about));
        }});
        lista.add(new HashMap<String, Object>() {{
            put("titolo", getResources().getString(R.string.terms_con));
        }});
        lista.add(new HashMap<String, Object>() {{
            put("titolo", "F.A.Q.");
        }});

        // Each map's titolo value is bound to textView1 of rowbarz. The getView override returns
        // the default view unchanged.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), lista, R.layout.rowbarz, new String[]{"titolo"}, new int[]{R.id.textView1}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("", "" + list.getItemAtPosition(i));
                // Position 1 is the language row, the second entry added above.
                if (i == 1) {


                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflator = getActivity().getLayoutInflater();
                    View dialogView = inflator.inflate(R.layout.layspinner, null);
                    builder.setView(dialogView);
                    builder.setTitle(R.string.select_leng);

                    Spinner spinner = (Spinner) dialogView.findViewById(R.id.spinneralert);
                    // Spinner positions are Spanish 0, English 1, Portogues 2 and Italian 3. The
                    // preselection below relies on these indices.
                    String[] lingue = new String[]{"Spanish", "English", "Portogues", "Italian"};
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_list_item_activated_1, lingue);
                    adapter1.notifyDataSetChanged();
                    spinner.setAdapter(adapter1);
                    // lingua holds a two-letter code. Null, es or any unrecognised value leaves
                    // the spinner on position 0, Spanish.
                    String ling = getActivity().getSharedPreferences("Marcos", Context.MODE_PRIVATE).
                            getString("lingua", null);
                    spinner.setSelection(0);
                    if (ling == null) {
                        spinner.setSelection(0);
                    } else if (ling.equals("en")) {
                        spinner.setSelection(1);
                    } else if (ling.equals("it")) {
                        spinner.setSelection(3);
                    } else if (ling.equals("es")) {
                        spinner.setSelection(0);
                    } else if (ling.equals("pt")) {
                        spinner.setSelection(2);
                    }

                    // Not cancelable, so back presses and outside taps do not dismiss the dialog;
                    // only the two buttons close it.
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.conferma,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Each label is mapped to en, it, es or pt and saved with
                                    // commit, which writes the preference synchronously before
                                    // returning.
                                    if (selected.equals("English")) {
                                        getActivity().getSharedPreferences("Marcos", Context.MODE_PRIVATE).
                                                edit().putString("lingua", "en").commit();
                                    } else if (selected.equals("Italian")) {
                                        getActivity().getSharedPreferences("Marcos", Context.MODE_PRIVATE).
                                                edit().putString("lingua", "it").commit();
                                    } else if (selected.equals("Spanish")) {
                                        getActivity().getSharedPreferences("Marcos", Context.MODE_PRIVATE).
                                                edit().putString("lingua", "es").commit();
                                    } else if (selected.equals("Portogues")) {
                                        getActivity().getSharedPreferences("Marcos", Context.MODE_PRIVATE).
                                                edit().putString("lingua", "pt").commit();
                                    }
                                }
                            }
                    );
                    builder.setNegativeButton(R.string.annulla,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Cancel writes nothing, so lingua keeps its earlier value.
                                    dialog.cancel();
                                }
                            }
                    );
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {

                            // Stores the label text itself, which the confirm handler compares
                            // against the four language names.
                            selected = (String) adapterView.getItemAtPosition(pos);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else if (i == 2) {
                    Intent intent = new Intent(getActivity(), About.class);
                    startActivity(intent);
                } else if (i == 0) {

                    Intent intent = new Intent(getActivity(), NotificationMarc.class);
                    startActivity(intent);
                } else if (i == 3) {
                    Intent intent = new Intent(getActivity(), Lettura_info.class);
                    // Lettura_info receives the body text as testo and the heading as titolo.
                    intent.putExtra("testo", getResources().getString(R.string.termini));
                    intent.putExtra("titolo", getResources().getString(R.string.terms_con));
                    startActivity(intent);
                } else if (i == 4) {
                    // The FAQ row reuses Lettura_info with the faq string and a literal heading
                    // that matches the row label.
                    Intent intent = new Intent(getActivity(), Lettura_info.class);
                    intent.putExtra("testo", getResources().getString(R.string.faq));
                    intent.putExtra("titolo", "F.A.Q.");
                    startActivity(intent);
                }
            }
        });


        return rootView;
    }

}
