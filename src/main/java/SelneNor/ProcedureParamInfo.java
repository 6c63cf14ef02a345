package SelneNor;

/**
 * The name DbMetadataStorage gives a ProcedureParameterInfo.
 */
public class ProcedureParamInfo extends ProcedureParameterInfo {

	/** Same arguments as ProcedureParameterInfo. */
	public ProcedureParamInfo(int ordinal, String id, String catalog, String schema, String procedure, String name, int paramType, int dataType, int columnSize, int precision, int scale, boolean nullable, boolean required, String dataTypeName, String description, Object extra) {
		super(ordinal, id, catalog, schema, procedure, name, paramType, dataType, columnSize, precision, scale, nullable, required, dataTypeName, description, extra);
	}
}
