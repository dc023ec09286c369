/*
 * Wraps one XSD data value and derives its ThingType once, in the constructor, from the value's
 * numeric code; codes outside the switch, or a null value, give INVALID and an error log. The
 * other methods read that pair: numeric conversions, XML and text rendering, ordering through
 * compareTo, and equality through equivalent and equivalentCode. Ordering first checks whether the
 * two types are numeric, then picks double, int or BigDecimal arithmetic from the type pair. Any
 * comparison it cannot make is reported as a BaseException naming both types and values.
 */
package com.beldevel.bvr.thing;

import com.beldevel.bvr.BaseException;
import com.beldevel.bvr.util.BaseLogger;
import com.beldevel.kxsd.DataValue;
import com.beldevel.kxsd.DateTimeValue;
import com.beldevel.kxsd.DecimalValue;
import com.beldevel.kxsd.DurationValue;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The Data is a class that holds an explicit typed value from the XML Schema
 * Definition (XSD) vocalbulary.
 */
public class OtherData extends TypedData {

	private static final BaseLogger log = new BaseLogger(OtherData.class);
	
	/** The constant is the data value itself */
	private DataValue constant = null;
	/** The type that represents which type of value this is. */
	private ThingType type;
	
	/** Constructor */
	OtherData(DataValue constant) {
		this.constant = constant;
		if (this.constant == null) {
			this.type = ThingType.INVALID;
			log.error("Invalid XSD data value");
		} else {
			// Each case maps one code to one ThingType; a code absent from the list, such as 20,
			// falls to the default branch and the value is kept but typed INVALID.
			switch(this.constant.code()) {
			case 1: type = ThingType.STRING; break;
			case 2: type = ThingType.BOOLEAN; break;
			case 3: type = ThingType.DECIMAL; break;
			case 4: type = ThingType.FLOAT; break;
			case 5: type = ThingType.DOUBLE; break;
			case 6: type = ThingType.DURATION; break;
			case 7: type = ThingType.DATETIME; break;
			case 8: type = ThingType.TIME; break;
			case 9: type = ThingType.DATE; break;
			case 10: type = ThingType.GYEARMONTH; break;
			case 11: type = ThingType.GYEAR; break;
			case 12: type = ThingType.GMONTHDAY; break;
			case 13: type = ThingType.GDAY; break;
			case 14: type = ThingType.GMONTH; break;
			case 15: type = ThingType.HEXBINARY; break;
			case 16: type = ThingType.BASE64BINARY; break;
			case 17: type = ThingType.ANYURI; break;
			case 18: type = ThingType.QNAME; break;
			case 19: type = ThingType.NOTATION; break;
			case 50: type = ThingType.INTEGER; break;
			case 51: type = ThingType.NONPOSITIVEINTEGER; break;
			case 52: type = ThingType.NONNEGATIVEINTEGER; break;
			case 53: type = ThingType.LONG; break;
			case 54: type = ThingType.NEGATIVEINTEGER; break;
			case 55: type = ThingType.INT; break;
			case 56: type = ThingType.SHORT; break;
			case 57: type = ThingType.BYTE; break;
			case 58: type = ThingType.UNSIGNEDLONG; break;
			case 59: type = ThingType.POSITIVEINTEGER; break;
			case 60: type = ThingType.UNSIGNEDINT; break;
			case 61: type = ThingType.UNSIGNEDSHORT; break;
			case 62: type = ThingType.UNSIGNEDBYTE; break;
			case 65: type = ThingType.NORMALIZEDSTRING; break;
			case 66: type = ThingType.TOKEN; break;
			case 67: type = ThingType.LANGUAGE; break;
			case 68: type = ThingType.NAME; break;
			case 69: type = ThingType.NMTOKEN; break;
			case 70: type = ThingType.NCNAME; break;
			case 85: type = ThingType.DATETIMESTAMP; break;
			default: 
				this.type = ThingType.INVALID; 
				log.error("Unsupported XSD data value: " + constant); 
				break;
			}
		}
	}
	
	@Override
	public ThingType getType() {
		return this.type;
	}
	
	/**
	 * Return the value as a DataValue data structure.
	 * @return
	 */
	public DataValue getDataValue() {
		return this.constant;
	}

