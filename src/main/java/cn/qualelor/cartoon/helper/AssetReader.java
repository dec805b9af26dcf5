/*
 * Copies an asset's stream into memory in 4096-byte chunks and decodes the collected bytes as
 * UTF-8, printing the trace and returning null on any read failure; the stream is closed either
 * way and a failed close is ignored.
 */
package cn.qualelor.cartoon.helper;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file bundled in the app's assets.
 */
public class AssetReader {

    /**
     * Returns the whole file as UTF-8 text, or null when it cannot be read.
     */
    public String readAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Only the n bytes just read are written, since the last read usually fills part of
            // the buffer.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
