package SelneNor;

import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

/**
 * RssItem: names without regard to case, several values per name, '#' appends.
 */
class RssItemTest {

	@Test
	void namesIgnoreCaseAndHashAppends() {
		RssItem item = new RssItem();
		item.setValue("NextPageToken", "t1");
		item.setValue("ParentIds#", "a");
		item.setValue("parentids#", "b");

		assertEquals("t1", item.getValue("nextpagetoken"));
		assertEquals(2, item.getCount("PARENTIDS"));
		assertEquals(Arrays.asList("a", "b"), item.getValues("ParentIds"));
		assertEquals("a", item.get("parentIds"));
		assertNull(item.getValue("missing"));
		assertEquals(0, item.getLength("message"));

		item.set("PARENTIDS", "c");
		assertEquals(Arrays.asList("c"), item.getValues("parentids"));
		assertEquals(Arrays.asList("NextPageToken", "ParentIds"), item.getNames());

		RssItem copy = new RssItem(item);
		item.reset(null);
		assertEquals(0, item.getNames().size());
		assertEquals("t1", copy.getValue("NEXTPAGETOKEN"));
	}
}
