package SelneNor;

import java.util.Map;

/**
 * Map helpers.
 */
class MapUtils
{
	static Object get(Map map, Object key)
	{
		return map.get(key);
	}

	static void put(Map map, Object key, Object value)
	{
		map.put(key, value);
	}
}
