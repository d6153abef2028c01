/*
 * Thread factory that names each thread "AsyncHttpClient #n", with n counting up from 1. Every
 * thread it makes is non-daemon and runs at priority 4.
 */
package com.nd.commplatform.promot_obf;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class AsyncThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter;
    final UpdateCheckTask owner;

	AsyncThreadFactory(UpdateCheckTask ownerObj) {
        this.owner = ownerObj;
        threadCounter = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "AsyncHttpClient #" + threadCounter.getAndIncrement());
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        if (thread.getPriority() != 4) {
            thread.setPriority(4);
        }
        return thread;
    }
}
