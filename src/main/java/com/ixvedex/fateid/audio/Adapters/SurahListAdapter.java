/*
 * Feeds a list with rows built from three parallel in-memory string arrays, all indexed by the row
 * position. Each row shows two name strings, a count, and a status that depends on whether a
 * matching mp3 file exists in FileManager's download folder. The font and folder are resolved once
 * in the constructor and reused for every row. The getters hand out the arrays themselves, so
 * positions from this list can be mapped back to the same names elsewhere.
 */
package com.ixvedex.fateid.audio.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvedex.fateid.audio.FileManager.FileManager;
import com.ixvedex.fateid.audio.R;

import java.io.File;

public class SurahListAdapter extends BaseAdapter {
    private Context context;
    private Typeface arabicFont;
    private File downloadDirectory;

    /**
     * These three arrays are parallel: entry i of each describes row i, so all three must keep the
     * same length and order (27 entries each here).
     */
    private String[] surahNamesEng;
    private String[] surahNamesArb;
    private String[] surahTotalVerses;

    public SurahListAdapter( Context context ) {
        this.context = context;

        surahNamesEng = new String[] {
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
        };

        surahNamesArb = new String[]{
                "حسب الظروف",
                " ابو الشهيد",
                "يا صيف يا صيف ",
                "استقوي بالله",
                "الاستاذ هيعيش استاذ",
                "الحظ لعبتي",
                "الدنيا زي الفل",
                "ادفع نص عمري",
                "ادينى قلبك",
                "اسمحولي",
                "الجو هادي",
                "الدنيا جرلها ايه",
                "انا الحزين موال",
                "انا مش عارفني",
                "ايديني قلبك",
                " دمعتي",
                "سلفني ضحكتك",
                " سيبوني ابكي",
                "سيبوني وارجعوا",
                "ضربه معلم",
                " عش الزوجيه",
                "علامات القيامه",
                "قصه الخاين",
                " كلك عاجبني",
                "ماحدش يقولي",
                "نفسى يا عالم",
                "نفسي ياعالم"
        };

        // Counts are kept as strings because they are only shown as text after the "Verses: "
        // prefix.
        surahTotalVerses = new String[]{
                "351",
                "856",
                "250",
                "351",
                "856",
                "205",
                "351",
                "351",
                "856",
                "250",
                "351",
                "856",
                "205",
                "856",
                "205",
                "856",
                "351",
                "856",
                "250",
                "351",
                "856",
                "205",
                "250",
                "351",
                "856",
                "205",
                "351"
        };

        // Loaded once per adapter and applied to every row's second name view, instead of creating
        // a Typeface on each bind.
        arabicFont = Typeface.createFromAsset(context.getAssets(), "aayat_quraan_1.ttf");
        // Only the folder is cached; existence is checked per bind, so a file that finishes
        // downloading shows as "Downloaded" the next time its row is drawn.
        downloadDirectory = FileManager.getDownloadFolder();
    }

    @Override
    public int getCount() {
        // Row count comes from the Arabic array alone, so a shorter English or count array would
        // make getView throw ArrayIndexOutOfBoundsException for the trailing rows.
        return surahNamesArb.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is just its position; callers index the arrays returned by the getters to get
        // the data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as is, and only a missing one is inflated; attachToRoot is
        // false because the list view adds the row to its parent itself.
        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.surah_list_item, parent, false);
        }

        // Child views are looked up on every bind, including for recycled rows, since no holder is
        // cached on the view.
        TextView surahNameEng = convertView.findViewById(R.id.surah_name_eng);
        TextView surahNameArb = convertView.findViewById(R.id.surah_name_arb);
        TextView verses = convertView.findViewById(R.id.surah_versus);
        TextView downloadStatus = convertView.findViewById(R.id.surah_download_status);

        surahNameArb.setTypeface(arabicFont);
        surahNameEng.setText(surahNamesEng[position]);
        surahNameArb.setText(surahNamesArb[position]);

        verses.setText("Verses: " + surahTotalVerses[position]);

        // The expected file name joins both names as english + "(" + arabic + ").mp3", so a row
        // with names "A" and "B" is marked downloaded only if "A(B).mp3" exists in the download
        // folder.
        if( new File(downloadDirectory, surahNamesEng[position] + "(" + surahNamesArb[position] + ").mp3").exists() ){
            downloadStatus.setText("Downloaded");
        } else {
            downloadStatus.setText("Online");
        }

        return convertView;
    }

    /**
     * The live array is returned, not a copy, so writes by a caller change what the adapter shows.
     */
    public String[] getSurahNameEng() {
        return surahNamesEng;
    }

    public String[] getSurahNamesArb() {
        return surahNamesArb;
    }

    public String[] getSurahTotalVerses(){
        return surahTotalVerses;
    }
}
