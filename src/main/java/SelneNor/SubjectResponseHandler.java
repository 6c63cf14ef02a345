package SelneNor;

/**
 * A chain handler that answers for one subject (table); responses pass it unchanged.
 */
public class SubjectResponseHandler
{
	public SubjectResponseHandler(String subject)
	{
	}
}
