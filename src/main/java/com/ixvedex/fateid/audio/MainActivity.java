/*
 * Builds the list screen. It fills the list from the adapter and hands the banner view to the ad
 * manager. On a tap, it turns that row's entry into a file name and a download URL and opens a
 * fresh download dialog with them.
 */
package com.ixvedex.fateid.audio;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvedex.fateid.audio.AdMob.AdManager;
import com.ixvedex.fateid.audio.Adapters.SurahListAdapter;
import com.ixvedex.fateid.audio.CustomDialogs.DownloadDialog;

/**
 * Shows the list with the banner below it, and opens the download dialog for a tapped row.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_main );

        final SurahListAdapter adapter = new SurahListAdapter( this );
        ListView surahList = findViewById( R.id.surah_list );
        surahList.setAdapter( adapter );

        new AdManager( this ).showAdmobBanner( findViewById( R.id.ad_view ) );

        surahList.setOnItemClickListener( new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ){
                // The row's item is cast to an int and used as the index into both name arrays, so
                // the arrays must line up entry for entry.
                int index = (int) adapter.getItem( position );
                // The same name that the row's status and FileManager.isFileDownloaded look for.
                String fileName = adapter.getSurahNameEng()[index] + "(" + adapter.getSurahNamesArb()[index] + ").mp3";
                // Uri.encode escapes the spaces and Arabic letters so the name can be appended to
                // the base URL as one path segment.
                String downloadURL = getString( R.string.download_url ) + Uri.encode( fileName );

                // A new dialog is built on every tap, so each one carries only that row's URL and
                // file name.
                new DownloadDialog( MainActivity.this, downloadURL, fileName ).show();
            }
        });
    }
}
