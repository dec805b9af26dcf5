/*
 * Reads a picture's first bytes to tell its format and reads its bounds without decoding pixels.
 * It also writes bitmaps out as JPEG files, either at a fixed quality or stepping quality down
 * until the file fits a size limit. The save methods end in either the four-argument saveBitmap or
 * FileUtils.writeFile, and createTempDir gives them a folder under the app's cache. Pictures
 * picked from the gallery become file paths through getImagePath for file: addresses and
 * queryImagePath for content: ones.
 */
package cn.qualelor.cartoon.common;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pictures that the user uploads: their format read from the file's first bytes, their size, and
 * compressed copies saved in the app's folders.
 */
public class ImageUtils {

    /** What the format checks answer for a file that is no known picture. */
    public static final String UNKNOWN_TYPE = "未能识别的图片";

    /** jpg, png, gif, bmp or webp from the file's first bytes, else UNKNOWN_TYPE. */
    public static String getImageType(String path) {
        // Twelve bytes is the longest signature checked, the webp header. n counts the bytes
        // actually read (-1 for an empty file), and each test below first requires enough of them.
        byte[] head = new byte[12];
        int n = 0;
        try {
            InputStream in = new FileInputStream(path);
            try {
                n = in.read(head);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing or unreadable file is reported as UNKNOWN_TYPE instead of throwing.
            return UNKNOWN_TYPE;
        }
        // Java bytes are signed, so & 0xff turns them into 0..255; without it 0xff would be -1 and
        // never equal 0xff.
        if (n >= 3 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8 && (head[2] & 0xff) == 0xff) {
            return "jpg";
        }
        if (n >= 4 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (n >= 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return "gif";
        }
        if (n >= 2 && head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        // A webp header is RIFF, then four size bytes (4..7) that are not checked, then WEBP at
        // 8..11.
        if (n >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        return UNKNOWN_TYPE;
    }

    /** The picture's width and height (outWidth, outHeight) without loading it. */
    public static BitmapFactory.Options decodeImageBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight but loads no
        // pixels, so even a large picture costs no bitmap memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** A new folder named name in the app's cache folder, for one upload's converted pictures. */
    public static String createTempDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        // The result of mkdirs is ignored, so the same path is returned whether the folder was
        // made, already existed or could not be made.
        dir.mkdirs();
        return dir.getPath();
    }

    public static boolean deleteFile(File file) throws IOException {
        return FileUtils.deleteFile(file);
    }

    /** Saves bitmap as a JPEG of at most maxKb kilobytes in dir/name; the file's path, or null. */
    public static String compressAndSave(String dir, String name, Bitmap bitmap, int maxKb) {
        // Starts at full quality and steps down by 10 until the JPEG fits or quality reaches 10,
        // so the saved file can still exceed maxKb. Size is compared in whole kilobytes rounded
        // down: 205,000 bytes counts as 200 and passes a maxKb of 200.
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            // reset empties the buffer so that each try is measured alone.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The path is built only when FileUtils.writeFile reports success; a failed write gives
        // null.
        return FileUtils.writeFile(out.toByteArray(), dir, name) ? new File(dir, name).getPath() : null;
    }

    /** Saves bitmap as a JPEG at path; the path, or null when it can't be written. */
    public static String saveBitmap(Bitmap bitmap, String path) {
        try {
            // The write needs no context, so null is passed. A write failure is printed and turned
            // into null.
            return saveBitmap(null, path, bitmap, 100).getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String saveBitmap(String dir, String name, Bitmap bitmap) throws IOException {
        // Unlike the two-argument form, this one lets an IOException reach the caller.
        return saveBitmap(null, new File(dir, name).getPath(), bitmap, 100).getPath();
    }

    /** Saves bitmap as a JPEG of the given quality at path, making its folder. */
    public static File saveBitmap(Context context, String path, Bitmap bitmap, int quality) throws IOException {
        File file = new File(path);
        // A bare file name has no parent, hence the null check; mkdirs makes every missing folder
        // on the way.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            // finally closes the stream even when compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
        return file;
    }

    /** The file path of a file: Uri, else null. */
    public static String getImagePath(Uri uri) {
        // Only file: addresses map straight to a path; content: addresses need queryImagePath.
        return uri != null && "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }

    /** The file path of a picture in the gallery (a content: Uri). */
    public static String queryImagePath(Activity activity, Uri uri) {
        // Asks the provider for the DATA column only. The first row's value is the path, and an
        // empty result gives null.
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closing in finally releases the cursor on every path, including the return value
            // taken from moveToFirst.
            cursor.close();
        }
    }
}
