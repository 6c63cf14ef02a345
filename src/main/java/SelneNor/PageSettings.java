package SelneNor;

/**
 * The page settings held in a record field.
 */
class PageSettings
{
	/**
	 * The field value as page settings, or null when it holds none.
	 */
	static PageSettings fromValue(Object value)
	{
		return value instanceof PageSettings ? (PageSettings) value : null;
	}
}
