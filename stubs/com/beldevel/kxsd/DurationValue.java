/*
 * Stand-in for the outside kxsd library of XSD data values, which cannot be had here. It holds
 * only the members that the project calls.
 */
package com.beldevel.kxsd;

/**
 * An xsd:duration value, code 6.
 */
public class DurationValue extends DataValue {

	/** Constructor; text that is no duration throws IllegalArgumentException. */
	public DurationValue(String text) {
		super(6, text);
		factory().newDuration(text);
	}

}
