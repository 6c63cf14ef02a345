package SelneNor;

/**
 * A connector error that wraps another exception, keeping its code when it has one.
 */
public class WrappedConnectorException extends ConnectorException
{
	public WrappedConnectorException(Exception cause)
	{
		super(cause instanceof RegistryException ? ((RegistryException) cause).getCode() : "500", cause.getMessage(), cause);
	}
}
