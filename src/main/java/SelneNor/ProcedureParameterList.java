package SelneNor;

/**
 * The parameters of procedures, read by index.
 */
public class ProcedureParameterList {
	private final ProcedureParameterInfo[] params;

	public ProcedureParameterList(ProcedureParameterInfo[] params) {
		this.params = params == null ? new ProcedureParameterInfo[0] : params;
	}

	public int getParameterCount() {
		return params.length;
	}

	/** The parameter's identifier, else catalog, schema, procedure and name joined. */
	public String getParameterId(int i) {
		ProcedureParameterInfo p = params[i];
		return p.getId() != null ? p.getId() : p.getCatalogName() + "." + p.getSchemaName() + "." + p.getProcedureName() + "." + p.getParameterName();
	}

	/** The direction: 1 IN, 2 INOUT, 3 result column, 4 OUT, 5 return value. */
	public int getDirection(int i) {
		return params[i].getParamType();
	}

	public String getParameterCatalog(int i) {
		return params[i].getCatalogName();
	}

	public String getParameterSchema(int i) {
		return params[i].getSchemaName();
	}

	public String getParameterProcedure(int i) {
		return params[i].getProcedureName();
	}

	public String getParameterName(int i) {
		return params[i].getParameterName();
	}

	public int getOrdinalPosition(int i) {
		return params[i].getOrdinal();
	}

	/** The java.sql.Types code. */
	public int getParameterType(int i) {
		return params[i].getDataType();
	}
}
