package com.beldevel.bvr.thing;

/**
 * The TypedData is the abstract base of terms that hold a value of an XSD datatype.
 */
public abstract class TypedData extends Thing {

	/**
	 * Return the prefixed datatype of a type, such as "xsd:integer".
	 * @param type
	 * @return
	 */
	public static String typeToCode(ThingType type) {
		return "xsd:" + type;
	}

}
