/*
 * Reads each command-line argument CODE=TEXT, turns it into a kxsd value through value, wraps it
 * in an OtherData and canonicalizes it in IdentifierRange.DATA, then prints one line per term with
 * its hex identifier, type, conversions and two XML forms. Afterwards each neighbouring pair of
 * terms is compared. The observer's list seen is shared by all the canonicalize calls, so the
 * order of the arguments decides which of several equal terms is kept.
 */
package com.beldevel.bvr.thing;

import com.beldevel.bvr.BaseException;
import com.beldevel.kxsd.DataValue;
import com.beldevel.kxsd.DateTimeValue;
import com.beldevel.kxsd.DecimalValue;
import com.beldevel.kxsd.DurationValue;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * The library's one short example: it canonicalizes the XSD values given as CODE=TEXT on the
 * command line, prints what each offers, and compares each neighbouring pair.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.out.println("Usage: Example CODE=TEXT... (codes as in OtherData, e.g. 50=42 3=1.50 7=2026-12-17T10:00:00Z)");
			return;
		}
		List<OtherData> seen = new ArrayList<>();
		// The caller's observer: an earlier equivalent term stands for a repeated value.
		ThingObserver observer = term -> {
			// equivalentCode is checked before the full equivalent test. For example, a second
			// 50=42 finds the first one and returns it, so both entries in terms are the same
			// object.
			for (OtherData known : seen) {
				if ((known.equivalentCode() == term.equivalentCode()) && known.equivalent(term)) {
					return known;
				}
			}
			// Only a term with no equivalent is recorded, so seen holds one term per distinct
			// value.
			seen.add((OtherData) term);
			return term;
		};
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Transformer xml = TransformerFactory.newInstance().newTransformer();
		// With no XML declaration, the serialized element can follow the hand-built text on the
		// same line.
		xml.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		List<OtherData> terms = new ArrayList<>();
		for (String arg : args) {
			OtherData data = IdentifierRange.DATA.canonicalize(new OtherData(value(arg)), observer);
			terms.add(data);
			StringBuilder line = new StringBuilder(Integer.toHexString(data.identifier));
			data.display(line, " ");
			line.append(' ').append(data.getType()).append(" long=").append(data.toLong());
			line.append(" int=").append(data.toInt()).append(" double=").append(data.toDouble());
			line.append(" fraction=").append(data.fractionDigits()).append(" dateTime=").append(data.toDateTime());
			line.append(" duration=").append(data.toDuration()).append(" <value");
			// documentDisplay appends attribute text after "<value" and returns whether it also
			// wrote '>' and content, and that choice picks the closing form. A term with no value
			// returns false, so its line ends in "/>".
			line.append(data.documentDisplay(line) ? "</value> " : "/> ");
			StringWriter out = new StringWriter();
			xml.transform(new DOMSource(data.toElement(doc, "value")), new StreamResult(out));
			System.out.println(line.append(out));
		}
		// Starting at 1 pairs each term with the one before it, so a single argument prints no
		// comparisons.
		for (int i = 1; i < terms.size(); i++) {
			StringBuilder pair = new StringBuilder();
			terms.get(i - 1).print(pair);
			terms.get(i).display(pair, " vs ");
			try {
				// compareTo throws BaseException for pairs it cannot order, such as float against
				// double; catching it here lets the remaining pairs still print.
				System.out.println(pair.append(": ").append(terms.get(i - 1).compareTo(terms.get(i))));
			} catch (BaseException e) {
				System.out.println(e.getMessage());
			}
		}
	}

	/** Make the kxsd value of an argument CODE=TEXT. */
	private static DataValue value(String arg) {
		// The limit 2 keeps any '=' inside the text. An argument with no '=' leaves only part[0],
		// so part[1] then throws ArrayIndexOutOfBoundsException. A non-numeric code makes parseInt
		// throw NumberFormatException.
		String[] part = arg.split("=", 2);
		int code = Integer.parseInt(part[0]);
		// Codes 3, 6 and 7 get the subclasses that parse decimal, duration and dateTime text, and
		// the last two throw on bad text; any other code keeps its plain text.
		switch (code) {
		case 3: return new DecimalValue(part[1]);
		case 6: return new DurationValue(part[1]);
		case 7: return new DateTimeValue(part[1]);
		default: return new DataValue(code, part[1]);
		}
	}

}
