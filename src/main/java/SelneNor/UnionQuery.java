/*
 * Runs a UNION or UNION ALL as two subqueries. The top query's rows come first, then the bottom
 * query's rows follow, converted to the top's column types. EXCEPT and INTERSECT are rejected in
 * the constructor. For UNION a set of row keys drops repeated rows; for UNION ALL that set stays
 * null. With deferred fetch, the bottom starts as schema only and is re-executed when first
 * needed. executeQueries must run before fetchItems, which reads bottomResult, and before
 * fetchRow.
 */
package SelneNor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

/**
 * This statement class is used to execute UNION query by running the top
 * query and then the bottom query.
 */
public class UnionQuery extends QueryStatement {
    /**
     * UNION removes duplicate rows by their values; UNION ALL leaves seenHashes null and keeps
     * every row.
     */
    private QueryResult topResult;
    private QueryResult bottomResult;
    private SelectQuery topQuery;
    private SelectQuery bottomQuery;
    /**
     * Row keys already returned. It is set only for UNION and emptied in cleanupResult.
     */
    private HashSet<Object> seenHashes;
    private ColumnInfo[] topItems;
    private ColumnInfo[] bottomItems;
    /**
     * Maps a lowercased alias or name to the union's output columns. validateItems fills it, and
     * runWithItems passes it to bindItems.
     */
    private Hashtable<String, List<ColumnInfo>> groupedItems = new Hashtable<String, List<ColumnInfo>>();
    /**
     * True once the bottom has run. It resets to false when the bottom's rows run out; with
     * deferBottom cleared by then, fetchNextRow returns null at once afterwards.
     */
    private boolean bottomExecuted;
    private ValueConverter converter;
    /**
     * Set under deferred fetch: the bottom first runs schema only and is re-executed when a row is
     * needed after the top ends.
     */
    private boolean deferBottom;
    private RowBuffer currentCursor;
    private ExecutionContext context;
    /**
     * Every attached listener, kept so each can be re-added to a re-executed bottom result.
     */
    private List<ResultListener> bottomListeners = new ArrayList<ResultListener>();
    
    private static final String AVOID_UNION_CACHING_PROPERTY = "AvoidUnionCaching";
    
    UnionQuery(DataProvider dataSource, StatementContext context, SetQuery select,
            ParameterResolver paramResolver, StatementListener listener) throws Exception {
        super(dataSource, context, select.getLeft().getTable(), paramResolver, listener);

        // For UNION ALL, seenHashes stays null, so fetchRow skips duplicate checks.
        SetOperator op = select.getOperator();
        if (op == SetOperator.EXCEPT || op == SetOperator.INTERSECT) {
            throw new Exception(op + " is not supported.");
        } else if (op == SetOperator.UNION) {
            seenHashes = new HashSet<Object>();
        }
        
        this.topQuery = select.getLeft();
        this.bottomQuery = select.getRight();
        this.converter = context.getSession().getConverter();
    }
    
    @Override
	protected void closeResult(QueryResult result) throws Exception {
        super.closeResult(result);
        
        if (bottomResult != null) {
        	bottomResult.close();
        }
    }
    
    private QueryResult executeQuery(SelectQuery query, ExecutionContext context, RowBuffer cursor,
            int options, String label) throws Exception {
        QueryResult result = null;
        Exception error = null;
        
        try {
            if (QueryTrace.enabled) {
                QueryTrace.log("*** Executing " + label + " union query " + (options == 2 ? "(Schema only) " : "") + "*** ");
            }
            result = executeSubquery(query, cursor, options, context);
        } catch (Exception ex) {
            error = ex;
            throw ex;
        } finally {
            QueryTrace.end(error, result);            
        }
        
        return result;
    }
    
    @Override
	protected QueryResult executeQueries(ExecutionContext context, TableName param,
        ColumnInfo[] items, RowBuffer cursor, int options)
        throws Exception {
        // Kept so a deferred bottom can be re-executed later in fetchNextRow.
        currentCursor = cursor;
        this.context = context;
        
        topResult = executeQuery(topQuery, context, cursor, options, "top");
        
        // In prepare-only mode, the bottom runs with options 2 when both sides name the same table
        // (case-insensitive). Under deferred fetch it also runs with 2 and deferBottom is set.
        // Otherwise it gets the caller's options.
        if (ExecutionFlags.isPrepareOnly(options)) {
            TableName topTable = topQuery.getTable();
            TableName bottomTable = bottomQuery.getTable();
            if (TextUtils.equalsIgnoreCase(topTable.getName(), bottomTable.getName())) {
                options = 2;
            }
        } else if (!ExecutionFlags.isSchemaOnly(options)) {            
            if (context.getRequest().getSettings().isDeferredFetch()) {
                deferBottom = true;
                options = 2;
            }
        }
        
        bottomResult = executeQuery(bottomQuery, context, cursor, options, "bottom");
        // Only the top result is returned. The bottom stays in bottomResult and is closed by
        // closeResult.
        return topResult;
    }
    
