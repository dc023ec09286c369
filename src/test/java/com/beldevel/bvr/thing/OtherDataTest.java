/*
 * Tests OtherData over kxsd values built from a code and text: the mapping from code to ThingType,
 * the numeric, dateTime and duration conversions, the DOM element and text forms, comparison and
 * equivalence. Each expectation is read from the assertions below, so changing how OtherData maps
 * a code means revisiting them.
 */
package com.beldevel.bvr.thing;

import static org.junit.jupiter.api.Assertions.*;

import com.beldevel.bvr.BaseException;
import com.beldevel.kxsd.DataValue;
import com.beldevel.kxsd.DateTimeValue;
import com.beldevel.kxsd.DecimalValue;
import com.beldevel.kxsd.DurationValue;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class OtherDataTest {

	/**
	 * toElement is expected to put its datatype attribute in this namespace, holding the bare type
	 * name, such as "integer" for code 50.
	 */
	private static final String XSD = "http://www.w3.org/2001/XMLSchema#";

	private static OtherData data(int code, String text) {
		return new OtherData(new DataValue(code, text));
	}

	@Test
	void typing() {
		DataValue value = new DataValue(60, "7");
		assertEquals(ThingType.UNSIGNEDINT, new OtherData(value).getType());
		assertSame(value, new OtherData(value).getDataValue());
		// A null value and a code with no mapping, such as 30, both give INVALID.
		assertEquals(ThingType.INVALID, new OtherData(null).getType());
		assertEquals(ThingType.INVALID, data(30, "x").getType());
	}

	@Test
	void numbers() {
		OtherData decimal = new OtherData(new DecimalValue("1.50"));
		// toLong gives 0 for the decimal even though toInt truncates 1.50 to 1. Code 50 below
		// yields 42 while code 1 yields 0.
		assertEquals(0, decimal.toLong());
		assertEquals(1, decimal.toInt());
		assertEquals(1.5, decimal.toDouble());
		// 1.50 strips its trailing zero to 1.5, which has scale 1.
		assertEquals(1, decimal.fractionDigits());
		assertEquals(42, data(50, "42").toLong());
		assertEquals(0, data(1, "42").toLong());
	}

	@Test
	void datesAndDurations() {
		OtherData dateTime = new OtherData(new DateTimeValue("2026-12-17T10:00:00Z"));
		OtherData duration = new OtherData(new DurationValue("P1D"));
		assertEquals("2026-12-17T10:00:00Z", dateTime.toDateTime().toString());
		// Each conversion returns null for the other kind of value instead of throwing.
		assertNull(dateTime.toDuration());
		assertEquals("P1D", duration.toDuration().toString());
		assertNull(duration.toDateTime());
	}

	@Test
	void elementHoldsTheValueAndItsDatatype() throws Exception {
		var doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element row = data(50, "42").toElement(doc, "value");
		assertEquals("42", row.getTextContent());
		assertEquals("integer", row.getAttributeNS(XSD, "datatype"));
		// An INVALID value gets no datatype attribute at all.
		assertFalse(data(30, "x").toElement(doc, "value").hasAttributes());
	}

	@Test
	void text() {
		OtherData value = data(70, "name");
		StringBuilder buf = new StringBuilder();
		value.print(buf);
		value.display(buf, " ");
		// print writes just the text, and display writes the prefix and then the text, giving
		// "name" + " " + "name".
		assertEquals("name name", buf.toString());
		StringBuilder doc = new StringBuilder("<v");
		assertTrue(value.documentDisplay(doc));
		// The attribute carries the xsd: prefix and is followed by '>' and the text, and true
		// reports that content was written.
		assertEquals("<v datatype='xsd:NCName'>name", doc.toString());
	}

	@Test
	void documentDisplayOfInvalidValues() {
		StringBuilder unknown = new StringBuilder();
		assertTrue(data(30, "x").documentDisplay(unknown));
		assertEquals(" datatype='xsd:invalid'>x", unknown.toString());
		StringBuilder none = new StringBuilder();
		// With no value only the attribute is written and false is returned, so the caller closes
		// the tag itself.
		assertFalse(new OtherData(null).documentDisplay(none));
		assertEquals(" datatype='xsd:invalid'", none.toString());
		assertEquals("null", new OtherData(null).toString());
	}

	@Test
	void compareNumbersByValue() throws BaseException {
		// Numbers compare by value, not by text: as text "2" sorts after "10", yet the result is
		// -1. Results come out as -1, 0 or 1.
		assertEquals(-1, data(50, "2").compareTo(data(50, "10")));
		assertEquals(-1, data(55, "9").compareTo(data(55, "10")));
		assertEquals(-1, data(5, "9.5").compareTo(data(5, "10")));
		assertEquals(1, data(50, "42").compareTo(new OtherData(new DecimalValue("1.50"))));
		// Numeric values of different codes still compare by value, so decimal 2.0 equals code
		// 53's 2.
		assertEquals(0, new OtherData(new DecimalValue("2.0")).compareTo(data(53, "2")));
		assertEquals(-1, data(53, "2").compareTo(data(60, "3")));
	}

	@Test
	void compareNonNumericValuesOfOneKind() throws BaseException {
		assertEquals(-1, data(1, "a").compareTo(data(1, "b")));
		OtherData ten = new OtherData(new DateTimeValue("2026-12-17T10:00:00Z"));
		OtherData nine = new OtherData(new DateTimeValue("2026-12-17T11:00:00+02:00"));
		// 11:00+02:00 is 09:00Z, an earlier instant than 10:00Z, so the result is 1 even though
		// its text sorts higher.
		assertEquals(1, ten.compareTo(nine));
		// As text P10D sorts before P2D, but by length P2D comes first.
		assertEquals(-1, new OtherData(new DurationValue("P2D")).compareTo(new OtherData(new DurationValue("P10D"))));
	}

	@Test
	void compareOtherPairsThrowsNamingBoth() {
		BaseException e = assertThrows(BaseException.class, () -> data(4, "1").compareTo(data(5, "1")));
		// Float and double are both numeric yet still throw, and the message names each type with
		// its text.
		assertTrue(e.getMessage().contains("float='1' with double='1'"), e.getMessage());
		assertThrows(BaseException.class, () -> data(50, "1").compareTo(data(1, "1")));
		assertThrows(BaseException.class, () -> data(4, "1").compareTo(data(50, "1")));
		assertThrows(BaseException.class, () -> data(1, "1").compareTo(data(17, "1")));
		assertThrows(BaseException.class, () -> new OtherData(null).compareTo(data(1, "1")));
	}

	@Test
	void equivalence() {
		assertTrue(data(50, "42").equivalent(data(50, "42")));
		// Equal values give equal equivalentCode, and 42 and 43 differ here.
		assertEquals(data(50, "42").equivalentCode(), data(50, "42").equivalentCode());
		assertNotEquals(data(50, "42").equivalentCode(), data(50, "43").equivalentCode());
		assertFalse(data(50, "42").equivalent(data(55, "42")));
		assertFalse(data(50, "42").equivalent(data(50, "43")));
		// Two terms with null values are not equivalent to each other.
		assertFalse(new OtherData(null).equivalent(new OtherData(null)));
	}

}
