package com.beldevel.bvr.thing;

import com.beldevel.bvr.BaseException;

/**
 * The ThingObserver is handed to IdentifierRange.canonicalize by its caller and decides which
 * term stands for a newly identified one.
 */
public interface ThingObserver {

	/**
	 * Initialize a term that was just given an identifier.
	 * 
	 * @param term
	 * @return the term itself when it is kept, or an already known, equivalent term
	 * @throws BaseException
	 */
	Thing initialize(Thing term) throws BaseException;

}
