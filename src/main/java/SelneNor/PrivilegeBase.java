package SelneNor;

/**
 * The privileges of one user at one host.
 */
public abstract class PrivilegeBase implements Cloneable {
	private final String user;
	private final String host;

	protected PrivilegeBase(String user, String host) {
		this.user = user;
		this.host = host;
	}

	/** user@host. */
	public String getName() {
		return user == null ? null : user + "@" + host;
	}

	public abstract PrivilegeBase copy();

	/** Grants the privileges of the flag bits. */
	public abstract void setFlags(int flags);

	public abstract void setPrivilege(Privilege privilege);

	public abstract boolean hasFlag(int flag) throws Exception;

	public abstract boolean hasPrivilege(Privilege privilege) throws Exception;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
