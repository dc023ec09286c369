/*
 * Tests IdentifierRange: how canonicalize hands out identifiers and uses its observer, the numeric
 * bounds of two ranges, how ranges nest, and the mapping between paired blank identifiers. All
 * tests draw on the same enum constants, whose counters carry over between tests, so the
 * assertions compare identifiers with each other rather than with fixed values.
 */
package com.beldevel.bvr.thing;

import static org.junit.jupiter.api.Assertions.*;

import com.beldevel.bvr.BaseException;
import com.beldevel.kxsd.DataValue;

import org.junit.jupiter.api.Test;

class IdentifierRangeTest {

	private static OtherData data(String text) {
		return new OtherData(new DataValue(50, text));
	}

	@Test
	void canonicalizeWithoutObserverAllocatesTheNextIdentifier() {
		// With a null observer each call takes a fresh identifier, even for equal text, so second
		// lands one past first.
		OtherData first = IdentifierRange.DATA.canonicalize(data("1"), null);
		OtherData second = IdentifierRange.DATA.canonicalize(data("1"), null);
		assertTrue(IdentifierRange.DATA.contains(first));
		assertEquals(first.identifier + 1, second.identifier);
	}

	@Test
	void canonicalizeAdvancesOnlyWhenTheObserverKeepsTheTerm() {
		OtherData kept = IdentifierRange.ASSET.canonicalize(data("1"), term -> term);
		OtherData other = data("2");
		// The observer answers with kept instead of other, so canonicalize returns kept, while
		// other still holds the identifier it was given, one past kept's.
		assertSame(kept, IdentifierRange.ASSET.canonicalize(other, term -> kept));
		OtherData next = IdentifierRange.ASSET.canonicalize(data("3"), null);
		assertEquals(kept.identifier + 1, other.identifier);
		// next gets the same identifier as other, which shows the counter moved on only when the
		// observer kept its term.
		assertEquals(other.identifier, next.identifier);
	}

	@Test
	void canonicalizeReturnsNullWhenTheObserverFailsOrGivesNothing() {
		// Both a null answer and a BaseException from the observer make canonicalize return null
		// instead of throwing.
		assertNull(IdentifierRange.ASSET.canonicalize(data("1"), term -> null));
		assertNull(IdentifierRange.ASSET.canonicalize(data("1"), term -> {
			throw new BaseException("Test", "refused");
		}));
	}

	@Test
	void bounds() {
		// DATA spans 0x80000000 to 0xFFFFFFFF, the values with the top bit set, which are negative
		// as Java ints.
		assertEquals(0x80000000, IdentifierRange.DATA.getMinimum());
		assertEquals(0xFFFFFFFF, IdentifierRange.DATA.getMaximum());
		assertEquals(0xA0000000, IdentifierRange.PLAIN_DATA.getMinimum());
		assertEquals(0xBFFFFFFF, IdentifierRange.PLAIN_DATA.getMaximum());
	}

	@Test
	void membershipNestsNarrowerRangesInWiderOnes() {
		assertTrue(IdentifierRange.PLAIN_DATA.contains(0xBFFFFFFF));
		assertFalse(IdentifierRange.PLAIN_DATA.contains(0xC0000000));
		// BLANK_FOR_DATA lies inside BLANK, but BLANK's minimum falls outside BLANK_FOR_DATA.
		assertTrue(IdentifierRange.BLANK.contains(IdentifierRange.BLANK_FOR_DATA.getMinimum()));
		assertFalse(IdentifierRange.BLANK_FOR_DATA.contains(IdentifierRange.BLANK.getMinimum()));
		assertFalse(IdentifierRange.DATA.contains((Thing) null));
	}

	@Test
	void blankPairsShareOneSequenceNumber() {
		// 0x60000005 and 0xE0000005 differ only in the top bit and map to each other, while
		// 0x40000005 has no partner and gives 0. Both members of the pair share the sequence
		// number 0x20000005.
		assertEquals(0xE0000005, IdentifierRange.getOtherIdentifier(0x60000005));
		assertEquals(0x60000005, IdentifierRange.getOtherIdentifier(0xE0000005));
		assertEquals(0, IdentifierRange.getOtherIdentifier(0x40000005));
		assertEquals(0x20000005, IdentifierRange.getBlankSequenceNumber(0x60000005));
		assertEquals(0x20000005, IdentifierRange.getBlankSequenceNumber(0xE0000005));
	}

}
