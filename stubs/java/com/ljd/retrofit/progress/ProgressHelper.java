// Stand-in for retrofit-progress's ProgressHelper.outPutApk (not served): saves the downloaded package and opens the system installer on it.
package com.ljd.retrofit.progress;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;

public class ProgressHelper {

    /**
     * Writes the stream to update.apk in the app's files and starts ACTION_VIEW on it through the
     * app's FileProvider. Runs on the download's io thread; a write failure is toasted.
     */
    public static void outPutApk(InputStream inputStream, Activity activity) {
        File file = new File(activity.getFilesDir(), "update.apk");
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(Okio.source(inputStream));
        } catch (IOException e) {
            activity.runOnUiThread(() -> Toast.makeText(activity, "安装包保存失败", Toast.LENGTH_SHORT).show());
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.runOnUiThread(() -> activity.startActivity(intent));
    }
}
