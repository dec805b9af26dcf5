/*
 * Measures a file or a whole directory tree in bytes and reports the total either as a number in a
 * chosen unit or as a readable string. Both public methods follow the same path: measure a
 * directory or a file, log any failure and treat it as a size of 0, then pass the byte count to
 * convertSize or formatSize. Units step by 1024, so KB, MB and GB are 1024, 1048576 and 1073741824
 * bytes.
 */
package cn.qualelor.cartoon.helper;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil {
    /**
     * Unit codes accepted by getFileSizeInUnit; any other value makes the result 0.0.
     */
    public static final int UNIT_B = 1;
    public static final int UNIT_KB = 2;
    public static final int UNIT_MB = 3;
    public static final int UNIT_GB = 4;

    public static double getFileSizeInUnit(String filePath, int whichUnit) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getDirectoryLength(file);
            } else {
                blockSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return convertSize(blockSize, whichUnit);
    }

    public static String formatFileSize(String filePath) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getDirectoryLength(file);
            } else {
                blockSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return formatSize(blockSize);
    }

    /**
     * Recursively adds up the sizes of the regular files below the directory; the directory
     * entries themselves add nothing.
     */
    private static long getDirectoryLength(File file) throws Exception {
        long size = 0;
        File flist[] = file.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectoryLength(flist[i]);
            } else {
                size = size + getFileLength(flist[i]);
            }

        }
        return size;
    }

    private static long getFileLength(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                // The size is the number of bytes the freshly opened stream reports as available.
                size = fis.available();
            }
        } else {
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 将字节数转换为带B、KB、MB、GB的字符串
     *
     * @param size 字节数
     *
     * @return 带B、KB、MB、GB的字符串
     */
    private static String formatSize(long size) {
        String fileSizeString = "";
        DecimalFormat df = new DecimalFormat("#.00");
        // Zero needs its own case because the pattern "#.00" has no required integer digit and
        // would print 0 as ".00".
        if (size == 0) {
            fileSizeString = "0B";
        } else if (size < 1024) {
            // Below 1024 the byte count still gets two decimals, e.g. 512 becomes "512.00B". Here
            // the decimal separator follows the default locale.
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }

  /**
   * Example: 512 bytes with UNIT_KB formats as ".50" and parses back to 0.5. An unknown unit code
   * matches no case and returns 0.0.
   */
  private static double convertSize(long size, int whichUnit) {
      double fileSizeValue = 0.0;
      DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));

      switch (whichUnit) {
          case UNIT_B:
              // Rounds to two decimals by formatting and then parsing back, e.g. 1536 bytes in KB
              // gives 1.50. The format always uses '.' as the decimal separator, so the parse
              // works whatever the default locale.
              fileSizeValue = Double.valueOf(df.format((double) size));
              break;
          case UNIT_KB:
              fileSizeValue = Double.valueOf(df.format((double) size / 1024));
              break;
          case UNIT_MB:
              fileSizeValue = Double.valueOf(df.format((double) size / 1048576));
              break;
          case UNIT_GB:
              fileSizeValue = Double.valueOf(df.format((double) size / 1073741824));
              break;
      }
      return fileSizeValue;
  }
}
