package SelneNor;

/**
 * One parameter of a stored procedure as reported by a data provider's metadata (a row of
 * getProcedureColumns).
 */
public class ProcedureParameterInfo {
	private int ordinal;
	private String id;
	private String catalog;
	private String schema;
	private String procedure;
	private String name;
	private int paramType;
	private int dataType;
	private int columnSize;
	private int precision;
	private int scale;
	private boolean nullable;
	private boolean required;
	private String dataTypeName;
	private String description;
	private Object extra;

	/**
	 * @param ordinal      the 1-based position of the parameter
	 * @param id           an identifier of the parameter, may be null
	 * @param catalog      the catalog name
	 * @param schema       the schema name
	 * @param procedure    the procedure name
	 * @param name         the parameter name
	 * @param paramType    the direction as in java.sql.DatabaseMetaData: 1 IN, 2 INOUT, 3 result
	 *                     column, 4 OUT, 5 return value
	 * @param dataType     the java.sql.Types code
	 * @param columnSize   the size
	 * @param precision    the precision
	 * @param scale        the scale
	 * @param nullable     true when the parameter takes null
	 * @param required     true when the parameter must be given
	 * @param dataTypeName the type name, may be null
	 * @param description  the description, may be null
	 * @param extra        provider specific properties kept with the entry, may be null
	 */
	public ProcedureParameterInfo(int ordinal, String id, String catalog, String schema, String procedure, String name, int paramType, int dataType, int columnSize, int precision, int scale, boolean nullable, boolean required, String dataTypeName, String description, Object extra) {
		this.ordinal = ordinal;
		this.id = id;
		this.catalog = catalog;
		this.schema = schema;
		this.procedure = procedure;
		this.name = name;
		this.paramType = paramType;
		this.dataType = dataType;
		this.columnSize = columnSize;
		this.precision = precision;
		this.scale = scale;
		this.nullable = nullable;
		this.required = required;
		this.dataTypeName = dataTypeName;
		this.description = description;
		this.extra = extra;
	}

	/** The 1-based position. */
	public int getOrdinal() {
		return ordinal;
	}

	/** The parameter identifier. */
	public String getId() {
		return id;
	}

	/** The catalog name. */
	public String getCatalogName() {
		return catalog;
	}

	/** The schema name. */
	public String getSchemaName() {
		return schema;
	}

	/** The procedure name. */
	public String getProcedureName() {
		return procedure;
	}

	/** The parameter name. */
	public String getParameterName() {
		return name;
	}

	/** The parameter name; same as getParameterName. */
	public String getName() {
		return name;
	}

	/** The direction: 1 IN, 2 INOUT, 3 result column, 4 OUT, 5 return value. */
	public int getParamType() {
		return paramType;
	}

	/** The direction; same as getParamType. */
	public int getDirection() {
		return paramType;
	}

	/** The java.sql.Types code. */
	public int getDataType() {
		return dataType;
	}

	/** The size. */
	public int getColumnSize() {
		return columnSize;
	}

	/** The precision. */
	public int getPrecision() {
		return precision;
	}

	/** The scale. */
	public int getScale() {
		return scale;
	}

	/** True when the parameter takes null. */
	public boolean isNullable() {
		return nullable;
	}

	/** True when the parameter must be given. */
	public boolean isRequired() {
		return required;
	}

	/** The type name. */
	public String getDataTypeName() {
		return dataTypeName;
	}

	/** The description. */
	public String getDescription() {
		return description;
	}

	/** The provider specific properties given at construction. */
	public Object getExtra() {
		return extra;
	}
}
