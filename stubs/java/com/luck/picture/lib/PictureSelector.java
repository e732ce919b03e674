// Stand-in for PictureSelector (no served version has forResult(int, int)): opens the phone's own image picker and gives the pick as a local file.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

/**
 * The phone's picker picks one image and has its own preview, camera and zoom, so the settings
 * between create and forResult change nothing. The result comes to the activity's
 * onActivityResult, which reads it with obtainPath and obtainType.
 */
public class PictureSelector {

    private static int type;
    private Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int mimeType) {
        return this;
    }

    public PictureSelector maxSelectNum(int num) {
        return this;
    }

    public PictureSelector minSelectNum(int num) {
        return this;
    }

    public PictureSelector imageSpanCount(int count) {
        return this;
    }

    public PictureSelector selectionMode(int mode) {
        return this;
    }

    public PictureSelector previewImage(boolean enable) {
        return this;
    }

    public PictureSelector isCamera(boolean enable) {
        return this;
    }

    public PictureSelector isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelector enableCrop(boolean enable) {
        return this;
    }

    public PictureSelector compress(boolean enable) {
        return this;
    }

    public PictureSelector synOrAsy(boolean enable) {
        return this;
    }

    public PictureSelector glideOverride(int width, int height) {
        return this;
    }

    public PictureSelector hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelector minimumCompressSize(int size) {
        return this;
    }

    /** Opens the image picker for requestCode; obtainType gives the type back with the result. */
    public void forResult(int requestCode, int type) {
        PictureSelector.type = type;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The type handed to the last forResult. */
    public static int obtainType() {
        return type;
    }

    /**
     * The picked image as a local file path: a file:// Uri or a plain path gives its path, a
     * content Uri is copied into the cache folder. Null when the picture can't be read.
     */
    public static String obtainPath(Context context, Intent data) {
        Uri uri = data.getData();
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(Okio.source(context.getContentResolver().openInputStream(uri)));
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
