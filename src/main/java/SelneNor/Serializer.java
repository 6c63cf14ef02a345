package SelneNor;

import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Writes the provider specific properties of a metadata entry (its getExtra map) as JSON text and
 * reads them back.
 */
public class Serializer {
	private static final ObjectMapper JSON = new ObjectMapper();

	/** The entry's extra properties as JSON, null when it has none. */
	public String serialize(Object info) throws Exception {
		Object extra = null;
		if (info instanceof CatalogInfo)
			extra = ((CatalogInfo)info).getExtra();
		else if (info instanceof SchemaInfo)
			extra = ((SchemaInfo)info).getExtra();
		else if (info instanceof TableInfo)
			extra = ((TableInfo)info).getExtra();
		else if (info instanceof ProcedureInfo)
			extra = ((ProcedureInfo)info).getExtra();
		else if (info instanceof ColumnInfo)
			extra = ((ColumnInfo)info).getExtra();
		else if (info instanceof ProcedureParameterInfo)
			extra = ((ProcedureParameterInfo)info).getExtra();
		else if (info instanceof IndexInfo)
			extra = ((IndexInfo)info).getExtra();
		return extra instanceof Map ? JSON.writeValueAsString(extra) : null;
	}

	/** The properties of the JSON text, null for null. */
	public Object deserialize(String text) throws Exception {
		return OperatingSystemUtil.isNullOrEmpty(text) ? null : JSON.readValue(text, Map.class);
	}
}
