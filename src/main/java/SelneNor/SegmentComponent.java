package SelneNor;

/**
 * One component of a composite element.
 */
class SegmentComponent
{
	private String value;

	SegmentComponent(String value)
	{
		this.value = value;
	}

	String getValue()
	{
		return value;
	}
}
