// Stand-in for retrofit-progress's ProgressHelper.outPutApk (not served): saves the downloaded package and opens the system installer on it.
package com.ljd.retrofit.progress;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProgressHelper {

    /**
     * Writes the stream to update.apk in the app's external files and starts ACTION_VIEW on it.
     * Runs on the download's io thread; a write failure is thrown as a RuntimeException.
     */
    public static void outPutApk(InputStream inputStream, Activity activity) {
        File file = new File(activity.getExternalFilesDir(null), "update.apk");
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.runOnUiThread(() -> activity.startActivity(intent));
    }
}
