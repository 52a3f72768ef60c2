/*
 * Exercises DownloadDialog's options under Robolectric and reads the outcome from shadows:
 * requests held by the fake DownloadManager, shown toasts, and statements recorded by the content
 * resolver. The downloaded helper places an empty a.mp3 in the Downloads folder. With that file
 * present, the download option only shows an "already downloaded" toast and the sound options
 * write their settings. Without it, the download is queued and the sound options refuse. JUnit
 * builds a new test instance, and with it a new dialog, for each test method.
 */
package com.ixvedex.fateid.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import com.ixvedex.fateid.audio.CustomDialogs.DownloadDialog;
import com.ixvedex.fateid.audio.FileManager.FileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {
    private static final String URL = "http://localhost:8080/a.mp3";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Only the first test shows the dialog; the others click its views while it is not showing.
     */
    private final DownloadDialog dialog = new DownloadDialog( context, URL, "a.mp3" );
    /**
     * Kept in the same order as the settings array in the last test: ringtone, notification,
     * alarm.
     */
    private final int[] soundOptions = { R.id.set_ringtone_option, R.id.set_notification_option, R.id.set_alarm_option };

    /**
     * Creates the folder first, since it may not exist yet, then an empty a.mp3 that the dialog
     * counts as downloaded.
     */
    private File downloaded() throws Exception {
        File file = new File( FileManager.getDownloadFolder(), "a.mp3" );
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    private void click( int id ){
        dialog.findViewById( id ).performClick();
    }

    /**
     * The shadow records each enqueued request, so tests inspect the request instead of a real
     * download.
     */
    private ShadowDownloadManager downloads(){
        return shadowOf( (DownloadManager) context.getSystemService( Context.DOWNLOAD_SERVICE ) );
    }

    @Test
    public void downloadQueuesTheFileIntoDownloadsAndHides(){
        dialog.show();
        click( R.id.download_option );

        assertEquals( 1, downloads().getRequestCount() );
        ShadowDownloadManager.ShadowRequest request = shadowOf( downloads().getRequest( 0 ) );
        assertEquals( Uri.parse( URL ), request.getUri() );
        // The destination must be the same folder and name that FileManager checks, or a finished
        // download would still read as missing.
        assertEquals( Uri.fromFile( new File( FileManager.getDownloadFolder(), "a.mp3" ) ), request.getDestination() );
        assertEquals( "Downloading File", ShadowToast.getTextOfLatestToast() );
        assertFalse( dialog.isShowing() );
    }

    @Test
    public void downloadOfAPresentFileQueuesNothing() throws Exception {
        downloaded();
        // With the file present, the click ends in a toast and queues nothing.
        click( R.id.download_option );

        assertEquals( 0, downloads().getRequestCount() );
        assertEquals( "Looks like this Surah is already downloaded", ShadowToast.getTextOfLatestToast() );
    }

    @Test
    public void soundOptionsAskForTheDownloadFirst(){
        for( int i = 0; i < soundOptions.length; i++ ){
            click( soundOptions[i] );
            // A count of i + 1 after each click shows that every option added exactly one toast.
            assertEquals( i + 1, ShadowToast.shownToastCount() );
            assertEquals( "Before using, Please first download this file", ShadowToast.getTextOfLatestToast() );
        }
    }

    @Test
    public void soundOptionsSetTheirOwnDefaultToTheInsertedRow() throws Exception {
        // The app targets legacy storage; without the scoped media fake the resolver records the calls.
        ShadowContentResolver.registerProviderInternal( "media", null );
        // The file must exist before any click, or every option stops at the "download first"
        // toast.
        String path = downloaded().getAbsolutePath();
        ContentResolver resolver = context.getContentResolver();
        String[] settings = { Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND, Settings.System.ALARM_ALERT };

        for( int i = 0; i < soundOptions.length; i++ ){
            click( soundOptions[i] );

            // Click i leaves the i-th delete, keyed by the file's path, and the i-th insert, which
            // stores that path and is flagged IS_RINGTONE even for the notification and alarm
            // options.
            ShadowContentResolver.DeleteStatement delete = shadowOf( resolver ).getDeleteStatements().get( i );
            assertEquals( path, delete.getSelectionArgs()[0] );
            ShadowContentResolver.InsertStatement insert = shadowOf( resolver ).getInsertStatements().get( i );
            assertEquals( path, insert.getContentValues().getAsString( MediaStore.MediaColumns.DATA ) );
            assertTrue( insert.getContentValues().getAsBoolean( MediaStore.Audio.Media.IS_RINGTONE ) );
            // The recording resolver answers an insert with the table's uri and a running id.
            assertEquals( insert.getUri() + "/" + ( i + 1 ), Settings.System.getString( resolver, settings[i] ) );
            assertEquals( "Changes Saved Successfully", ShadowToast.getTextOfLatestToast() );
        }
    }
}
