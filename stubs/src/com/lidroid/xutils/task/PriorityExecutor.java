/*
 * Small stand-in for xUtils' PriorityExecutor, written for this project: a fixed pool of daemon
 * threads that runs queued tasks in the order they came.
 */
package com.lidroid.xutils.task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class PriorityExecutor implements Executor {

	private final ExecutorService pool;

	public PriorityExecutor(int poolSize) {
		pool = Executors.newFixedThreadPool(poolSize, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, "PriorityExecutor");
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	@Override
	public void execute(Runnable runnable) {
		pool.execute(runnable);
	}
}
