/*
 * Stand-in for the outside kxsd library of XSD data values, which cannot be had here. It holds
 * only the members that the project calls.
 */
package com.beldevel.kxsd;

import javax.xml.datatype.Duration;

/**
 * An xsd:duration value, code 6, compared by the length it names.
 */
public class DurationValue extends DataValue {

	private final Duration value;

	/** Constructor; text that is no duration throws IllegalArgumentException. */
	public DurationValue(String text) {
		super(6, text);
		this.value = factory().newDuration(text);
	}

	@Override
	public int compareTo(DataValue other) {
		if (!(other instanceof DurationValue)) {
			return super.compareTo(other);
		}
		return this.order(this.value.compare(((DurationValue) other).value), other);
	}

}