    @Override
	protected ColumnInfo[] fetchItems(QueryResult result, ExecutionContext context)
        throws Exception {
        // Output columns come from the top query; the bottom's columns are only checked against
        // them.
        topItems = super.fetchItems(result, context);
        bottomItems = bottomResult.getColumns();
        
        validateItems();
        
        return topItems;
    }
    
    private void validateItems() throws Exception {
        // Column counts must match: 3 top and 2 bottom items throw an error naming both counts.
        // Types may differ, because convertValue converts them per row.
        if (topItems.length != bottomItems.length) {
            throw new Exception(String.format("Queries combined using a UNION must have an equal number of items in their target lists. Top query items: %s. Bottom query items: %s", topItems.length, bottomItems.length));
        }
        
        Hashtable<String, List<ColumnInfo>> aliasedItems = new Hashtable<String, List<ColumnInfo>>();

        for (int ii = 0; ii < topItems.length; ii ++) {
            ColumnInfo topItem = topItems[ii];
            ColumnInfo bottomItem = bottomItems[ii];
            
            // Don't bother creating a new item if it isn't needed
            ColumnInfo setItem = topItem;
            
            int topPos = topItem.getPosition();
            int bottomPos = bottomItem.getPosition();
            // A positioned top item is replaced by a SetColumnInfo copy carrying bottomPos when
            // the bottom position is larger or negative. For example, top 2 and bottom 5 give a
            // copy, while top 5 and bottom 2 keep the top item.
            if (topPos >= 0) {
                // Make sure the correct position is recorded for mapping a value back to the top query
                if (topPos < bottomPos || bottomPos < 0) {
                    setItem = new SetColumnInfo(setItem.getCatalog(), setItem.getSchema(), setItem.getTable(), setItem.getTableAlias(), setItem.getBaseName(), 
                            setItem.getName(), setItem.getAlias(), setItem.getDataType(), 0, 
                            bottomPos, setItem.getColumnSize(), setItem.getPrecision(), 
                            setItem.getScale(), setItem.isNullable(), setItem.isKey(), setItem.isReadOnly(), setItem.isAutoIncrement(), setItem.isHidden(), setItem.getDescription(), setItem.getDefaultValue(), setItem.getSourceExpression(), ColumnInfos.getProperties(setItem));
                }
            }
            
            String name = setItem.getName();
            String alias = setItem.getAlias();
            // An empty alias falls back to the name, so the key is the alias or else the name,
            // lowercased.
            if (TextUtils.isEmpty(alias)) {
                alias = name;
            }
            
            String aliasLc = alias.toLowerCase();
            String nameLc = name.toLowerCase();
            
            // order these so that they cannot be overwritten by the name of another item
            addGrouped(groupedItems, aliasLc, setItem, true);
            
            // A name that differs from its alias goes to a side map. After the loop it is copied
            // only where no alias key exists. With columns a AS x and x AS y, the keys are x, y
            // and a, and name x never replaces alias x.
            if (!TextUtils.equalsIgnoreCase(nameLc, aliasLc)) {
                addGrouped(aliasedItems, nameLc, setItem, false);
            }
        }
        
        for (String key : aliasedItems.keySet()) {
            if (!groupedItems.containsKey(key)) {
                groupedItems.put(key, aliasedItems.get(key));
            }
        }
    }
    
    /**
     * With checkDupes, an item whose name and alias both match one already under the key
     * (case-insensitive) is skipped; other items are appended. Without checkDupes, the first item
     * for a key wins and later ones are dropped.
     */
    private void addGrouped(Hashtable<String, List<ColumnInfo>> map, String key, ColumnInfo item, boolean checkDupes) {
        List<ColumnInfo> vector;
        
        if (map.containsKey(key)) {
            if (checkDupes) {
                vector = map.get(key);
                
                for (ColumnInfo ai : vector) {
                    if (TextUtils.equalsIgnoreCase(ai.getName(), item.getName()) && TextUtils.equalsIgnoreCase(ai.getAlias(), item.getAlias())) {
                        return;
                    }
                }
            } else {
                return;
            }
        } else {
            vector = new ArrayList<ColumnInfo>();
            map.put(key, vector);
        }
        
        vector.add(item);
    }

