package com.beldevel.bvr.util;

import java.util.logging.Logger;

/**
 * The BaseLogger hands the library's messages on to java.util.logging, under the name of the
 * class that logs them.
 */
public class BaseLogger {

	private final Logger logger;

	/** Constructor */
	public BaseLogger(Class<?> source) {
		this.logger = Logger.getLogger(source.getName());
	}

	/**
	 * Log an error.
	 * @param message
	 */
	public void error(String message) {
		this.logger.severe(message);
	}

}
