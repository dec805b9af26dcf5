/*
 * Downloads a URL to a file through an HttpRequest loader. The constructor registers an inner
 * StreamCapturer, which writes the connection's input stream into the shared stream field, so
 * openStream and openBufferedStream clear that field, call fetchStream and return what the
 * capturer stored, or null when nothing was stored or the fetch threw. downloadFile chains
 * openStream, writeStream and release; writeStream copies the stream in chunks to disk, reporting
 * each chunk to a ProgressListener that may stop the copy. The stream field is per instance and
 * overwritten on every open, so one instance handles one download at a time.
 */
package cn.qualelor.cartoon.common;

import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.qualelor.cartoon.request.HttpRequest;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class FileDownloader {
    protected HttpRequest loader = new HttpRequest();
    protected StreamCapturer streamCapturer = new StreamCapturer();
    protected DefaultConnectionConfigurer connectionConfigurer = new DefaultConnectionConfigurer();
    
    /**
     * Chunk size used by writeStream when the caller passes a buffLen of zero or less.
     */
    public int bufferSize = 1024;
    
    public FileDownloader(){
        loader.setInterceptor(streamCapturer);
        loader.setConfigurer(connectionConfigurer);
        loader.setAutoDisconnect(false);
    }
    
    public boolean downloadFile(String fileURL, String fileDir, String fileName, 
            int buffLen, ProgressListener listener){
    	
        // release runs after writeStream returns on every path, including a stopped or failed
        // copy.
        boolean result = writeStream(openStream(fileURL), fileDir, fileName, buffLen, listener);
        release();
        return result;
    }
    
    protected InputStream stream;
    
    public InputStream openStream(String fileURL){
    	stream = null;
        try {
            loader.fetchStream(fileURL);
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
        return stream;
    }
    private BufferedInputStream bufferedStream;
    public BufferedInputStream openBufferedStream(String fileURL){
    	// StreamCapturer sets stream, which is wrapped here; a failed fetch returns null.
    	bufferedStream = null;
    	stream = null;
        try {
            loader.fetchStream(fileURL);
            if(stream != null)
                bufferedStream = new BufferedInputStream(stream);
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
        return bufferedStream;
    }
    
    /**
     * Disconnects the loader and clears stream; called after a failed fetch and after each
     * downloadFile.
     */
    public void release(){
        loader.disconnect();
        stream = null;
    }
    
    public int getContentLength(){
        return loader.getContentLength();
    }
    
    protected class StreamCapturer implements HttpRequest.ConnectionInterceptor{
        @Override
        public void intercept(String url, HttpURLConnection conn) throws Exception {
            stream = conn.getInputStream();
        }
    }
    
    protected class DefaultConnectionConfigurer implements HttpRequest.ConnectionConfigurer{
        @Override
        public void configure(HttpURLConnection conn) throws Exception {
            
        }
    }
    
    /**
     * writeStream reuses one buffer for every call, so bytes kept past the call must be copied;
     * total is the loader's content length read before the copy starts.
     */
    public static interface ProgressListener{
        
        public abstract boolean onProgress(byte[] buffer, int offset, int length, int total);
    }
    
    public InputStream fetchBitmap(String urlString) {
        InputStream in = null;           
        in = openStream(urlString);
        BitmapFactory.decodeStream(in);
        try {
			in.close();
			release();
		} catch (Exception e) {
			e.printStackTrace();

		}   
        return in;
    }
    protected boolean writeStream(InputStream in, String destFile, String fileName, int buffLen, 
            ProgressListener listener){
    	boolean result = false;
    	FileOutputStream fileOutput = null;
        try {          
            int totalSize = getContentLength();
            
            if(buffLen <= 0){
                buffLen = bufferSize;
            }
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        
            
            String dirPath = destFile + File.separator;
            File  dirFile = new File(dirPath);   
            if(!dirFile.exists()){
           	 dirFile.mkdirs();
            }
          
           
            // The file is created at destFile plus a separator plus fileName, and an existing file
            // of that name is overwritten.
            File temp = new File(dirPath+fileName);
            fileOutput = new FileOutputStream(temp);         
            byte[] bb = new byte[buffLen];
            int len = 0;
          
            // Each read fills at most buffLen bytes: with buffLen 1024, a 2500-byte body could
            // arrive as 1024, 1024 and 452, giving three onProgress calls.
            while((len = in.read(bb)) != -1){
                fileOutput.write(bb, 0, len);
                if(listener != null){
                    // a true return stops the download and deletes the partial file
                    if(listener.onProgress(bb, 0, len, totalSize)){
                    	fileOutput.close(); 
                    	temp.delete();
                    	return false;
                    }
                }
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
    		
        }finally{
        	// Runs on every return path, including the early return after a stopped copy, so the
        	// input stream is closed here in all cases.
        	try {
        		if(in != null)
        			in.close();
        		if(fileOutput != null)
        			fileOutput.close();        		
			} catch (Exception e) {
				e.printStackTrace();
			}
        	
        }
        return result;
    }
	
}
