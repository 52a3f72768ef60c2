/*
 * Checks that SurahListAdapter builds a row from its own entry's texts. It also checks that the
 * status switches from Online to Downloaded once a file with that entry's name exists in the
 * Downloads folder.
 */
package com.ixvedex.fateid.audio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvedex.fateid.audio.Adapters.SurahListAdapter;
import com.ixvedex.fateid.audio.FileManager.FileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SurahListAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String text( View row, int id ){
        return ((TextView) row.findViewById( id )).getText().toString();
    }

    @Test
    public void rowShowsItsOwnEntryAndWhetherItsFileIsDownloaded() throws Exception {
        SurahListAdapter adapter = new SurahListAdapter( context );
        assertEquals( 27, adapter.getCount() );

        // Passing null as convertView asks for a freshly built row.
        View row = adapter.getView( 2, null, new FrameLayout( context ) );
        assertEquals( "يا صيف يا صيف ", text( row, R.id.surah_name_arb ) );
        assertEquals( "Verses: 250", text( row, R.id.surah_versus ) );
        assertEquals( "Online", text( row, R.id.surah_download_status ) );

        FileManager.getDownloadFolder().mkdirs();
        // Row 2's English name is empty, so its file is just the Arabic name in parentheses,
        // following MainActivity's naming.
        new File( FileManager.getDownloadFolder(), "(يا صيف يا صيف ).mp3" ).createNewFile();
        // The old row comes back as convertView with a null parent, so the status must be
        // recomputed whenever a row is reused.
        assertEquals( "Downloaded", text( adapter.getView( 2, row, null ), R.id.surah_download_status ) );
    }
}
