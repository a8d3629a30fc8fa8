/*
 * Starts the camera, the gallery picker and the platform crop screen for an activity, then turns
 * their results into file paths handed to an OnResultListener. takeCamera and cropPicture first
 * store their output file's path in the shared instance, and onActivityResult reports that stored
 * path when the matching request code comes back OK. A gallery pick is first copied into the app's
 * external files dir. Because the paths are kept in the one instance, a second takeCamera or
 * cropPicture before the first result arrives replaces the path that will be reported.
 */
package com.dralero.xfjy.util.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo, picks one from the album and crops it. Results come back through the activity's
 * onActivityResult, which hands them to {@link #onActivityResult} as file paths.
 */
public class CameraUtils {
    /**
     * onActivityResult dispatches on these three codes and ignores any other, so the activity's
     * other requests must use different codes.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_ALBUM = 1002;
    private static final int REQUEST_CROP = 1003;
    /**
     * getUriForFile needs a FileProvider registered under this authority whose paths cover the
     * external files dir, or it throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.dralero.xfjy.fileprovider";
    /**
     * One shared instance keeps photoPath and cropPath between starting an intent and receiving
     * its result; it is created on the first getInstance call.
     */
    private static CameraUtils instance;
    private CropType cropType = CropType.Square;
    /**
     * Empty until takeCamera runs; after that it holds the last photo file's path.
     */
    private String photoPath = "";
    private String cropPath = "";

    public enum CropType {
        Square
    }

    public interface OnResultListener {
        void takePhotoFinish(String imagePath);

        void selectPictureFinish(String imagePath);

        void cropPictureFinish(String newImagePath);
    }

    public static CameraUtils getInstance() {
        if (instance == null) {
            instance = new CameraUtils();
        }
        return instance;
    }

    public CameraUtils setCropType(CropType cropType) {
        this.cropType = cropType;
        return this;
    }

    /**
     * The millisecond timestamp gives each call a new file name, e.g. "photo_1700000000000.jpg",
     * in the app's external files dir.
     */
    private File newFile(Activity activity, String prefix) {
        return new File(activity.getExternalFilesDir(null), prefix + System.currentTimeMillis() + ".jpg");
    }

    public void takeCamera(Activity activity) {
        File file = newFile(activity, "photo_");
        photoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full picture to this file rather than into the result intent,
        // which is why onActivityResult reports photoPath; the grant flags let it write through
        // the content URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, AUTHORITY, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * No output file is given here; the picked picture's URI comes back in the result's data.
     */
    public void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Opens the platform crop screen on the picture; the crop is written to a new file.
     */
    public void cropPicture(Activity activity, String imagePath) {
        File out = newFile(activity, "crop_");
        cropPath = out.getAbsolutePath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(FileProvider.getUriForFile(activity, AUTHORITY, new File(imagePath)), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Square cropping asks for a 1:1 frame and a 300 × 300 px result.
        if (cropType == CropType.Square) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
        }
        // With return-data false the crop is not sent back as a bitmap in the intent; it is
        // written to EXTRA_OUTPUT, and cropPath is reported.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * The activity must pass on its own onActivityResult arguments. Any result other than
     * RESULT_OK, a cancel included, calls no listener method.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnResultListener listener) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                listener.takePhotoFinish(photoPath);
                break;
            case REQUEST_ALBUM:
                // A gallery result with no URI is dropped, and so is a failed copy.
                if (data != null && data.getData() != null) {
                    String path = copy(activity, data.getData());
                    if (path != null) {
                        listener.selectPictureFinish(path);
                    }
                }
                break;
            case REQUEST_CROP:
                // This reports the path set by the most recent cropPicture.
                listener.cropPictureFinish(cropPath);
                break;
        }
    }

    /**
     * Copies the picked picture into the app's files so it can be read as a plain file.
     */
    private String copy(Activity activity, Uri uri) {
        // The copy is always named ".jpg", whatever the picked file's format is.
        File file = newFile(activity, "album_");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure, such as a URI that cannot be opened, gives null, and the listener is
            // not called; a partly written file stays in place.
            return null;
        }
    }
}
