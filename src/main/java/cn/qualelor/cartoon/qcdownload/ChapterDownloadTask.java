/*
 * Downloads one chapter's zip archive from the CDN on a background task, unpacks it into a
 * per-book folder and reports the outcome to a ChapterListener. doInBackground takes the first
 * task record and picks the cache or the root directory from useExternal. It fetches CDN_URL plus
 * the record's extra path into <chapterId>.zip, extracts that into a folder named by the chapter
 * id, then deletes the archive. Lifecycle callbacks from the base task pass through notify methods
 * that call the superclass first and the listener second: a finished run goes to
 * onChapterFinished, a cancel with a result goes to onChapterUpdated, and a plain cancel goes to
 * onChapterUpdated(null). The result is a ChapterInfo whose fields are filled only when the
 * download succeeded.
 */
package cn.qualelor.cartoon.qcdownload;

import android.content.Context;
import android.util.Log;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.ApiUrls;

import cn.qualelor.cartoon.common.DownloadThreadPool;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ChapterDownloadTask extends cn.qualelor.cartoon.common.DownloadTask {
    /**
     * Fixed at construction; selects BOOKS_CACHE_DIR over BOOKS_ROOT_DIR both for the root created
     * in init and for each book's output folder in downloadChapter.
     */
    private boolean useExternal;
    protected Context context;

    protected String baseUrl = ApiUrls.CDN_URL;
    protected ChapterListener listener;
    /**
     * Set by cancelDownload and cleared again in onPreExecute, so each run starts with the flag
     * false.
     */
    protected AtomicBoolean cancelled2 = new AtomicBoolean();

    /**
     * Base lifecycle hooks are forwarded with casts: the result object is the ChapterInfo built by
     * downloadChapter, and progress values are Longs.
     */
    @Override
    protected void onCancelledWithResult(Object arg) {
        notifyChapterProgress((ChapterInfo) arg);
    }

    @Override
    protected void onPostExecute(Object arg) {
        notifyChapterComplete((ChapterInfo) arg);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // downloadChapter reads only params[0]; any further records in the array are ignored.
        return downloadChapter((DownloadTask[]) params);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        reportProgress((Long[]) values);
    }

    public ChapterDownloadTask(Context context, DownloadThreadPool threadPool, boolean useExternal) {
        super(threadPool);
        this.init(context, useExternal);
    }

    /**
     * Creates the storage root up front and ignores a failed mkdirs; downloadChapter creates the
     * per-book folder again before writing.
     */
    protected void init(Context context2, boolean useExternal2) {
        context = context2;
        File root = null;
        if (useExternal2) {
            root = new File(AppSettings.BOOKS_CACHE_DIR);
        } else {
            root = new File(AppSettings.BOOKS_ROOT_DIR);
        }
        if (!root.exists()) {
            root.mkdirs();
        }


        useExternal = useExternal2;
    }


    public void setListener(ChapterListener listener) {
        this.listener = listener;

    }


    public void cancelDownload() {
        cancelled2.set(true);
    }

    protected ChapterInfo downloadChapter(DownloadTask... params) {
        DownloadTask downloadTask = params[0];
        ChapterInfo chapterInfo = new ChapterInfo();
        // When FileUtils reports the card as neither mounted nor read-only, the task logs and
        // returns a ChapterInfo with no fields set.
        if (!FileUtils.isSdCardMounted() && !FileUtils.isSdCardReadOnly()) {
            Logger.logErrorWithTag("QcDownLoad", context.getString(R.string.NOT_EXISTS_SD));

            return  chapterInfo;
        }
        int bookId = downloadTask.getBookId();
        String outputDir = null;
        // The per-book folder is the root path with the id appended directly, e.g. root + "12" for
        // book 12; both the zip and the extracted folder sit inside it.
        if (useExternal) {
            outputDir = AppSettings.BOOKS_CACHE_DIR + bookId ;
        } else {
            outputDir = AppSettings.BOOKS_ROOT_DIR + bookId ;
        }
        File dir =new File(outputDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String zipurl = null ;
        // The record's extra holds the zip path relative to the CDN; without it nothing is fetched
        // and the empty ChapterInfo is returned.
        if(null !=downloadTask.getExtra() ) {
            zipurl = downloadTask.getExtra();
        }else {
            System.out.println("zipurl----------------"+downloadTask.getExtra());
            return chapterInfo ;
        }
        System.out.println("url========"+ApiUrls.CDN_URL+zipurl);

        // For chapter 345 this writes <outputDir>/345.zip. A false result also covers an archive
        // that is already complete, so an existing zip is neither extracted again nor reported
        // with filled fields.
        boolean succeed = downloadFile(ApiUrls.CDN_URL+zipurl, outputDir, downloadTask.getChapterId()+".zip");
        // Fields are copied back in the reverse of the mapping the activity uses when it builds
        // the record: volume id to sid, chapter url to sname and page total to spage.
        if (succeed) {
            chapterInfo.setBookid(downloadTask.getBookId());
            chapterInfo.setSid(downloadTask.getVolumeId());//volumeid
            chapterInfo.setSname(downloadTask.getChapterUrl());
            chapterInfo.setSpage(downloadTask.getPageTotal());
            chapterInfo.setCid(downloadTask.getChapterId());
            chapterInfo.setName(downloadTask.getChapterName());
            chapterInfo.setPage(downloadTask.getPageNo());
            chapterInfo.setSize(downloadTask.getTotalBytes());


            // Extracts into a sibling folder named by the chapter id, e.g. <outputDir>/345. The
            // zip is then deleted even if extraction failed part way, because unzipChapter
            // swallows its own errors.
            String unzipdir = outputDir+"/"+chapterInfo.getCid() ;
            unzipChapter(chapterInfo, unzipdir+".zip", unzipdir);
            System.out.println("----解压完成----");
            File file = new File(unzipdir+".zip");
            if (file.exists()) {
                FileUtils.deleteFile(file);
                System.out.println("压缩包已经删除-----");
            }
        }

        return chapterInfo;
    }

    /**
     * Returns false when the file already exists with the server's length, when fewer bytes than
     * that length arrive, or when the connection or read fails.
     */
    private boolean downloadFile(final String url, final String output,final String chapterName) {
        URL mUrl = null;
        try {

            System.out.println("url-------"+url);
            mUrl = new URL(url);
            File out = new File(output, chapterName);
            Log.d("Qcdownload", "out="+output +", name="+chapterName+",mUrl.getFile()="+mUrl.getFile());
            URLConnection conn= mUrl.openConnection();
            // getContentLength is -1 when the server sends no length; -1 never equals a file
            // length, so in that case the existence check cannot match and the download always
            // runs.
            int contentLength = conn.getContentLength();
            if (out.exists() && contentLength == out.length()) {
                Log.d("Qcdownload", "file---- "+out.getName()+" already exits!!");
                return false;
            }
            ChapterFileOutputStream outputStream = new ChapterFileOutputStream(out);
            InputStream inputStream =conn.getInputStream();
            // copyStream closes both streams itself and returns the bytes read before any
            // IOException, so a dropped connection shows up as a short count rather than as an
            // exception.
            int bytesCopied = copyStream(inputStream, outputStream);
            // A length mismatch is logged, and the partial file is deleted.
            if ((bytesCopied != contentLength) && (contentLength != -1)) {
                Logger.logErrorWithTag("Qcdownload", "Download incomplete bytesCopied="
                        + bytesCopied + ", length" + contentLength);
                out.delete();
                return false;
            }
            outputStream.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Writes every file entry of the archive under outPathString and creates parent folders per
     * file, which is why directory entries can be skipped. A ZipException or IOException is
     * printed and ends extraction early; files already written stay in place.
     */
    private void unzipChapter(ChapterInfo chapter, String zipfileString, String outPathString) {
        File zipFile = new File(zipfileString);
        File outputDir = new File(outPathString);
        if (!outputDir.exists()) {
           boolean  successed = outputDir.mkdirs();
           if (!successed) {
               Logger.logErrorWithTag("downloadtask", "Failed to make directories:"+outputDir.getAbsolutePath());
           }
        }
        ZipFile zf = null;
        try {
            zf = new ZipFile(zipFile);
            // The trailing separator makes the prefix test exact, so a sibling such as .../3450 is
            // not taken as being inside .../345.
            String outputRoot = outputDir.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zf.entries();
            ZipEntry entry = null;
            long bytesUnzipped = 0;
            while (entries.hasMoreElements()) {
                entry = (ZipEntry) entries.nextElement();
                if (!entry.isDirectory()) {
                    File outputFile = new File(outputDir, entry.getName());
                    // Entry names that resolve outside the output folder, for example through ../
                    // segments, are logged and not written.
                    if (!outputFile.getCanonicalPath().startsWith(outputRoot)) {
                        Logger.logErrorWithTag("downloadtask", "skip entry outside output directory:" + entry.getName());
                        continue;
                    }
                    if (!outputFile.getParentFile().exists()) {
                        Logger.logErrorWithTag("downloadtask", "make="+outputFile.getParentFile().getAbsolutePath());
                        outputFile.getParentFile().mkdirs();
                    }
                    ChapterFileOutputStream outputStream = new ChapterFileOutputStream(outputFile);
                    bytesUnzipped += copyStream(zf.getInputStream(entry), outputStream);
                    outputStream.close();
                }
            }

        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Sums the uncompressed sizes and treats -1 (unknown) as nothing: entries of 100 bytes,
     * unknown size and 50 bytes give 150.
     */
    private long totalUncompressedSize(ZipFile zipFile) {
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        long size = 0;
        while (entries.hasMoreElements()) {
           java.util.zip.ZipEntry  entry = (ZipEntry) entries.nextElement();
           size = entry.getSize() >= 0 ? size + entry.getSize() : size;
        }
        return size;
    }



    /**
     * A cancel without a result notifies the listener with null instead of a ChapterInfo.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (listener != null) {
            listener.onChapterUpdated(null);
        }
    }


    /**
     * In both notify methods the superclass handling runs before the listener, and a null listener
     * is skipped.
     */
    protected void notifyChapterProgress(ChapterInfo chapterInfo) {
        super.onCancelledWithResult(chapterInfo);
        if (listener != null) {
            listener.onChapterUpdated(chapterInfo);
        }
    }

    protected void notifyChapterComplete(ChapterInfo chapterInfo) {
        super.onPostExecute(chapterInfo);
        if (listener != null) {
            listener.onChapterFinished(chapterInfo);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        cancelled2.set(false);
    }

    protected void reportProgress(Long... values) {
        super.onProgressUpdate(values);
    }


    public interface ChapterListener {
        public void onChapterUpdated(ChapterInfo chapterInfo);
        public void onChapterFinished(ChapterInfo chapterInfo);
    }

    /**
     * FileOutputStream whose write only delegates to the parent; it is used both for the
     * downloaded zip and for each extracted entry.
     */
    private final class ChapterFileOutputStream extends FileOutputStream {

        public ChapterFileOutputStream(File file) throws FileNotFoundException {
            super(file);
        }

        @Override
        public void write(byte[] buffer, int byteOffset, int byteCount)
                throws IOException {
            super.write(buffer, byteOffset, byteCount);
        }
    }

    /**
     * Copies in 8192-byte chunks and counts the bytes. The count is an int, so it equals the true
     * total only up to Integer.MAX_VALUE. Both given streams are closed through their buffered
     * wrappers in finally, so callers must not reuse them.
     */
    private int copyStream(InputStream input, OutputStream output) {
        byte[] buffer = new byte[8192];

        BufferedInputStream in = new BufferedInputStream(input, 8192);
        BufferedOutputStream out = new BufferedOutputStream(output, 8192);
        int count = 0, n = 0;
        try {
            while ((n = in.read(buffer, 0, 8192)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return count;
    }
}
