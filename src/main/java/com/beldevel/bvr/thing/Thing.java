package com.beldevel.bvr.thing;

import com.beldevel.bvr.BaseException;
import com.beldevel.kxsd.DateTimeValue;
import com.beldevel.kxsd.DurationValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The Thing is the abstract base of all terms; each carries the identifier that an
 * IdentifierRange gave it.
 */
public abstract class Thing {

	/** The identifier, read by IdentifierRange within the package. */
	int identifier;

	/**
	 * Set the identifier of the term.
	 * @param identifier
	 */
	public void setIdentifier(int identifier) {
		this.identifier = identifier;
	}

	/**
	 * Return the text of the term.
	 * @return
	 */
	public String getValue() {
		return this.toString();
	}

	public abstract ThingType getType();

	public abstract long toLong();

	public abstract int toInt();

	public abstract double toDouble();

	public abstract DateTimeValue toDateTime();

	public abstract DurationValue toDuration();

	public abstract Element toElement(Document doc, String name);

	public abstract int compareTo(Thing other) throws BaseException;

	public abstract boolean equivalent(Thing other);

	public abstract int equivalentCode();

	public abstract void print(StringBuilder builder);

	public abstract boolean documentDisplay(StringBuilder document);

	public abstract void display(StringBuilder buf, String prefix);

}
