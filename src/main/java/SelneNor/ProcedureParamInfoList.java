package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * A growing list of procedure parameters.
 */
public class ProcedureParamInfoList {
	private final List<ProcedureParamInfo> items = new ArrayList<ProcedureParamInfo>();

	/** Appends a parameter. */
	public void append(ProcedureParamInfo info) {
		items.add(info);
	}

	/** The parameters in order. */
	public ProcedureParamInfo[] toArray() {
		return items.toArray(new ProcedureParamInfo[items.size()]);
	}
}
