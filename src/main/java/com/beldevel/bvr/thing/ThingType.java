package com.beldevel.bvr.thing;

/**
 * The ThingType names the XSD datatype of a value, or INVALID for a value of no known type.
 */
public enum ThingType {
	INVALID("invalid"),
	STRING("string"),
	BOOLEAN("boolean"),
	DECIMAL("decimal"),
	FLOAT("float"),
	DOUBLE("double"),
	DURATION("duration"),
	DATETIME("dateTime"),
	TIME("time"),
	DATE("date"),
	GYEARMONTH("gYearMonth"),
	GYEAR("gYear"),
	GMONTHDAY("gMonthDay"),
	GDAY("gDay"),
	GMONTH("gMonth"),
	HEXBINARY("hexBinary"),
	BASE64BINARY("base64Binary"),
	ANYURI("anyURI"),
	QNAME("QName"),
	NOTATION("NOTATION"),
	// The thirteen integer types run from INTEGER to UNSIGNEDBYTE; isIntegral relies on it.
	INTEGER("integer"),
	NONPOSITIVEINTEGER("nonPositiveInteger"),
	NONNEGATIVEINTEGER("nonNegativeInteger"),
	LONG("long"),
	NEGATIVEINTEGER("negativeInteger"),
	INT("int"),
	SHORT("short"),
	BYTE("byte"),
	UNSIGNEDLONG("unsignedLong"),
	POSITIVEINTEGER("positiveInteger"),
	UNSIGNEDINT("unsignedInt"),
	UNSIGNEDSHORT("unsignedShort"),
	UNSIGNEDBYTE("unsignedByte"),
	NORMALIZEDSTRING("normalizedString"),
	TOKEN("token"),
	LANGUAGE("language"),
	NAME("Name"),
	NMTOKEN("NMTOKEN"),
	NCNAME("NCName"),
	DATETIMESTAMP("dateTimeStamp");

	private final String name;

	/** Constructor */
	ThingType(String name) {
		this.name = name;
	}

	/**
	 * Return the XSD name of the type, such as "dateTime".
	 * @return
	 */
	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}

	/**
	 * Return true for every XSD datatype, i.e. for all but INVALID.
	 * @return
	 */
	public boolean isXSD() {
		return (this != INVALID);
	}

	/**
	 * Return true for decimal, float, double and the integer types.
	 * @return
	 */
	public boolean isNumeric() {
		return ((this == DECIMAL) || (this == FLOAT) || (this == DOUBLE) || this.isIntegral());
	}

	/**
	 * Return true for the thirteen integer types.
	 * @return
	 */
	public boolean isIntegral() {
		return ((this.compareTo(INTEGER) >= 0) && (this.compareTo(UNSIGNEDBYTE) <= 0));
	}

}
