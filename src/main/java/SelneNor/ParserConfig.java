package SelneNor;

/**
 * Settings of a streaming JSON handler.
 */
class ParserConfig
{
	/**
	 * The settings to hand to the handler.
	 */
	ParserConfig create()
	{
		return this;
	}
}
