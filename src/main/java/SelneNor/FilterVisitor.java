/*
 * Visitor that accepts or rejects query columns, elements and expressions, and exposes a list of
 * filter entries.
 */
package SelneNor;

import java.util.ArrayList;

public interface FilterVisitor {

   boolean acceptColumn(QueryColumn column);

   boolean acceptElement(QueryElement element);

   boolean acceptExpression(QueryExpression expression);

   ArrayList<FilterEntry> getEntries();
}
