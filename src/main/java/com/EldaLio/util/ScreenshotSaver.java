/*
 * Saves a Bitmap as a millisecond-named PNG in a directory chosen through SharedPreUtil and
 * announces it to the media scanner, and separately stores one downloaded patch_dex.jar together
 * with its version keys. Screenshot saving checks the storage permission on API 23+ and, when it
 * is missing, hands the work to a permission callback that saves later from
 * onRequestPermissionsResult. writePatchFile, deletePatchFile and patchFileExists all resolve the
 * patch through getPatchFile, which uses the cache directory while useExternalStorage is false.
 */
package com.EldaLio.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class ScreenshotSaver {
    /**
     * Preference keys written by writePatchFile once a patch is fully copied: the dex version
     * passed in and a fixed SDK version string.
     */
    public static final String SDK_VERSION_KEY = "PATCH_SDK_VERSION";
    public static final String DEX_VERSION_KEY = "PATCH_DEX_VERSION";

    /**补丁文件是否保存在外部存储*/
    private static boolean useExternalStorage  = false;

    public static void saveScreenshot(Activity context) {
        if (null == context) {
            return;
        }

        // Below API 23 or with an older targetSdkVersion, permission comes with installation, so
        // the screen is captured at once.
        if (PermissionUtils.needsRuntimePermission(context)) {
            if (!PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // The request is asynchronous: capture and save happen later in
                // ScreenshotPermissionCallback, only once the user answers.
                PermissionUtils.requestPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, new ScreenshotPermissionCallback(context));
            } else {
                // Enabling the drawing cache before getDrawingCache makes the view render its
                // current content into a cached bitmap.
                context.getWindow().getDecorView().setDrawingCacheEnabled(true);
                Bitmap bitmap = context.getWindow().getDecorView().getDrawingCache();
                ScreenshotSaver.saveBitmap(context, bitmap);
            }
        } else {
            context.getWindow().getDecorView().setDrawingCacheEnabled(true);
            Bitmap bitmap = context.getWindow().getDecorView().getDrawingCache();
            ScreenshotSaver.saveBitmap(context, bitmap);
        }
    }

    public static void saveBitmap(Activity context, Bitmap bitmap) {
        if (null == context || null == bitmap) {
            return;
        }

        String filePath = "";
        if (SharedPreUtil.useAppDir) {
            // The directory string is concatenated directly, so appDir and lgameDir must end with
            // a separator; two saves in the same millisecond write to one file.
            filePath = SharedPreUtil.appDir + System.currentTimeMillis() + ".png";
        } else {
            filePath = SharedPreUtil.lgameDir + System.currentTimeMillis() + ".png";
        }
        File file = new File(filePath);
        // Creates missing parent directories; a failed createNewFile is ignored because opening
        // the stream below creates the file and reports a real failure.
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e1) {
        }
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the file cannot be opened the method returns silently, without a toast.
            return;
        }
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
            // The scan broadcast lets the gallery index the new file; it and the toast run only
            // when close succeeds.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            Toast.makeText(context, "注册界面已截屏，图片保存到手机相册里", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请权限后，Bitmap已经存在，由于权限申请属于异步的，所以需要将Bitmap对象传递过来，进行保存
     */
    public static void saveBitmapWithPermission(Activity activity, final Bitmap bitmap, String savedMessage) {
        if (null == activity || null == bitmap) {
            return;
        }

        if (PermissionUtils.needsRuntimePermission(activity)) {
            if (!PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionUtils.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new ScreenshotSaveCallback(activity, bitmap, savedMessage));
            } else {
                saveBitmapToGallery(activity, bitmap, savedMessage);
            }
        } else {
            saveBitmapToGallery(activity, bitmap, savedMessage);
        }
    }

    /**
     * Same path, compression and scan steps as saveBitmap, but the stream is closed in finally and
     * the broadcast and toast run even if flushing or closing failed.
     */
    static void saveBitmapToGallery(Activity activity, final Bitmap bitmap, final String savedMessage) {
        String filePath = "";
        if (SharedPreUtil.useAppDir) {
            filePath = SharedPreUtil.appDir + System.currentTimeMillis() + ".png";
        } else {
            filePath = SharedPreUtil.lgameDir + System.currentTimeMillis() + ".png";
        }
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e1) {
        }
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        activity.sendBroadcast(intent);
        if (!TextUtils.isEmpty(savedMessage)) {
            Toast.makeText(activity, savedMessage, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "图片已保存到相册中", Toast.LENGTH_SHORT).show();
        }
    }

    public static String getPatchPath(Context context){
        StringBuilder sb = new StringBuilder();
        if (useExternalStorage){
            // The fixed file name means each location holds one patch; getPatchFile builds the
            // same path as a File.
            sb.append(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "patch_dex.jar");
        } else {
            sb.append(context.getCacheDir().getAbsolutePath() + File.separator + "patch_dex.jar");
        }
        return sb.toString();
    }

    public static File getPatchFile(Context context){
        File file;
        if (useExternalStorage){
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "patch_dex.jar");
        } else {
            file = new File(context.getCacheDir().getAbsolutePath() + File.separator + "patch_dex.jar");
        }
        return file;
    }

    public static boolean writePatchFile(Context context, ResponseBody input, int dexVersion){
        OutputStream outputStream = null;
        boolean result = true;
        try {
            // Keeps at most one patch on disk by deleting the previous file before copying.
            if (patchFileExists(context)) {
                deletePatchFile(context); //删除旧的dex文件，每次只保存一个
            }
            File file = getPatchFile(context);
            InputStream inputStream = null;
            try {
                // Copies in 4 KB chunks until read returns -1 at the end of the body.
                byte[] buf = new byte[4096];
                int len ;
                inputStream = input.byteStream();
                outputStream = new FileOutputStream(file);
                while ((len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
                outputStream.flush();
                // Versions are recorded only after the whole body is written and flushed, so an
                // IOException during the copy leaves them untouched and returns false.
                SharedPreUtil.putInt(context, DEX_VERSION_KEY, dexVersion);
                SharedPreUtil.putString(context, SDK_VERSION_KEY, "3.4");

                Logger.info("=====  已经保存 补丁文件 patch_dex.jar 文件到本地 ！  =====");
            } catch (IOException e) {
                result = false;
            }finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // The outer catch covers IOExceptions thrown while closing the streams, which also
            // make the result false.
            result = false;
        }
        return result;
    }

    public static void deletePatchFile(Context context){
        // Does nothing when no patch file exists; any exception from the lookup or delete is
        // swallowed.
        if (patchFileExists(context)){
            try {
                File file = getPatchFile(context);
                if (null != file) {
                    file.delete();
                    Logger.info("删除了旧补丁文件");
                }
            }catch (Exception e){

            }
        }
    }

    public static boolean patchFileExists(Context context) {
        File file = getPatchFile(context);
        // True whenever a file sits at the patch path for whichever storage location
        // useExternalStorage selects.
        return file.exists();
    }
}
