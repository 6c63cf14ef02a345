package SelneNor;

/**
 * A copy of a user's privileges under the user's name; it reads and changes the copied set.
 */
public class PrivilegeCopy extends PrivilegeBase {
	private final PrivilegeBase set;
	private final String name;

	public PrivilegeCopy(String name, PrivilegeBase set) {
		super(null, null);
		this.name = name;
		this.set = set;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public PrivilegeBase copy() {
		return new PrivilegeCopy(name, set.copy());
	}

	@Override
	public void setFlags(int flags) {
		set.setFlags(flags);
	}

	@Override
	public void setPrivilege(Privilege privilege) {
		set.setPrivilege(privilege);
	}

	@Override
	public boolean hasFlag(int flag) throws Exception {
		return set.hasFlag(flag);
	}

	@Override
	public boolean hasPrivilege(Privilege privilege) throws Exception {
		return set.hasPrivilege(privilege);
	}
}
