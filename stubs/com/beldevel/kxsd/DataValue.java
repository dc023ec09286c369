/*
 * Stand-in for the outside kxsd library of XSD data values, which cannot be had here. It holds
 * only the members that the project calls.
 */
package com.beldevel.kxsd;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;

/**
 * An XSD value: its type code and its lexical text.
 */
public class DataValue implements Comparable<DataValue> {

	private final int code;
	private final String text;

	/** Constructor */
	public DataValue(int code, String text) {
		this.code = code;
		this.text = text;
	}

	/** Return the type code: 3 to 5 for decimal, float and double, 50 to 62 for integers. */
	public int code() {
		return this.code;
	}

	public boolean isNumeric() {
		return ((this.code >= 3) && (this.code <= 5)) || ((this.code >= 50) && (this.code <= 62));
	}

	/** Return the number, with any fraction dropped, or 0 for a value that is not a number. */
	public int toInt() {
		return (int) this.toDouble();
	}

	/** Return the number, or 0 for a value that is not a number. */
	public double toDouble() {
		return this.isNumeric() ? Double.parseDouble(this.text.replace("INF", "Infinity")) : 0;
	}

	/** Values of one code compare by their text; values of different codes throw. */
	@Override
	public int compareTo(DataValue other) {
		if (this.code != other.code) {
			throw new IllegalArgumentException("Different XSD types: " + this.code + " and " + other.code);
		}
		return this.text.compareTo(other.text);
	}

	@Override
	public boolean equals(Object other) {
		return (other instanceof DataValue) && (this.code == ((DataValue) other).code)
				&& this.text.equals(((DataValue) other).text);
	}

	@Override
	public int hashCode() {
		return 31 * this.code + this.text.hashCode();
	}

	@Override
	public String toString() {
		return this.text;
	}

	/** Return the order of this and other, which throws where javax.xml.datatype leaves it undecided. */
	int order(int result, DataValue other) {
		if (result == DatatypeConstants.INDETERMINATE) {
			throw new IllegalArgumentException("Indeterminate order: " + this + " and " + other);
		}
		return result;
	}

	static DatatypeFactory factory() {
		try {
			return DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

}
