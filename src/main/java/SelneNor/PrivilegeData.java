package SelneNor;

import java.util.EnumMap;

/**
 * The privilege store of a user: each privilege YES or NO (NO when not set).
 */
public class PrivilegeData implements Cloneable {
	private final String user;
	private EnumMap<Privilege, Answer> answers = new EnumMap<Privilege, Answer>(Privilege.class);

	public PrivilegeData(String user) {
		this.user = user;
	}

	public void setPrivilege(Privilege privilege, Answer answer) {
		answers.put(privilege, answer);
	}

	public Answer getPrivilege(Privilege privilege) {
		Answer a = answers.get(privilege);
		return a == null ? Answer.NO : a;
	}

	/** A copy with its own store. */
	@Override
	public Object clone() {
		PrivilegeData copy = new PrivilegeData(user);
		copy.answers = new EnumMap<Privilege, Answer>(answers);
		return copy;
	}
}
