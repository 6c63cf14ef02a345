/*
 * Runs a catch keyword's child keywords when a pending registry exception's code matches the code
 * expression, which defaults to "*". setException must come first. execute then calls
 * evaluateCatch, which builds an error item holding the description, code, details and full stack
 * trace and pushes it onto the context. Next it runs the children, and cleanupCatch pops and
 * resets that item. generate emits Java source with the same steps, guarded by a caughtEx flag so
 * that only the first matching catch in that generated scope runs.
 */
package SelneNor;

import java.util.Enumeration;

public class CatchTag implements Keyword{
	static final KeywordNames CATCH_NAMES = new KeywordNames("catch", "rsb:catch", "api:catch", "arc:catch");
	private String name = null;
	private ScriptElement element;
	private Expression test;
	/**
	 * Set by execute to show whether the last exception matched; setException resets it to false.
	 */
	private boolean matched = false;
	/**
	 * The exception tested on the next execute; while it is null, execute does nothing but enter
	 * and exit the keyword.
	 */
	private RegistryException exception;

	/**
	 * Cached result of evaluating test; it is evaluated again on later catches only when the
	 * expression is dynamic.
	 */
	private String errorCodes;
	/**
	 * The variable name and error item are created together on the first match and reused on later
	 * matches.
	 */
	private String errorVariable = null;
	private RssData errorResult;
	private static final String ERROR_SUFFIX = "_error";

	public boolean getMatched()
	{
		return this.matched;
	}

	@Override
	public void execute(ConnectionContext context) throws RegistryException
	{
		context.setPosition(this.element.position);
		context.enterKeyword(this);
		try
		{
			if (exception == null)
			{
				// With no pending exception there is nothing to catch; the finally block still
				// calls exitKeyword.
				return;
			}
			matched = evaluateCatch(this, exception, context);
			if (matched)
			{
				// cleanupCatch sits in finally so the item pushed by evaluateCatch is popped even
				// if a child keyword throws.
				try
				{
					Enumeration e = element.getChildren().elements();
					while (e.hasMoreElements())
					{
						ScriptElement el = (ScriptElement) e.nextElement();
						Keyword tag = (Keyword)el.keyword;
						if (tag != null) tag.execute(context);
					}
				}
				finally
				{
					cleanupCatch(this, context);
				}

			}
		}
		catch (RegistryException ex)
		{
			// Errors from evaluation or from the children are reported against this keyword, then
			// rethrown.
			context.reportError(this, ex);
			throw ex;
		}
		finally
		{
			context.exitKeyword(this);
		}
	}

	public static boolean evaluateCatch(CatchTag catchTag, RegistryException exception, ConnectionContext context) throws RegistryException
	{
		if (exception == null) return false;

		// dynamic expressions are evaluated on every catch, static ones only once
		catchTag.errorCodes = (catchTag.test.isDynamic() || catchTag.errorCodes == null) ? catchTag.test.evaluate(context) : catchTag.errorCodes;
		// A code mismatch returns false before anything is pushed, so the context is left
		// unchanged.
		if (!UrlUtils.matchesCode(exception.getCode(), catchTag.errorCodes)) return false;

		String errdesc = exception.getMessage();
		// With no message, the stack trace serves as the description.
		if (errdesc == null) errdesc = UrlUtils.getStackTrace(exception);

		String stacktrace = UrlUtils.getStackTrace(exception);
		Throwable innerEx = exception;
		// Walks the cause chain and appends each inner exception's message and stack trace to the
		// outer trace.
		while (innerEx.getCause() != null)
		{
			innerEx = innerEx.getCause();
			stacktrace += System.getProperty("line.separator")
				+ "InnerException: " + innerEx.getMessage()
				+ System.getProperty("line.separator") + UrlUtils.getStackTrace(innerEx);
		}

		// Read before pushItem, so the error item's parent is the input that was current when the
		// exception was caught.
		RssData initialData = context.getInput();

		if ((catchTag.errorResult == null) || (catchTag.errorVariable == null))
		{
			// Both fields are filled together, so one error item exists per tag, named with the
			// _error suffix.
			catchTag.errorVariable = context.uniqueName(ERROR_SUFFIX);
			catchTag.errorResult = context.createItem(catchTag.errorVariable);
		}

		catchTag.errorResult.setAttribute("_description", errdesc);
		catchTag.errorResult.setAttribute("_message", errdesc);

		catchTag.errorResult.setAttribute("_code", exception.getCode());
		catchTag.errorResult.setAttribute("_details", exception.getDetails());
		catchTag.errorResult.setAttribute("_stacktrace", stacktrace);
		catchTag.errorResult.setParent(initialData);

		context.pushItem(catchTag.errorResult);

		return true;
	}

