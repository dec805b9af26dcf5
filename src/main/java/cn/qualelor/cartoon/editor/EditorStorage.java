/*
 * Static helpers over a fixed folder tree under external storage, plus one network fetch. Paths
 * are built as root, then subfolder, then stamp, and folder() makes each directory along the way
 * so callers need not. Copies between drafts, exports and failed publishes go through copyFolder,
 * which renames .jpg to .d, and saving goes through write, which compresses to JPEG. The subfolder
 * paths are built from rootPath once, when the class loads, so changing rootPath later doesn't
 * move them.
 */
package cn.qualelor.cartoon.editor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The editor's files on the SD card: a folder per draft under drafts/, per export under publish/,
 * per failed publish under publish_fail/, and downloaded template images under download/. Page
 * images are JPEG files (".jpg", or ".d" for draft copies).
 */
public class EditorStorage {

    /** Drafts full at this many. */
    private static final int MAX_DRAFTS = 12;

    public static String rootPath = Environment.getExternalStorageDirectory().getPath() + "/qualelor/editor/";
    public static String draftsPath = rootPath + "drafts/";
    public static String publishRootPath = rootPath + "publish/";
    public static String publishFailPath = rootPath + "publish_fail/";
    public static String downloadPath = rootPath + "download/";

    private final Context context;

    public EditorStorage(Context context) {
        this.context = context;
    }

    /** The folder of the draft saved at the stamp, made if missing. */
    public static String draftPath(String stamp) {
        return folder(draftsPath + stamp);
    }

    /** The folder of the export made at the stamp, made if missing. */
    public static String publishPath(String stamp) {
        return folder(publishRootPath + stamp);
    }

    public static void deleteDraft(String stamp) {
        if (stamp != null) {
            deleteRecursively(new File(draftsPath + stamp));
        }
    }

    public static void deletePublish(String stamp) {
        if (stamp != null) {
            deleteRecursively(new File(publishRootPath + stamp));
        }
    }

    public static boolean isDraftsFull() {
        String[] drafts = new File(draftsPath).list();
        // Counts every entry in drafts/, folders and files alike; a missing folder counts as not
        // full.
        return drafts != null && drafts.length >= MAX_DRAFTS;
    }

    /** Copies an export into the draft folder of the key, page images as ".d". */
    public static void copyToDrafts(String key, String publishPath) {
        copyFolder(new File(publishPath), new File(draftPath(key)));
    }

    /**
     * Copies a draft or export folder into the root (the failed publishes), page images as ".d";
     * returns the new folder.
     */
    public static String copyToPublish(String root, String folder) {
        // The new folder takes the last part of the source's name, so copying drafts/X gives
        // root/X, made before the copy.
        String target = folder(new File(root, new File(folder).getName()).getPath());
        copyFolder(new File(folder), new File(target));
        return target;
    }

    /** The paths of the files in the folder, sorted by name; empty where there are none. */
    public static ArrayList<String> listEntries(String path) {
        ArrayList<String> entries = new ArrayList<String>();
        File[] files = path == null ? null : new File(path).listFiles();
        if (files != null) {
            // File sorts by path name, so entries come in name order; subfolders are left out.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    entries.add(file.getPath());
                }
            }
        }
        return entries;
    }

    public static void deleteRecursively(File file) {
        // Children are deleted before their folder, since File.delete fails on a folder that isn't
        // empty; listFiles gives null for a plain file, which ends the recursion. Failures are
        // ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** Writes the page image at full quality. */
    public static void saveBitmap(String dir, String name, Bitmap bitmap) throws IOException {
        write(dir, name, bitmap, 100);
    }

    /** Writes a smaller copy for drafts and previews. */
    public static void saveCompressed(String dir, String name, Bitmap bitmap) throws IOException {
        write(dir, name, bitmap, 60);
    }

    public static void saveBitmapToGallery(Activity activity, Bitmap bitmap, String title, String description) {
        MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, description);
    }

    /** The file path of a picked or taken picture. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
            return null;
        }
        return uri.getPath();
    }

    /** Fetches an image into the download folder and gives its path; "" where it can't be had. */
    public static String downloadImage(String url) {
        if (url == null || !url.startsWith("http")) {
            // A value not starting with http is taken as a local path and returned only if that
            // file exists; null and a missing file both give the empty string.
            return url != null && new File(url).exists() ? url : "";
        }
        // Named by the URL's hashCode in hex, so the same URL finds the same cached file; two URLs
        // with equal hash codes share one file name.
        File file = new File(folder(downloadPath), Integer.toHexString(url.hashCode()) + ".jpg");
        // A cached file is returned without asking the server again.
        if (file.exists()) {
            return file.getPath();
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "";
                }
                // copy closes both streams itself.
                copy(connection.getInputStream(), new FileOutputStream(file));
            } finally {
                connection.disconnect();
            }
            return file.getPath();
        } catch (IOException e) {
            // A failed or partial download is deleted so a later call doesn't return it as cached.
            file.delete();
            return "";
        }
    }

    private static String folder(String path) {
        // Made along with any missing parents; the result of mkdirs isn't checked, so the path
        // comes back even where the folder couldn't be made.
        new File(path).mkdirs();
        return path;
    }

    private static void write(String dir, String name, Bitmap bitmap, int quality) throws IOException {
        // A null bitmap writes nothing and makes no folder.
        if (bitmap == null) {
            return;
        }
        OutputStream out = new FileOutputStream(new File(folder(dir), name));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            // Closed even when compress throws.
            out.close();
        }
    }

    private static void copyFolder(File from, File to) {
        File[] files = from.listFiles();
        // A missing or unreadable source copies nothing and makes no target folder.
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File file : files) {
            if (file.isFile()) {
                try {
                    // Only files are copied, not subfolders; every ".jpg" in a name becomes ".d",
                    // so a.jpg becomes a.d. A file that fails is skipped and the rest are still
                    // copied.
                    copy(new FileInputStream(file), new FileOutputStream(new File(to, file.getName().replace(".jpg", ".d"))));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            // With a non-empty buffer read returns at least one byte or -1, so the loop stops only
            // at end of stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed even when the copy fails, the input first.
            in.close();
            out.close();
        }
    }
}
