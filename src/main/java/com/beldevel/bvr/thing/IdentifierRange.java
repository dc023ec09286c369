package com.beldevel.bvr.thing;

import com.beldevel.bvr.BaseException;
import com.beldevel.bvr.util.BaseLogger;

/**
 * The IdentifierRange is a simple means of managing the increase of identifiers
 * for various kinds of assets and describing the range that these assets will
 * lie within. The upper bits of an identifier mark the range it belongs to, and
 * within a range the identifiers are allocated sequentially.
 */
public enum IdentifierRange {
	/**
	 * Each constant keeps its own counter, and since enum constants are singletons, every caller
	 * in the JVM shares it.
	 */
	ASSET("assets", 1, 31, 0x0),
	DATA("data", 1, 31, 0x8),
	NAMED_ASSET("named assets", 100, 30, 0x0),
	
	BLANK("general blank nodes", 0, 30, 0x4),
	BLANK_NOT_FOR_DATA("blank nodes not for data", 0, 29, 0x4),
	BLANK_FOR_DATA("blank nodes for data", 0, 29, 0x6),
	BLANK_FOR_TYPED("blank nodes for typed data", 0, 28, 0x6),
	BLANK_FOR_PLAIN("blank nodes for plain data", 0, 28, 0x7),
	
	TYPED_DATA("typed data", 0, 30, 0x8),
	PLAIN_DATA("plain data", 0, 29, 0xA),
	DATA_WITH_BLANK("data with blank nodes", 0, 29, 0xE),
	TYPED_DATA_WITH_BLANK("typed data with blank nodes", 0, 28, 0xE),
	PLAIN_DATA_WITH_BLANK("plain data with blank nodes", 0, 28, 0xF);

	private static final BaseLogger log = new BaseLogger(IdentifierRange.class);
	
	private String name;
	private int nextIdentifier;
	private int bits;
	private int maxIdentifier;
	private int highBits;
	
	/** Constructor */
	IdentifierRange(String name, int nextIdentifier, int bits, int family) {
		this.name = name;
		this.nextIdentifier = nextIdentifier;
		this.bits = bits;
		this.maxIdentifier = (1 << bits) - 1;
		// Family fills bits 28 to 31. For example, 0x8 gives 0x80000000, so the data ranges hold
		// negative ints.
		this.highBits = (family << 28);
	}
	
	/**
	 * Return the maximum identifier possible for a category
	 * @return
	 */
	public int getMaximum() {
		return this.maxIdentifier | this.highBits;
	}
	
	/**
	 * Return the minimum identifier possible for a category
	 * @return
	 */
	public int getMinimum() {
		return this.highBits;
	}
	
	/**
	 * Canonicalize the vocalbulary by assigning an identifier to the term
	 * specific to the range that the term will be assigned to.
	 * 
	 * @param <T>
	 * @param term
	 * @return
	 */
	public <T extends Thing> T canonicalize(T term, ThingObserver observer) {
		try {
			term.setIdentifier(this.nextIdentifier | this.highBits);	
			if (observer != null) {
				// A null from the observer fails on t.identifier, lands in the general catch and
				// yields null.
				Thing t = observer.initialize(term);
				// Only advance when the observer kept the newly assigned identifier.
				if (t.identifier == (this.nextIdentifier | this.highBits)) {
					this.nextIdentifier++;
				}
				term = (T) t;
			} else {
				this.nextIdentifier++;
			}
			// Keeps the counter inside the low bits so it never spills into the family bits. A
			// wrap reuses identifiers from 1.
			if (this.nextIdentifier > this.maxIdentifier) {
				log.error("The number of " + this.name + " has exceeded the capacity. Further processing will be incorrect.");
				this.nextIdentifier = 1; // Otherwise this will be completely wrong.
			}
		} catch (BaseException e) {
			return null;
		} catch (Exception e) {
			log.error("The initialization of " + term + " failed due to: " + e);
			return null;
		}
		return term;
	}
	
	/**
	 * Return true if the identifier is within the range specific to this enumerated value.
	 * 
	 * @param identifier
	 * @return
	 */
	public boolean contains(int identifier) {
		// The mask keeps the top (32 - bits) bits. PLAIN_DATA (29 bits) accepts 0xA0000000 to
		// 0xBFFFFFFF. Narrower ranges nest in wider ones, so BLANK also contains BLANK_FOR_DATA
		// identifiers.
		return (((-1 << this.bits) & identifier) == this.highBits); 
	}
	
	/**
	 * Check if the identifier is contained.
	 * @return
	 */
	public boolean contains(Thing term) {
		if (term == null) {
			return false;
		}
		return this.contains(term.identifier);	
	}

	/**
	 * Return the paired identifier, obtained by flipping the top bit, for an
	 * identifier whose bits 29 and 30 are both set; otherwise return 0.
	 * 
	 * @param identifier
	 * @return
	 */
	public static int getOtherIdentifier(int identifier) {
		if ((identifier & 0x60000000) == 0x60000000) {
			// Flipping bit 31 pairs blank-for-data with data-with-blank identifiers, e.g.
			// 0x60000005 with 0xE0000005. A result of 0 never matches an identifier from
			// canonicalize, since every range has nonzero high bits or starts at 1.
			return (identifier ^ 0x80000000);
		}
		return 0;
	}
	
	/**
	 * Get the sequence number of a blank node identifier, i.e. its low 30 bits.
	 * 
	 * @param identifier
	 * @return
	 */
	public static int getBlankSequenceNumber(int identifier) {
		// Only bits 30 and 31 are dropped, so both members of a getOtherIdentifier pair give the
		// same number. Bit 29 stays: 0x60000007 yields 0x20000007.
		return (identifier & 0x3fffffff);
	}
	
}
