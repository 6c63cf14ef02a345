/*
 * Specializes a DML statement for DELETE. It rejects a source query when capabilities are enforced
 * and the provider lacks capability 16. It skips row deletion for an unfiltered delete when
 * SupportDeleteAll is on. It builds two SQL forms: a delete keyed on a temp table of primary keys,
 * and a bare DELETE FROM the target. Bulk mode follows provider settings, and the batch count is
 * batchSize unchanged.
 */
package SelneNor;

class DeleteCommand extends DmlStatement {
    @Override
	protected void validate() throws Exception {
        super.validate();            
        
        if (enforceCapabilities && (!provider.supports(16))) {
            if (statement.getSource() != null) {
                throw QueryErrors.create("DeleteStatement", "The provider does not allow the \"{0}\" operation.", new Object[]{"DELETE"});
            }
        }
    }
    
    @Override
	protected int deleteRows(RowReader cursor, SqlNode session) throws Exception {
        // With no WHERE and SupportDeleteAll on, 0 is returned without calling the base
        // deleteRows.
        if (statement.getTarget().getWhere() == null && provider.getBoolean(ProviderProperty.SupportDeleteAll, false)) {
            return 0;
        }
        
        return super.deleteRows(cursor, session);
    }

    @Override
	protected boolean hasTargetTable() {
        // True only when statement, its source and the source's query are all non-null, the same
        // chain getSourceTable walks.
        return (statement != null) && (statement.getSource() != null) && (statement.getSource().getQuery() != null);
    }
    
    @Override
	protected TableName getSourceTable() {
        return (statement != null && statement.getSource() != null && statement.getSource().getQuery() != null) ? statement.getSource().getQuery().getTable() : null;        
    }

    @Override
	protected String buildTempTableSql(NodeList<ExpressionNode> columnList, ColumnInfo[] keyInfos) throws Exception {
        ColumnReference primaryKey;
        NodeList pkeyCols = new NodeList<>();
        
        for (ColumnInfo item : keyInfos) {
            primaryKey = new ColumnReference(item.getName());
            pkeyCols.add(primaryKey);
        }
                
        SelectNode query = new SelectNode(null);
        // The temp table shares the target's catalog and schema with "#Temp" appended, so Orders
        // becomes Orders#Temp. Its columns are the key columns in keyInfos order.
        query.setTable(new TableName(targetTable.getCatalog(), targetTable.getSchema(), targetTable.getName() + "#Temp"));
        query.setColumns(pkeyCols);
        
        DeleteNode select = new DeleteNode(null);
        select.setTable(targetTable);
        select.setSubquery(query);

        SqlWriter exporter = SqlWriter.create();
        exporter.write((SqlNode) select);
        return exporter.toSql();
    }
    
    @Override
	protected String buildDeleteSql(NodeList<ExpressionNode> columnList) throws Exception {
        // columnList is not used. The statement has no WHERE clause, so it covers every row of the
        // target.
        String table = SqlWriter.create().formatTable(targetTable);
        StringBuilder query = new StringBuilder();
        query.append("DELETE FROM ");
        query.append(table);
        return query.toString();
    }
    
    @Override
	protected boolean useBulkDelete() {
        // True when BatchOperationMode is General (any case) or the target's table capabilities
        // include BULK_DELETE.
        return OsUtils.equalsIgnoreCase("General", provider.getString(ProviderProperty.BatchOperationMode)) || OsUtils.contains(provider.getTableCapabilities(statement.getTarget()), "BULK_DELETE");
    }
    
    @Override
	protected int getBatchCount() {
        return batchSize;
    }
}