	public static void cleanupCatch(CatchTag catchTag, ConnectionContext context) throws RegistryException
	{
		// Must follow a successful evaluateCatch, because it pops the item that call pushed; the
		// value is then cleared and the item reset for the next match.
		context.popItem();
		catchTag.errorResult.setValue(null);
		catchTag.errorResult.reset();
	}

	public void setException(RegistryException exception)
	{
		// Clears matched so getMatched reflects only the new exception.
		this.matched = false;
		this.exception = exception;
	}

        @Override
	public String getName()
	{
		return name;
	}

	public CatchTag(ScriptElement el) throws KeywordException
	{
		element = el;
		name = CATCH_NAMES.resolve(element);
		matched = false;
		// The parent is checked before its name is read; only try, script, call and enum parents
		// are accepted.
		KeywordValidator.checkParent(element.getParent());
		if (!(TryKeyword.NAMES
			.matches(element.getParent().getLocalName()))
			&& !(ScriptKeyword.NAMES.matches(
			element.getParent().getLocalName()))
			&& !(CallKeyword.NAMES.matches(
			element.getParent().getLocalName()))
			&& !(EnumKeyword.NAMES.matches(
			element.getParent().getLocalName()))) {
			throw new KeywordException(getName(),
				getName()
					+ " is not allowed as a child of "
					+ element.getParent().getQualifiedName()
					+ ".", element);
		}

		int attrCount = 0;
		// "*" is the test when no code attribute is given.
		test = new Expression("*", element);

		Enumeration e = element.attributes.elements();
		while (e.hasMoreElements())
		{
			ElementAttribute attr = (ElementAttribute)e.nextElement();
			String attrName = attr.getName();
			String attrValue = attr.getValue();
			// Only code is accepted, and it matches case-sensitively; if it repeats, the last
			// value wins.
			if (attrName.equals("code") == true)
			{
				attrCount++;
				test = new Expression(attrValue, element);
			}
			else
			{
				throw new KeywordException(getName(), "Unknown attribute " + attrName + ".", element);
			}
		}
	}

	/**
	 * Builds a tag with no script element, so element stays null; generateCode checks for that.
	 */
	public CatchTag(String xmlTagName, String errorFunction) throws KeywordException
	{
		name = xmlTagName;
		if (errorFunction != null) test = new Expression(errorFunction, null);
	}

        @Override
	public void generate(CodeWriter writer) throws RegistryException
	{
		if (writer instanceof JavaCodeWriter)
		{
			generateCode((JavaCodeWriter)writer);
		}
		else
		{
			writer.writeKeyword(getName());
		}
	}

	private void generateCode(JavaCodeWriter jcg) throws RegistryException
	{
		if (element != null) jcg.writeLineInfo(element).newLine();
		// Declares the test expression in the generated code and returns the name used to refer to
		// it.
		String teststr = jcg.declareExpression("RSBCatchKeyWord", getName(), test);
		jcg.endStatement();
		// caughtEx keeps this block from running once an earlier catch in the same generated scope
		// has matched.
		jcg.appendFormat(new StringBuffer().append("if (!").append(jcg.variable("caughtEx")).append(" && RSBCatchKeyWord.Exec({0}, {1}, {2})) ").toString(), new String[] { teststr, jcg.variable("exr"), jcg.contextName() }).append("{").newLine().indent();

		jcg.append(jcg.variable("caughtEx")).append(" = true").endStatement();
		jcg.append(new StringBuffer().append("try ").append("{").toString()).newLine().indent();
		Enumeration e = (element != null) ? element.getChildren().elements() : java.util.Collections.emptyEnumeration();
		while (e.hasMoreElements())
		{
			ScriptElement el = (ScriptElement)e.nextElement();
			Keyword tag = (Keyword)el.keyword;
			if (tag != null) tag.generate(jcg);
		}
		// Closes the try and opens finally, so the generated cleanup runs as it does in execute.
		jcg.unindent()
				.append(new StringBuffer()
						.append("} finally {").toString())
				.newLine().indent();
		jcg.appendFormat("RSBCatchKeyWord.Cleanup({0}, {1})", new String[] { teststr, jcg.contextName() }).endStatement();
		jcg.unindent().append(new StringBuffer().append("}").toString()).newLine();

		// Closes the if block opened by the caughtEx test.
		jcg.unindent().append(new StringBuffer().append("}").toString()).newLine();
	}
}
