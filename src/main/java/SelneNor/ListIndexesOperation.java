package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * coreListIndexes (sys_indexes): one row per key column of the table that TableName names (of
 * every table when it is not given): the primary key index of that table.
 */
public class ListIndexesOperation implements ItemKey {

    public void execute(NodeCursor cursor) throws RegistryException {
        ScriptRunner runner = (ScriptRunner) cursor.getObject("runner");
        String table = cursor.getText("TableName");
        List<String> tables = new ArrayList<String>();
        if (table != null && table.length() > 0) {
            tables.add(table);
        } else {
            tables.addAll(runner.list(false));
            for (RssItem row : runner.run("sys_tables", "GET", new RssItem())) {
                String name = row.getValue("TableName");
                if (name != null && !tables.contains(name)) tables.add(name);
            }
        }
        for (String t : tables) {
            for (ScriptInfo.Column c : runner.getColumns(t)) {
                if (!c.key) continue;
                cursor.setText("IndexName", "PK_" + t);
                cursor.setText("ColumnName", c.name);
                cursor.setText("CatalogName", cursor.getText("CatalogName"));
                cursor.setText("SchemaName", cursor.getText("SchemaName"));
                cursor.setText("TableName", t);
                cursor.setText("IsUnique", "true");
                cursor.setText("IsPrimary", "true");
                cursor.setText("Type", "PRIMARYKEY");
                cursor.setText("SortOrder", "A");
                cursor.clear();
            }
        }
    }

    @Override
    public String getName() {
        return "coreListIndexes";
    }
}
