/*
 * Stand-in for the outside kxsd library of XSD data values, which cannot be had here. It holds
 * only the members that the project calls.
 */
package com.beldevel.kxsd;

import java.math.BigDecimal;

/**
 * An xsd:decimal value, code 3.
 */
public class DecimalValue extends DataValue {

	/** Constructor */
	public DecimalValue(String text) {
		super(3, text);
	}

	/** Return the digits after the point once trailing zeros are dropped. */
	public int fractionDigits() {
		return Math.max(0, new BigDecimal(this.toString()).stripTrailingZeros().scale());
	}

}
