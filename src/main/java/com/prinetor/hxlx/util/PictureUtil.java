package com.prinetor.hxlx.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Takes a photo with the camera or picks one from the album, crops it to the size set (centred,
 * outputX by outputY) and hands back the bitmap and the JPEG file it is saved in.
 */
public class PictureUtil {
    public static final int REQUEST_CODE_CAMERA = 0x3e1;
    public static final int REQUEST_CODE_ALBUM = 0x3e2;
    private static int outputX = 400;
    private static int outputY = 400;
    private static Activity activity;
    private static PictureLoadCallBack pending;

    public interface PictureLoadCallBack {
        void bitmapLoadSuccess(Bitmap bitmap, File file);

        void bitmapLoadFailure(String errorMsg);
    }

    public static void setOutputX(int x) {
        outputX = x;
    }

    public static void setOutputY(int y) {
        outputY = y;
    }

    public static void choosePicture(Activity from, int requestCode, PictureLoadCallBack callBack) {
        activity = from;
        pending = callBack;
        Intent intent = requestCode == REQUEST_CODE_CAMERA
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        from.startActivityForResult(intent, requestCode);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_CODE_CAMERA && requestCode != REQUEST_CODE_ALBUM) || pending == null) return;
        PictureLoadCallBack callBack = pending;
        pending = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            callBack.bitmapLoadFailure("未选择图片");
            return;
        }
        try {
            Bitmap picture;
            if (data.getData() != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                    picture = BitmapFactory.decodeStream(in);
                }
            } else {
                picture = (Bitmap) data.getExtras().get("data");
            }
            Bitmap cropped = crop(picture);
            File file = new File(activity.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            callBack.bitmapLoadSuccess(cropped, file);
        } catch (Exception e) {
            callBack.bitmapLoadFailure(e.getMessage());
        }
    }

    /** The centre of the picture in the ratio of the size set, scaled to that size. */
    private static Bitmap crop(Bitmap picture) {
        float ratio = (float) outputX / outputY;
        int width = picture.getWidth(), height = picture.getHeight();
        int cropWidth = Math.min(width, Math.round(height * ratio));
        int cropHeight = Math.min(height, Math.round(cropWidth / ratio));
        Bitmap centre = Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(centre, outputX, outputY, true);
    }
}
