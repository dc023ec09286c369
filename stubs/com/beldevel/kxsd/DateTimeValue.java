/*
 * Stand-in for the outside kxsd library of XSD data values, which cannot be had here. It holds
 * only the members that the project calls.
 */
package com.beldevel.kxsd;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * An xsd:dateTime value, code 7, compared by the instant it names.
 */
public class DateTimeValue extends DataValue {

	private final XMLGregorianCalendar value;

	/** Constructor; text that is no dateTime throws IllegalArgumentException. */
	public DateTimeValue(String text) {
		super(7, text);
		this.value = factory().newXMLGregorianCalendar(text);
		if (this.value.getXMLSchemaType() != DatatypeConstants.DATETIME) {
			throw new IllegalArgumentException("Not an xsd:dateTime: " + text);
		}
	}

	@Override
	public int compareTo(DataValue other) {
		if (!(other instanceof DateTimeValue)) {
			return super.compareTo(other);
		}
		return this.order(this.value.compare(((DateTimeValue) other).value), other);
	}

}
