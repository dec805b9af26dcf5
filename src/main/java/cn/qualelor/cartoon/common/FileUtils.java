/*
 * Static helpers over java.io.File and the external storage state, with paths passed as plain
 * strings of folder and name. Reading and writing go through readBytes, which holds a whole file
 * in memory, and errors become null, false or -1 rather than exceptions. The folder helpers
 * (deleteFile, copyFolder, sizeOf) recurse, and a null from listFiles tells a plain file from a
 * folder.
 */
package cn.qualelor.cartoon.common;

import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Files of the app on the SD card: the downloaded books and images, the drafts and small data
 * files, with the sizes as the download screens show them.
 */
public class FileUtils {

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardReadOnly() {
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }

    /** Whether the SD card has room for size more bytes. */
    public static boolean hasEnoughSpace(long size) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The check is strictly greater, so a request for exactly the free bytes is refused.
        return stat.getAvailableBytes() > size;
    }

    public static File getFile(String path) {
        return new File(path);
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean fileExists(String dir, String name) {
        return new File(dir, name).exists();
    }

    /** The path of name in the first of the folders that holds it, or null. */
    public static String findExistingPath(ArrayList<String> dirs, String name) {
        // Folders are tried in list order, and a null list gives null.
        if (dirs != null) {
            for (String dir : dirs) {
                File f = new File(dir, name);
                if (f.exists()) {
                    return f.getPath();
                }
            }
        }
        return null;
    }

    /** A local file's path as an image URI; other paths (URLs) unchanged. */
    public static String resolvePath(String path) {
        return path != null && path.startsWith("/") ? "file://" + path : path;
    }

    public static String getFileExtension(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        // Takes the text after the last dot, so "a.tar.gz" gives "gz"; null or no dot gives "".
        return dot < 0 ? "" : path.substring(dot + 1);
    }

    public static boolean createDir(String path) {
        File dir = new File(path);
        // True when the path already exists or all the missing folders were made.
        return dir.exists() || dir.mkdirs();
    }

    public static List<String> listFiles(String dir) {
        List<String> names = new ArrayList<String>();
        String[] list = new File(dir).list();
        // list returns null when dir is not a folder or can't be read, which gives an empty list.
        if (list != null) {
            for (String name : list) {
                names.add(name);
            }
        }
        return names;
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because a folder must be empty before it can be deleted; a child that
        // stays makes the final delete fail.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteDirectory(String path) {
        return deleteFile(new File(path));
    }

    /** Copies the folder's files and folders into target; 0 when all went well, else -1. */
    public static int copyFolder(String source, String target) {
        File[] children = new File(source).listFiles();
        if (children == null) {
            return -1;
        }
        createDir(target);
        int result = 0;
        for (File child : children) {
            File dest = new File(target, child.getName());
            if (child.isDirectory()) {
                // OR-ing keeps -1 once any part fails: 0 | -1 is -1, and -1 | 0 stays -1.
                result |= copyFolder(child.getPath(), dest.getPath());
            } else {
                try {
                    InputStream in = new FileInputStream(child);
                    try {
                        // The whole file is read into memory and written under the same name in
                        // target.
                        if (!writeFile(readBytes(in), target, child.getName())) {
                            result = -1;
                        }
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    result = -1;
                }
            }
        }
        return result;
    }

    /** Moves a file or folder by renaming it; true when it moved. */
    public static boolean moveFile(String source, String target) {
        File dest = new File(target);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        // renameTo does not copy, so a move between file systems fails and returns false.
        return new File(source).renameTo(dest);
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Reads until the end of the stream; the caller owns in and must close it.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The text of dir/name, or null when it can't be read. */
    public static String readFile(String dir, String name) {
        try {
            InputStream in = new FileInputStream(new File(dir, name));
            try {
                return new String(readBytes(in), "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes data to dir/name, making dir when needed; true when written. */
    public static boolean writeFile(byte[] data, String dir, String name) {
        createDir(dir);
        try {
            // An existing file is replaced, not appended to.
            FileOutputStream out = new FileOutputStream(new File(dir, name));
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // ---- sizes ----

    /** A size in bytes as the screens show it: B, K, M or G with two decimals. */
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each unit is 1024 of the one below: 1023 gives "1023B" and 1536 gives "1.50K".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "M";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "G";
    }

    /** The size of the file or folder at path in bytes. */
    public static double getFileSize(String path) {
        return sizeOf(new File(path));
    }

    /** The size in a FileSizeUtil unit (1 B, 2 KB, 3 MB, 4 GB). */
    public static double getFileSize(File file, int unit) {
        return getFileSizeByUnit(sizeOf(file), unit);
    }

    /** A size in bytes in a FileSizeUtil unit (1 B, 2 KB, 3 MB, 4 GB). */
    public static double getFileSizeByUnit(double size, int unit) {
        // unit - 1 is the power of 1024, so unit 3 turns 2,097,152 bytes into 2.0.
        return size / Math.pow(1024, unit - 1);
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        // listFiles is null for a plain file, so its length is its size; a folder sums the sizes
        // of its children.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    public static double round(double value, int scale) {
        // Rounds the double's exact binary value half up, so round(3.14159, 2) gives 3.14.
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** value in hex, zero-padded to digits. */
    public static String toHexString(int value, int digits) {
        StringBuilder sb = new StringBuilder(Integer.toHexString(value));
        while (sb.length() < digits) {
            // Zeros go in front until digits is reached, and a longer value is not cut: (255, 4)
            // gives "00ff", and -1 always gives "ffffffff".
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
