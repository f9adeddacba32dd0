/*
 * Static logging helpers that tag every message with this class's name. The Format variants build
 * the message with String.format before logging at debug or error level.
 */
package com.landania.android.phosphore.g;

import android.util.Log;

public class AppLog {
	public static void logDebug(String msg) {
		Log.d(AppLog.class.getName(), msg);
	}
	
	public static void logException(String msg, Throwable e) {
		Log.e(AppLog.class.getName(), msg, e);
	}
	
	public static void logDebugFormat(String format, Object...args) {
		logDebug(String.format(format, args));
	}
	
	public static void logError(String msg) {
		Log.e(AppLog.class.getName(), msg);
	}
	
	public static void logErrorFormat(String format, Object...args) {
		logError(String.format(format, args));
	}
}
