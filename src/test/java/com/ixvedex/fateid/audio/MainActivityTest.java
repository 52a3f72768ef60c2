/*
 * Starts MainActivity under Robolectric and checks three things: the list size, the banner hidden
 * after its ad load fails, and the dialog opened by tapping a row.
 */
package com.ixvedex.fateid.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ixvedex.fateid.audio.CustomDialogs.DownloadDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheListAndOpensTheDialogForATappedRow(){
        MainActivity activity = Robolectric.buildActivity( MainActivity.class ).setup().get();
        ListView list = activity.findViewById( R.id.surah_list );
        assertEquals( 27, list.getAdapter().getCount() );

        // Runs the posted ad callback; the AdView stub always reports failure, after which the
        // banner must be gone.
        shadowOf( Looper.getMainLooper() ).idle();
        assertEquals( View.GONE, activity.findViewById( R.id.ad_view ).getVisibility() );

        shadowOf( list ).performItemClick( 1 );
        DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
        // Row 1 has an empty English name, so the file name starts directly with the parenthesised
        // Arabic name.
        assertEquals( "( ابو الشهيد).mp3", dialog.fileName );
        assertEquals( activity.getString( R.string.download_url ) + Uri.encode( "( ابو الشهيد).mp3" ), dialog.downloadURL );
    }
}