    @Override
	protected void runWithItems(TableName param, ExecutionContext context, ColumnInfo[] items) throws Exception {
        List<TableName> queryParams = new ArrayList<TableName>();
        queryParams.add(param);
        
        // Binds with the groupedItems map built in validateItems, so fetchItems must have run
        // first.
        context.bindItems(false, false, queryParams, groupedItems, items, 0);
    }
    
    private void runBottom() throws Exception {            
        bottomResult.run(FetchMode.DEFAULT);
        bottomExecuted = true;
    }
    
    @Override
	protected void cleanupResult(QueryResult result) throws Exception {
        super.cleanupResult(result);
        
        // Unless deferred, the bottom runs here. A deferred bottom is run by fetchNextRow instead.
        if (!deferBottom) {
            runBottom();
        }
        
        if (seenHashes != null) seenHashes.clear();
    }
    
    private RowBuffer fetchNextRow(QueryResult result, RowBuffer cursor) throws Exception {
        RowBuffer row = super.fetchRow(result, cursor);
        
        // Top rows are returned first; the bottom is read only once the top yields null.
        if (row != null) return row;
        
        if (!bottomExecuted) {
            if (!deferBottom) return null;
            // In the deferred case, the schema-only bottom is swapped for a full execution using
            // the request's flags. The new result gets every stored listener, and the old result
            // is closed before running.
            int options = context.getRequest().getFlags();
            QueryResult schemaResult = bottomResult;
            bottomResult = executeQuery(bottomQuery, context, currentCursor, options, "bottom");
            for (ResultListener bottomListener : bottomListeners) {
                bottomResult.addListener(bottomListener);
            }
            schemaResult.close();
            runBottom();
            deferBottom = false;
        }
        
        // The end of the bottom rows resets bottomExecuted. Because deferBottom is false by then,
        // later calls return null.
        if (!bottomResult.next()) {
            bottomExecuted = false;
            return null;
        }
        
        int count = bottomResult.getColumnCount();
        
        // Each bottom value is converted to the top column's type and appended to the cursor with
        // that type.
        for (int ii = 0; ii < count; ii ++) {
            Object bottomValue = bottomResult.getValue(ii);
            Object topValue = convertValue(ii, bottomValue);
            cursor.addValue(new ColumnValue(topValue, topItems[ii].getDataType(), getContainer()));
        }
        
        return cursor;
    }
    
    @Override
	protected RowBuffer fetchRow(QueryResult result, RowBuffer cursor)
        throws Exception {
        RowBuffer row;
        do {
            // Cleared on each pass, so a skipped duplicate leaves no values behind in the buffer.
            cursor.clear();
            row = fetchNextRow(result, cursor);

            // Rows with equal values count as duplicates.
            if (row == null || seenHashes == null) return row;
            
            // The buffer's key is the dedupe key. A row whose key was already seen is skipped and
            // the loop reads the next row, so input that repeats entirely returns null only at the
            // end.
            Object hash = hashRow(row);
            if (!seenHashes.contains(hash)) {
                seenHashes.add(hash);
                return row;
            }
        } while (true);
    }
    
    private Object convertValue(int index, Object val) throws Exception {
        // A value of the same data type passes through. Otherwise it is normalized, then converted
        // to the top column's type and precision.
        if (topItems[index].getDataType() == bottomItems[index].getDataType()) return val;
        return converter.convert(converter.normalize(val), topItems[index].getDataType(), topItems[index].getPrecision());
    }
    
    private Object hashRow(RowBuffer cursor) {
        return cursor.getKey();            
    }

    @Override
	protected void attachListener(QueryResult result, ResultListener listener) {
        result.addListener(listener);
        // Also stored, so a bottom result re-executed later in fetchNextRow receives it.
        bottomListeners.add(listener);
        
        if (bottomResult != null) {
            bottomResult.addListener(listener);
        }
    }

    @Override
	protected void cleanupObject(Object obj) throws Exception {
        cleanupResult((QueryResult)obj);
    }

    @Override
	protected Object executeObject(ExecutionContext context, TableName param, ColumnInfo[] items, RowBuffer cursor, int options) throws Exception {
        // The generic object hooks forward to the query result versions of the same steps.
        return executeQueries(context, param, items, cursor, options);
    }

    @Override
	protected void closeObject(Object obj) throws Exception {
        closeResult((QueryResult)obj);
    }
}