	@Override
	public long toLong() {
		// Only numeric values parse, and the parse uses the text form, so a value like "1.5" or
		// one beyond long range throws NumberFormatException and yields 0.
		if ((this.constant == null) || (!this.constant.isNumeric())) return 0;
		try {
			return Long.parseLong(this.constant.toString());
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public int toInt() {
		return ((this.constant == null) ? 0 : this.constant.toInt());
	}

	@Override
	public double toDouble() {
		return ((this.constant == null) ? 0 : this.constant.toDouble());
	}
	
	public int fractionDigits() {
		// A null value and any value that is not a DecimalValue both report 0 digits.
		if ((this.constant == null) || (!(this.constant instanceof DecimalValue))) {
			return 0;
		}
		return ((DecimalValue) this.constant).fractionDigits();
	}
	
	@Override
	public DateTimeValue toDateTime() {
		// The stored object is returned through a cast, so callers get the same instance rather
		// than a copy.
		if ((this.constant == null) || (!(this.constant instanceof DateTimeValue))) {
			return null;
		}
		return ((DateTimeValue) this.constant);
	}
	
	@Override
	public DurationValue toDuration() {
		if ((this.constant == null) || (!(this.constant instanceof DurationValue))) {
			return null;
		}
		return ((DurationValue) this.constant);
	}
	
	@Override
	public Element toElement(Document doc, String name) {
		Element row = doc.createElement(name);
		ThingType type = this.getType();
		// The datatype attribute is added only for XSD types; the text content is always the
		// value's string form.
		if (type.isXSD()) {
			row.setAttributeNS("http://www.w3.org/2001/XMLSchema#","datatype",type.toString());
		}
		row.setTextContent(this.constant.toString());
		return row;
	}
	
	@Override
	public int compareTo(Thing other) throws BaseException {
		if (this.constant == null) {
			throw new BaseException("Data", "Cannot compare null value to other value");
		}
		ThingType type2 = other.getType();
		try {
			// A numeric and a non-numeric type throw a plain Exception here, which the catch below
			// turns into a BaseException carrying both type names and values.
			if (this.type.isNumeric() != other.getType().isNumeric()) {
				throw new Exception();
			}
			if (this.type.isNumeric()) { 
				if (this.type == type2) {
					switch (type2) {
					case FLOAT:
					case DOUBLE:
						// If either double is NaN, both tests are false and 1 is returned.
						if (this.constant.toDouble() == other.toDouble()) return 0;
						if (this.constant.toDouble() < other.toDouble()) return -1;
						return 1;	
					case UNSIGNEDINT:
					case INT:
					case UNSIGNEDSHORT:
					case SHORT:
					case UNSIGNEDBYTE:
					case BYTE:
						if (this.constant.toInt() == other.toInt()) return 0;
						if (this.constant.toInt() < other.toInt()) return -1;
						return 1;		
					default:
						// Wider integral and decimal types are compared exactly by parsing both
						// text forms, so text that is not a decimal literal throws and becomes a
						// BaseException.
						BigDecimal dec1 = new BigDecimal(this.constant.toString());
						BigDecimal dec2 = new BigDecimal(other.toString());
						return dec1.compareTo(dec2);
					}
				} else if (((this.type == ThingType.DECIMAL) && (type2.isIntegral())) || 
						   ((this.type.isIntegral()) && (type2 == ThingType.DECIMAL))) {
					// Mixed DECIMAL and integral pairs are compared by value, e.g. DECIMAL 5.0
					// against INT 5 gives 0.
					BigDecimal dec1 = new BigDecimal(this.constant.toString()); 
					BigDecimal dec2 = new BigDecimal(other.toString());
					return dec1.compareTo(dec2);
				} else if (this.type.isIntegral() != other.getType().isIntegral()) {
					throw new Exception();
				}
				// Two different integral types also compare by value, e.g. INT 5 against LONG 7
				// gives -1; any other mixed numeric pair reaches the throw below.
				if (this.type.isIntegral()) { // Use BigDecimal for comparing these values.
					BigDecimal dec1 = new BigDecimal(this.constant.toString());
					BigDecimal dec2 = new BigDecimal(other.toString());
					return dec1.compareTo(dec2);
				}
				throw new Exception();
			} else {
				// If the other thing is not OtherData, the cast fails and the catch reports it as
				// a BaseException; equal values fall through to return 0.
				OtherData d2 = (OtherData) other;
				int code = this.constant.compareTo(d2.constant);
				if (code < 0) return -1;
				if (code > 0) return 1;
			}
		} catch (Exception e) {
			String typeName1 = this.getType().getName();
			String typeName2 = other.getType().getName();
			String message = "One cannot compare " + typeName1 + "='" + this.getValue() + "' with " + 
					typeName2 + "='" + other.getValue() + "' (error: " + e + ")";
			throw new BaseException("Data", message);
		}
		return 0;
	}
	
	@Override
	public boolean equivalent(Thing other) {
		// Types must match exactly and both values must be present and equal; two distinct objects
		// with null values are never equivalent.
		if (this == other) {
			return true;
		}
		if ((other != null) && (other instanceof OtherData)) {
			OtherData d2 = (OtherData) other;
			if (this.type != d2.type) {
				return false;
			}
			if ((this.constant != null) && (d2.constant != null)) {
				return (this.constant.equals(d2.constant));
			}
			return false;
		}
		return false;
	}

	@Override
	public int equivalentCode() {
		if (this.constant == null) {
			return 0;
		}
		// The hash is seeded with the type's ordinal and mixes the type code plus text two
		// characters at a time from the end. For length 5, the loop handles index pairs 4,3 and
		// 2,1 and stops at i=0, so the last step mixes character 0; for length 4 it handles 3,2
		// and 1,0 and stops at -1, skipping that step.
		String buf = TypedData.typeToCode(this.type) + this.constant.toString();
		int h = this.type.ordinal();
		int i;
		for (i = buf.length() - 1; i > 0; i -= 2) {
			h = h ^ ((h << 11) ^ buf.charAt(i) ^ (h >>> 5));
			h = h ^ (~((h << 7) ^ buf.charAt(i-1) ^ (h >>> 3)));
		}
		if (i == 0) {
			h = h ^ ((h << 11) ^ buf.charAt(0) ^ (h >>> 5));
		}
		return h;
	}
	
	@Override
	public void print(StringBuilder builder) {
		if (this.constant == null) {
			builder.append("null");
		} else {
			builder.append(this.constant.toString());
		}
	}
	
	@Override
	public String toString() {
		if (this.constant == null) {
			return "null";
		}
		return this.constant.toString();
	}
	
	@Override
	public boolean documentDisplay(StringBuilder document) {
		// With a value present the datatype attribute is written and the tag is closed with '>'
		// before the text; with a null value no '>' is appended and false is returned.
		if (this.constant != null) {
			document.append(" datatype='xsd:").append(this.type);
			document.append("'>").append(this.constant.toString());
			return true;
		}
		document.append(" datatype='xsd:invalid'");
		return false;
	}
	
	@Override
	public void display(StringBuilder buf, String prefix){
		buf.append(prefix).append(this.toString());
	}
	
}
