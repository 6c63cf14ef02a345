/*
 * Placeholder built from text, a typed text or a null value.
 */
package SelneNor;

class Placeholder extends PlaceholderBase
{
	Placeholder(String text) { super(text); }

	Placeholder(SqlType type, String text) { super(type, text); }

	Placeholder(NullValue value) { super(value); }
}
