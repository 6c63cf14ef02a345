package SelneNor;

/**
 * The procedures of a provider, read by index.
 */
public class ProcedureList {
	private final ProcedureInfo[] procedures;

	public ProcedureList(ProcedureInfo[] procedures) {
		this.procedures = procedures == null ? new ProcedureInfo[0] : procedures;
	}

	public int getProcedureCount() {
		return procedures.length;
	}

	public String getProcedureName(int i) {
		return procedures[i].getName();
	}

	public String getProcedureCatalog(int i) {
		return procedures[i].getCatalogName();
	}

	public String getProcedureSchema(int i) {
		return procedures[i].getSchemaName();
	}
}
