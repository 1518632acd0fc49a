/*
 * Gives native game code static helpers to check whether an app package is installed and to share
 * a screenshot. The package check uses the context stored by setContext, so that call must come
 * first; shareCapture instead gets its context from Cocos2dxActivity. shareCapture copies the
 * source image into a TinyMiner folder under public Pictures through copyFile, then opens a share
 * chooser for that copy.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

public class JNIBoki {
    private static Context sContext = null;
    private static final String TAG = "JNIBoki";

    /**
     * Copies in 1024-byte chunks after creating any missing directories. Errors are logged and
     * give false.
     */
    private static boolean copyFile(String sourcePath, String fileName, String targetDirectory) {
        try {
            File directory = new File(targetDirectory);
            if (!directory.exists()) directory.mkdirs();

            // Try-with-resources closes both streams even when a read or write throws, and a file
            // of the same name in the target directory is overwritten.
            try (InputStream in = new FileInputStream(sourcePath);
                 OutputStream out = new FileOutputStream(targetDirectory + "/" + fileName)) {
                byte[] buffer = new byte[1024];
                int read;
                while((read = in.read(buffer)) != -1){
                    out.write(buffer, 0, read);
                }
                out.flush();
            }
            return true;
        } catch (FileNotFoundException fnfe) {
            Log.e("tag", fnfe.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
        return false;
    }

    public static boolean doesPckExistsOnAndroid(String pckName){
        try {
            // getApplicationInfo throws when the package is not installed; a null sContext also
            // lands in this catch, so both cases give false.
            sContext.getPackageManager().getApplicationInfo(pckName, 0);
        } catch (Exception e) {
            e.printStackTrace();   // We just gracefully finish this function
            return false;
        }
        return true;
    }
    public static void setContext(Context c){
        sContext = c;
    }

    public static boolean shareCapture(String src) {
        String dirBokiMiner = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                + File.separator + "TinyMiner";

        // The name only resolves to the second, so two captures in the same second write to the
        // same file.
        String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(new Date());
        String filename = "TinyMiner_" + timeStamp+".png";
        if (!copyFile(src, filename, dirBokiMiner)) return false;

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Tiny Miner");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out my Tiny Miner screenshot!");
        // The stream points at the copied file in the TinyMiner folder, not at src.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + dirBokiMiner+File.separator+filename));

        // Copy failure has already returned false above; true means the copy succeeded and the
        // chooser was requested.
        Cocos2dxActivity.getContext().startActivity(Intent.createChooser(shareIntent, "Share with ..."));
        return true;
    }
}
