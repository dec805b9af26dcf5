/*
 * Supplies danmaku source data to the engine's SourceData base as one string, either fetched from
 * a URL or built from an in-memory danmu list. load and loadDanmus run either synchronously or on
 * a worker thread. Worker threads post their payload to a Handler, which calls storeResult on its
 * own thread; storeResult sets the string returned by data() and signals notifyReady. restart()
 * releases pending work and stamps startTime, so the handlers drop older payloads. fetchWithRetry
 * is a separate static download path using commons-httpclient with timeouts and retries.
 */
package cn.qualelor.cartoon.danmaku;

import android.os.Handler;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.DanmuBean;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.request.HttpRequest;
import danmaku.engine.core.data.parser.SourceData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

@SuppressWarnings("deprecation")
public class NetDataLoader extends SourceData
{
	public static final String CHARSET = "UTF-8";
    /**
     * Timeouts are in milliseconds: 5 s to connect and 10 s between reads.
     */
    private static int CONNECT_TIMEOUT = 5 * 1000;
    private static int READ_TIMEOUT = 10 * 1000;
    /**
     * Total number of attempts fetchWithRetry makes before giving up.
     */
    private static int MAX_RETRIES = 3;
    
    public static final String LOG_TAG = "ksGetNetSource";
    
    public static final String END_ID = "endid";
    protected AppContext context;
	/**
	 * Static, so every loader shares it. load fills it from the first URL that has a scheme, and
	 * buildRequest sends it as the Host header even for later URLs.
	 */
	public static String host;
	private Handler handler;

	private InputStream stream;
	private String result;
	/**
	 * Set by restart(); both handlers compare payload timestamps against it.
	 */
	protected long startTime;
	protected long token;
	private int mode;
	private int priority;
	private int flags;
	private boolean cancelled = false;


    private UrlFetchThread fetchThread;
    private DanmuListThread listThread;
    
    
    public class UrlFetchThread extends Thread
    {
    	final String url;
    	/**
    	 * Starts as the thread itself and is cleared by cancel(), so a thread cancelled before it
    	 * runs returns at once.
    	 */
    	private volatile UrlFetchThread pending;
    	
    	public UrlFetchThread(String url)
    	{
    		this.url = url;
    		this.pending = this;
    	}
    	public void cancel()
    	{
    		// Copying pending to a local before clearing it makes a second cancel() find null and
    		// skip the interrupt.
    		UrlFetchThread thread = pending;
    		pending = null;
    		if (null != thread) {
    			thread.interrupt();
    		}
    	}

    	@Override
    	public void run()
    	{
    		if (pending == null) {
    			return;
    		}

    		try
    		{
    			// Thread.run does nothing here because this thread was created without a Runnable.
    			super.run();

    			String result = fetchSource(url, context);
    			TimedPayload msg = new TimedPayload<String>(result);
    			if (handler != null) {
    				handler.sendMessage(handler.obtainMessage(1, msg));
    			}
                // Any exception, including the InterruptedException thrown after an interrupt,
                // ends in the empty catch, so the thread just stops; the message has already been
                // posted by then.
                this.yield();
        		if (currentThread().isInterrupted()) {
        			throw new InterruptedException("Stopped by ifInterruptedStop()");
        		}
    		}
    		catch (Throwable e)
    		{
    		}
    	}
    }
 
    /**
     * Same cancel pattern as UrlFetchThread, but it does no network access and posts the given
     * list unchanged as message 2.
     */
    public class DanmuListThread extends Thread
    {
    	ArrayList<DanmuBean> danmuList;
    	private volatile DanmuListThread pending;
    	public DanmuListThread(ArrayList<DanmuBean> danmuList)
    	{
    		this.danmuList = danmuList;
    		this.pending = this;
    	}
    	public void cancel()
    	{
    		DanmuListThread thread = pending;
    		pending = null;
    		if (null != thread) {
    			thread.interrupt();
    		}
    	}

    	@Override
    	public void run()
    	{
    		if (pending == null) {
    			return;
    		}

    		try
    		{
    			super.run();
    			
    			TimedPayload msg = new TimedPayload<ArrayList<DanmuBean>>(danmuList);
    			if (null != handler) {
    				handler.sendMessage(handler.obtainMessage(2, msg));
    			}
                this.yield();
        		if (currentThread().isInterrupted()) {
        			throw new InterruptedException("Stopped by ifInterruptedStop()");
        		}
    		}
    		catch (Throwable e)
    		{
    		}
    	}
    }
    
	@Override
	public Object data()
	{
		// Returns the last stored string, or null before any load and after release().
		return getResult();
	}
	
	public NetDataLoader(AppContext context)
	{
		super();
		this.context = context;
	}
	public void load(String url, boolean isThread)
	{
		if (host == null || host.isEmpty())
		{
			int validInd = url.indexOf("http://");
			if (validInd < 0)
			{
				validInd = url.indexOf("https://");
			}
			if (validInd < 0)
			{
				Logger.logErrorWithTag(LOG_TAG, "getNetSource error url:" + url);
				return;
			}
			String tUrl = url.substring(validInd);
			// The search starts after "://", so host keeps only the authority part of the URL.
			int schemeEnd = tUrl.indexOf("://") + 3;
			int startInd = tUrl.indexOf("/", schemeEnd);
			if (startInd > 0)
			{
				host = tUrl.substring(schemeEnd, startInd);
			}
			else
			{
				host = tUrl.substring(schemeEnd);
			}
		}
		if (isThread)
		{
			// The handler is built on the calling thread, which therefore needs a Looper. An
			// existing handler is kept, so whichever of load or loadDanmus runs first decides its
			// class.
			if (handler == null)
			{
				handler = new DanmuMessageHandler(this);
			}		
			
			fetchThread = new UrlFetchThread(url);
			fetchThread.start();
		}
		else
		{
			// The synchronous path blocks the caller on the network and stores null when the fetch
			// fails.
			storeResult(fetchSource(url, context));
		}
	}
	
