/*
 * Holds one process-wide Logger, starting as a LoggerDefault, which setLogger replaces for every
 * later getLogger call.
 */
package com.prinetor.hxlx.threelib.photoview.log;

@SuppressWarnings ("unused")
public final class LogManager {

	private static Logger logger = new LoggerDefault();

	public static void setLogger (Logger logger) {
		LogManager.logger = logger;
	}

	public static Logger getLogger () {
		return logger;
	}
}
