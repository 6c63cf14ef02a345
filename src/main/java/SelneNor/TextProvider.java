package SelneNor;

/**
 * Supplies a text.
 */
interface TextProvider
{
	String getText();
}
