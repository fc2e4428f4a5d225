/*
 * Wraps a thread pool with a fixed size set at construction; execute submits the same Runnable
 * runCount times, so those runs can overlap across the pool's threads.
 */
package com.spring.eco.global.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorThread {
  final ExecutorService executorService;

  public ExecutorThread(final int threadCount) {
    executorService = Executors.newFixedThreadPool(threadCount);
  }

  public void execute(int runCount, final Runnable runnable) {
    for (int i = 0; i < runCount; i++) {
      executorService.execute(runnable);
    }
  }
}
