/*
 * Shows a dialog of four actions for one audio file named by a URL and a file name. The download
 * action queues the URL with the system DownloadManager unless FileManager already reports that
 * name as downloaded. The other three actions need the file to be present, then register it in
 * MediaStore and make it the default ringtone, notification or alarm sound through setSoundAs. A
 * completed download request or sound change hides the dialog, while a refusal only shows a toast
 * and leaves it open.
 */
package com.ixvedex.fateid.audio.CustomDialogs;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixvedex.fateid.audio.FileManager.FileManager;
import com.ixvedex.fateid.audio.R;

import java.io.File;

public class DownloadDialog extends Dialog {
    Context context;
    LinearLayout downloadWrapper;
    LinearLayout setRingtoneWrapper;
    LinearLayout setNotificationWrapper;
    LinearLayout setAlarmWrapper;


    /**
     * setSoundAs passes these straight through to RingtoneManager as the type to change.
     */
    private final int RINGTONE = RingtoneManager.TYPE_RINGTONE;
    private final int NOTIFICATION = RingtoneManager.TYPE_NOTIFICATION;
    private final int ALARM = RingtoneManager.TYPE_ALARM;

    /**
     * These public fields are read when a click happens, not captured at construction, so changing
     * them later changes which file each action uses.
     */
    public String downloadURL;
    public String fileName;

    public DownloadDialog(@NonNull Context context, String downloadURL, String fileName) {
        super(context);

        this.context = context;
        this.downloadURL = downloadURL;
        this.fileName = fileName;

        // The layout must be set before the findViewById calls below, or they return null and
        // setting the listeners throws.
        setContentView( R.layout.download_dialog_layout );
        downloadWrapper = findViewById( R.id.download_option );

        setRingtoneWrapper = findViewById( R.id.set_ringtone_option );
        setNotificationWrapper = findViewById( R.id.set_notification_option );
        setAlarmWrapper = findViewById( R.id.set_alarm_option );

        downloadWrapper.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick( View view ){

                // The check goes by file name only, so an existing file of the same name blocks a
                // new download.
                if( FileManager.isFileDownloaded( DownloadDialog.this.fileName ) ){
                    Toast.makeText( context, "Looks like this Surah is already downloaded", Toast.LENGTH_LONG).show();
                }else {
                    downloadFile();
                }
            }
        });

        setRingtoneWrapper.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick( View view ){
                if( FileManager.isFileDownloaded( DownloadDialog.this.fileName ) ){
                    // The path is built from FileManager's download folder and the same name that
                    // was just checked.
                    File file = new File( FileManager.getDownloadFolder(), DownloadDialog.this.fileName );
                    setSoundAs( RINGTONE, file );
                }else {
                    Toast.makeText( context, "Before using, Please first download this file", Toast.LENGTH_LONG ).show();
                }
            }
        });

        setNotificationWrapper.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick( View view ){
                if( FileManager.isFileDownloaded( DownloadDialog.this.fileName ) ){
                    File file = new File( FileManager.getDownloadFolder(), DownloadDialog.this.fileName );
                    setSoundAs( NOTIFICATION, file );
                }else {
                    Toast.makeText( context, "Before using, Please first download this file", Toast.LENGTH_LONG ).show();
                }
            }
        });

        setAlarmWrapper.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick( View view ){
                if( FileManager.isFileDownloaded( DownloadDialog.this.fileName ) ){
                    File file = new File( FileManager.getDownloadFolder(), DownloadDialog.this.fileName );
                    setSoundAs( ALARM, file );
                }else {
                    Toast.makeText( context, "Before using, Please first download this file", Toast.LENGTH_LONG ).show();
                }
            }
        });
    }

    private void downloadFile(){
        DownloadManager.Request request = new DownloadManager.Request( Uri.parse( downloadURL ) );
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility( DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED );
        // The destination is the public Downloads directory under fileName, and the queued request
        // gets a notification once it completes.
        request.setDestinationInExternalPublicDir( Environment.DIRECTORY_DOWNLOADS, fileName );

        DownloadManager downloadManager = (DownloadManager) context.getSystemService( Context.DOWNLOAD_SERVICE );
        // The returned download id is not kept, so this dialog does not follow progress; the
        // download continues in the background after the dialog is hidden.
        downloadManager.enqueue( request );

        Toast.makeText( context,  "Downloading File", Toast.LENGTH_LONG ).show();

        // hide() keeps the dialog instance intact rather than dismissing it.
        hide();
    }

    private void setSoundAs( int what, File file ) {
        // All three ringtone, notification and alarm flags are set whatever the value of what, so
        // the same row qualifies for any of the three sound pickers.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // The target table is chosen from the file's path, so internal and external storage files
        // go to their matching audio content URI.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

        // Any existing row for the same absolute path is deleted first, so repeating the action
        // replaces the entry instead of inserting a duplicate.
        context.getContentResolver().delete( uri, MediaStore.MediaColumns.DATA + "=?", new String[]{ file.getAbsolutePath() } );

        Uri newUri = context.getContentResolver().insert( uri, values );

        // Only the default-sound change is guarded; any exception it throws gives the failure
        // toast, while errors from the delete or insert above are not caught here.
        try {
            RingtoneManager.setActualDefaultRingtoneUri( context, what, newUri );
            Toast.makeText( context, "Changes Saved Successfully", Toast.LENGTH_SHORT ).show();
        } catch ( Exception e ){
            Toast.makeText( context, "Unable to use tone try again", Toast.LENGTH_SHORT ).show();
        }

        // The dialog is hidden after both the success and the failure toast.
        hide();
    }
}
