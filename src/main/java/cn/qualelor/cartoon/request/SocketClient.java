/*
 * Keeps one shared TCP connection using NIO. connect stores the host, port and listener and opens
 * the channel on a new thread. That thread sets socket options, switches to non-blocking mode and
 * registers a read selector. It then starts a second thread running readLoop, which hands each
 * drained batch of bytes to the listener or prints it. Sends happen on the caller's thread and
 * only while the connected flag is set. disconnect clears the flag and closes selector and
 * channel, which ends readLoop; reconnect reuses the saved host and port.
 */
package cn.qualelor.cartoon.request;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

public class SocketClient {
	public interface OnDataListener {
		/**
		 * Each call receives a new stream holding every byte read during one readable event.
		 */
		public abstract void onData(ByteArrayOutputStream buffer);
	}
	
	public static final int TIMEOUT_MS = 10000;
	public static final int BUFFER_SIZE = 1024;
	public static final String ENCODING = "utf-8";
	
	private static SocketClient instance;
	private Selector selector;
	private SocketChannel channel;
	private String host;
	private int port;
	private OnDataListener listener;
	/**
	 * Becomes true only when openSelector succeeds and false in disconnect; readLoop runs while it
	 * is true.
	 */
	private boolean connected = false;
	
	private SocketClient() {
	}
	
	/**
	 * Synchronized so concurrent first calls share one instance.
	 */
	public static synchronized SocketClient getInstance() {
		if (instance == null) {
			instance = new SocketClient();
		}
		
		return instance;
	}
	
	public void connect(String host, int port, OnDataListener listener) {
		this.host = host;
		this.port = port;
		setListener(listener);
		// Returns at once; until the connect thread finishes, sends return false.
		startConnectThread();
	}
	
	public void setListener(OnDataListener listener) {
		this.listener = listener;
	}
	
	public void connect(String host, int port) {
		connect(host, port, null);
	}
	
	private void startConnectThread() {
		ConnectRunnable connectRunnable = new ConnectRunnable();
		new Thread(connectRunnable).start();
	}
	
	public boolean sendText(String text) {
		boolean suc = false;
		
		try {
			// Encoding errors and send failures both come back as false.
			suc = sendBytes(text.getBytes(ENCODING));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return suc;
	}
	
	public boolean sendBytes(byte[] bytes) {
		boolean suc = false;
		
		if (connected) {
			try {
				ByteBuffer bf = ByteBuffer.wrap(bytes);
				// The channel is non-blocking, so write may send only part of the buffer; it is
				// repeated until the whole buffer has been sent.
				int nReturn = 0;
				while (bf.hasRemaining()) {
					nReturn += channel.write(bf);
				}
				// An empty array writes nothing, so it returns false even when connected.
				if (nReturn > 0)
					suc = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return suc;
	}
	
	public Selector getSelector() {
		return selector;
	}
	
	public boolean isConnected() {
		return (connected ? channel.isConnected() : false);
	}
	
	/**
	 * Clears host and port; reconnect restores them before starting a new connect thread.
	 */
	public void disconnect(boolean forceRemove) {
		// Clearing the flag ends readLoop's loops, and closing the selector wakes a thread blocked
		// in select.
		connected = false;
		host = null;
		port = 0;
		if ( forceRemove ) {
			// reconnect passes false so the listener survives.
			setListener(null);
		}
		
		try {
			if ( selector != null ) {
				selector.close();
			} 
			if ( channel != null ) {
				channel.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void reconnect() {
		// Saved locally because disconnect clears both fields.
		String host = this.host;
		int port = this.port;
		disconnect(false);
		this.host = host;
		this.port = port;
		startConnectThread();
	}
	
	public boolean sendUrgentByte() {
		boolean suc = false;
		
		if (isConnected()) {
			try {
				channel.socket().sendUrgentData(0xff);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return suc;
	}
	
	private synchronized boolean openSelector() {
		boolean suc = false;
		
		try {
			selector = Selector.open();
			if (selector != null) {
				// On failure the method returns false, leaving the client disconnected, and the
				// connect thread then calls disconnect(true).
				channel.register(selector, SelectionKey.OP_READ);
				suc = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return suc;
	}
	
	public void readLoop() {
		boolean connected = true;
		
		if ( selector != null ) {
			while ( this.connected ) {
				// once the channel is seen disconnected, only idle until the loop is stopped
				if ( !isConnected() ) {
					connected = false;
				}
				
				if ( !connected ) {
					try {
						Thread.sleep(100L);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					try {
						// select blocks until a key is readable; the inner loop also ends when
						// select returns 0.
						while ( this.connected && selector.select() > 0 ) {
							for (SelectionKey key : selector.selectedKeys()) {
								if (key.isReadable()) {
									SocketChannel cic = (SocketChannel) key.channel();
									ByteBuffer buf = ByteBuffer.allocate(BUFFER_SIZE);
									
									ByteArrayOutputStream buffer = new ByteArrayOutputStream();
									int n_len;
									int len_count = 0;
									// Drains everything currently readable in 1024-byte chunks; a
									// read of 0 ends the drain and -1 (peer closed) also ends it,
									// after which the channel is closed below.
									while ((n_len = cic.read(buf)) > 0) {
										buf.flip();
										byte[] array = new byte[n_len];
										len_count += n_len;
										buf.get(array);
										buffer.write(array);
										buf.clear();
									}
									
									if (len_count > 0) {
										if (listener != null) {
											listener.onData(buffer);
										} else {
											String content = new String( buffer.toString(ENCODING) );
											System.out.println("rev:" + content);
										}
									}
									
									if (n_len < 0) {
										cic.close();
									} else {
										key.interestOps(SelectionKey.OP_READ);
									}
								}
								// Removing the handled key keeps it from being processed again on
								// the next select.
								selector.selectedKeys().remove(key);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	private class ConnectRunnable implements Runnable {
		@Override
		public void run() {
			try {
				InetSocketAddress address = new InetSocketAddress(host, port);
				channel = SocketChannel.open(address);
				if ( channel != null ) {
					// SocketChannel.open(address) connects in blocking mode, so non-blocking mode
					// is switched on only afterwards.
					channel.socket().setTcpNoDelay(false);
					channel.socket().setKeepAlive(true);
					channel.socket().setSoTimeout(TIMEOUT_MS);
					channel.configureBlocking(false);
					connected = openSelector();
					ReadRunnable readRunnable = new ReadRunnable();
					new Thread(readRunnable).start();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Any exception or failed selector setup clears host, port and listener and closes
				// the channel.
				if ( !connected ) {
					disconnect(true);
				}
			}
		}
	}
	
	private class ReadRunnable implements Runnable {
		@Override
		public void run() {
			readLoop();
		}
	}
}
