package com.tf.writefilter.concurrent;

import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A pool of daemon worker threads that take queued items and hand each to loadFile.
 */
public abstract class TimeoutTask {
	/**
	 * Unbounded, so enqueue never blocks or fails for lack of room.
	 */
	private LinkedBlockingQueue queue = new LinkedBlockingQueue();
	private Vector workers = new Vector();

	public abstract void loadFile(Object item);

	/**
	 * Starts count worker threads.
	 */
	public void execute(int count) {
		for (int i = 0; i < count; i++) {
			Thread worker = new Thread() {
				public void run() {
					try {
						while (true) {
							// take blocks until an item arrives. A runtime exception from loadFile
							// ends that worker.
							loadFile(queue.take());
						}
					} catch (InterruptedException e) {
						// stopped
					}
				}
			};
			// Daemon workers do not keep the JVM running.
			worker.setDaemon(true);
			workers.add(worker);
			worker.start();
		}
	}

	public void enqueue(Object item) {
		queue.add(item);
	}

	/**
	 * Ends the worker threads; items still queued are dropped.
	 */
	public void stop() {
		// An idle worker leaves take at once. A busy one stops at its next take, unless loadFile
		// clears the interrupt.
		for (int i = 0; i < workers.size(); i++) {
			((Thread) workers.get(i)).interrupt();
		}
		workers.clear();
		queue.clear();
	}
}
