/*
 * Runs on its own thread to log an uncaught throwable's message, string form and cause, then hands
 * the original thread and throwable to the handler that CrashHandler.install saved.
 */
package com.brarenia.crash;

import android.util.Log;

class CrashReportThread extends Thread {

    private Throwable throwable;

    private Thread thread;

    private CrashHandler handler;

    CrashReportThread(CrashHandler handler,Throwable throwable, Thread thread) {
        this.handler=handler;
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public void run() {
        Log.d("有未捕获的异常",throwable.getMessage()+"..."+throwable.toString()+"..."+throwable.getCause());
        handler.defaultHandler.uncaughtException(thread, throwable);
    }

}
