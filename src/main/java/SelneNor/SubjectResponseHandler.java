package SelneNor;

/**
 * A chain handler that answers for one subject (table).
 */
public class SubjectResponseHandler
{
	private final String subject;

	public SubjectResponseHandler(String subject)
	{
		this.subject = subject;
	}
}
