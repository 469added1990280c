/*
 * Makes one eagerly created instance the process-wide uncaught-exception handler. Each crash is
 * printed, then a CrashReportThread logs it and forwards it to the handler that was installed
 * before.
 */
package com.brarenia.crash;

import android.content.Context;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance = new CrashHandler();

	private CrashHandler() {

	}

	public static CrashHandler getInstance() {
		return instance;
	}

	// the handler that was installed before this one; crashes are passed on to it
	Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Call this once, before crashes need handling; ctx is never read.
	 */
	public final void install(Context ctx) {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);

	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
        System.out.println("UnCaughtException==>"+throwable.getMessage());
		new CrashReportThread(this,throwable,thread).start();
	}

}
