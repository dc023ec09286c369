package com.beldevel.bvr;

/**
 * The BaseException is the checked exception of the library; its message names the source
 * that raised it.
 */
public class BaseException extends Exception {

	private static final long serialVersionUID = 1L;

	/** Constructor */
	public BaseException(String source, String message) {
		super(source + ": " + message);
	}

}
