package SelneNor;

/**
 * How columns are listed for a meta query.
 */
public class ColumnListOptions {
	public boolean includeKeys;
	public boolean includeHidden;
	public boolean includeDetails;
	public boolean showApiCallColumn;
}
