package cn.qualelor.cartoon.ui.task;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

	/**
	 * The queue is FIFO order.
	 */
	public static final int ORDER_FIFO = 0;
	/**
	 * The queue is LIFO order.
	 */
	public static final int ORDER_LIFO = 1;

	private static final String LOG_TAG = "ThreadPoolManager";
	private static final int MIN_POOL_SIZE = 1;
	private static final int MAX_POOL_SIZE = 9;
	private static final int POLL_INTERVAL_MS = 200;

	private int order;
	private int poolSize;
	private LinkedList<Task> taskQueue;
	private ExecutorService executor;
	private Thread worker;

	/**
	 * Creates a pool manager with the given task retrieval order and
	 * threadpool size.
	 * 
	 * @param order
	 *            {@link #ORDER_FIFO} or {@link #ORDER_LIFO}
	 * @param size
	 *            The size of threadpool, range from 1 to 9
	 */
	public ThreadPoolManager(int order, int size) {
		// Any value other than ORDER_FIFO, including invalid ones, falls back to LIFO.
		this.order = order == ORDER_FIFO ? ORDER_FIFO : ORDER_LIFO;
		// Clamp the size into 1..9, so 0 becomes 1 and 20 becomes 9.
		this.poolSize = size < MIN_POOL_SIZE ? MIN_POOL_SIZE : size;
		this.poolSize = poolSize > MAX_POOL_SIZE ? MAX_POOL_SIZE : poolSize;
		executor = Executors.newFixedThreadPool(poolSize);
		taskQueue = new LinkedList<Task>();
	}

	/**
	 * Adds a new task to the pool manager.
	 * 
	 * @param task
	 *            To be added.
	 */
	public void addTask(Task task) {
		// The queue is shared with the worker thread, so every access locks on it.
		synchronized (taskQueue) {
			taskQueue.addLast(task);
		}
	}

	/**
	 * Get task in the queue according to the specific order.
	 * 
	 * @return Polled task or null if the queue is empty.
	 */
	private Task pollTask() {
		synchronized (taskQueue) {
			Task task = null;
			if (taskQueue.size() > 0) {
				// FIFO takes the oldest task from the head; LIFO takes the newest from the tail,
				// where addTask appends.
				task = order == ORDER_FIFO ? taskQueue.removeFirst() : taskQueue.removeLast();
			}
			return task;
		}
	}

	/**
	 * Starts the pool manager.
	 */
	public void start() {
		// A second start while running is ignored; after stop a new worker can be started.
		if (worker == null) {
			worker = new Thread(new WorkerLoop());
			worker.start();
		}	
	}

	/**
	 * Stops the pool manager.
	 */
	public void stop() {
		// Must only be called after start, since worker is null otherwise.
		worker.interrupt();
		worker = null;
	}

	/**
	 * The worker which retrieves and executes tasks.
	 * 
	 */
	private class WorkerLoop implements Runnable {

		@Override
		public void run() {
			try {

				// When the queue is empty the worker sleeps 200 ms between polls rather than
				// blocking.
				while (!Thread.currentThread().isInterrupted()) {
					Task task = pollTask();
					if (task == null) {
						try {
							Thread.sleep(POLL_INTERVAL_MS);
						} catch (InterruptedException e) {
							// Restore the interrupt flag cleared by sleep so the loop condition
							// sees it and exits.
							Thread.currentThread().interrupt();
						}
						continue;
					}
					executor.execute(task);
				}
			} finally {
                // The executor is shut down when the loop ends, so the manager cannot be restarted
                // with working execution.
                executor.shutdown();
            }
		}
	}
}