	public void loadDanmus(ArrayList<DanmuBean> danmuList, boolean isThread)
	{		
		if (isThread)
		{
			if (handler == null)
			{
				handler = new DanmuMessageHandlerCopy(this);
			}		
			
			listThread = new DanmuListThread(danmuList);
			listThread.start();
		}
		else
		{
			// The synchronous path stores the list's toString() text, while the threaded path ends
			// with the handler storing Gson JSON of the list.
			storeResult(danmuList.toString());
		}
	}	
	public void setStream(InputStream stream)
	{
		this.stream = stream;
		notifyReady();
	}

	/**
	 * Every stored result triggers notifyReady() on the base class, including results arriving through the
	 * handler.
	 */
	void storeResult(String result)
	{
		this.result = result;
		notifyReady();
	}
	public String getResult()
	{
		return this.result;
	}
	public InputStream getStream()
	{
		return this.stream;
	}

	@Override
	public void release()
	{
		// The order is: drop the result, close the stream, remove queued handler messages so
		// already-posted payloads are not stored, then interrupt the fetch thread.
		this.result = null;
		if (null != stream) {
			closeStream(stream);
			stream = null;
		}
		if (null != handler) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (null != fetchThread) {
			fetchThread.cancel();
			fetchThread = null;
		}
	}
	
	/**
	 * The token is set by callers and reset to 0 by restart().
	 */
	public long getToken()
	{
		return this.token;
	}
	public void setToken(long token)
	{
		this.token = token;
	}
	
	/**
	 * Each call builds a new client with "compatibility" cookie handling, the library's default
	 * retry handler, the connect and read timeouts, and a UTF-8 content charset.
	 */
	private static HttpClient createClient()
	{
		HttpClient client = new HttpClient();
		client.getParams().setCookiePolicy("compatibility");
		client.getParams().setParameter("http.method.retry-handler", new DefaultHttpMethodRetryHandler());

		client.getHttpConnectionManager().getParams().setConnectionTimeout(CONNECT_TIMEOUT);
		client.getHttpConnectionManager().getParams().setSoTimeout(READ_TIMEOUT);
		client.getParams().setContentCharset(CHARSET);
		
		return client;
	}
	private static GetMethod buildRequest(final String url,
			final String cookie, final String agent)
	{
		GetMethod request = new GetMethod(url);
		request.getParams().setSoTimeout(READ_TIMEOUT);		
		// Host comes from the static host field rather than from url; Cookie and User-Agent are
		// whatever the caller passes.
		request.setRequestHeader("Host", host);
		request.setRequestHeader("Connection", "Keep-Alive");
		request.setRequestHeader("Cookie", cookie);
		request.setRequestHeader("User-Agent", agent);
		
		return request;
	}
	public static String fetchSource(String url, AppContext context)
	{
		// Network access is handed to HttpRequest; any exception is printed and null is returned,
		// so callers see failure only as a null result.
		HttpRequest request = new HttpRequest();
		String result = null;
		try
		{
			result = request.fetchString(url, context);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static String fetchWithRetry(final String userUrl)
	{
		// With MAX_RETRIES at 3 the loop tries at most three times: the first and second failures
		// each wait a second and continue, and the third returns null. A non-200 status is only
		// logged, and its body is still returned. The finally block releases the connection after
		// every attempt, including the ones that continue.
		int attemptCount = 0;
		HttpClient client = null;
		GetMethod request = null;
		String DEFAULT_COOKIE = "";
		String DEFAULT_AGENT = "";
		String result = null;

		// retries on HTTP and I/O errors, waiting a second between attempts
		while (true)
		{
			try
			{
				client = createClient();
				request = buildRequest(userUrl, DEFAULT_COOKIE, DEFAULT_AGENT);

				int statusCode = client.executeMethod(request);
				if (statusCode != HttpStatus.SC_OK)
				{
					Logger.logErrorWithTag(LOG_TAG, "get net data error! code:" + statusCode);
				}
				final String data = request.getResponseBodyAsString();
				result = new String(data);
				return result;
			}
			catch (HttpException e)
			{
				attemptCount++;
				if (attemptCount < MAX_RETRIES)
				{
					try
					{
						// An interrupt during the pause is swallowed, and the retry still goes
						// ahead.
						Thread.sleep(1000);
					}
					catch (InterruptedException e1)
					{
					}

					continue;
				}
				e.printStackTrace();
				return result;

			}
			catch (IOException e)
			{
				attemptCount++;
				if (attemptCount < MAX_RETRIES)
				{
					try
					{
						Thread.sleep(1000);
					}
					catch (InterruptedException e1)
					{
					}

					continue;
				}
				e.printStackTrace();
				return result;
			}
			finally
			{
				request.releaseConnection();
			}
		}
	}

	@Override
	public void restart()
	{
		// release() runs before startTime is updated, so queued messages are removed and the
		// handler is dropped first. Payloads stamped before the new startTime are then ignored by
		// any later handler.
		release();
		setToken(0);
		startTime = System.currentTimeMillis();
	}
	
	public AppContext getContext()
	{
		return context;
	}
	public int getMode()
	{
		return mode;
	}
	public void setMode(int mode)
	{
		this.mode = mode;
	}
	public int getPriority()
	{
		return priority;
	}
	public void setPriority(int priority)
	{
		this.priority = priority;
	}
	public int getFlags()
	{
		return flags;
	}
	public void setFlags(int flags)
	{
		this.flags = flags;
	}
	public boolean isCancelled()
	{
		return cancelled;
	}
	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
