/*
 * Locates the public Downloads directory and tells whether a file of a given name exists directly
 * inside it.
 */
package com.ixvedex.fateid.audio.FileManager;

import android.os.Environment;

import java.io.File;

/**
 * Where downloaded files are saved: the public Downloads folder.
 */
public class FileManager {

    public static File getDownloadFolder(){
        return Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS );
    }

    /**
     * Any existing entry counts, even an empty one.
     */
    public static boolean isFileDownloaded( String fileName ){
        return new File( getDownloadFolder(), fileName ).exists();
    }
}
