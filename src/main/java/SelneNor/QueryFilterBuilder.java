/*
 * Translates a query's filter tree into a server-side query string of field comparisons joined by
 * and/or, and order items into a comma-separated order-by list. Comparisons it cannot express are
 * collected as ClientFilter objects, and serverSideComplete is cleared. A TeamDriveId comparison
 * is recorded separately. buildQuery also adds a mime type restriction for photos and videos, or
 * for a configured mimeType. Every translation shares and accumulates state in one instance,
 * including the calls made by isServerSideFilter.
 */
package SelneNor;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class QueryFilterBuilder implements QueryFilter {

  private static final String FILTERABLE_KEY = "other:filterable";
  private static final String QUERYABLE_KEY = "other:queryable";
  private static final String INTERNAL_NAME_KEY = "other:internalname";
  private static final String SERVER_SIDE_OPERATORS_KEY = "other:serverSideOperators";
  private static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.fffZ";

  private QueryContext queryContext;
  private QueryValue query;
  private String mimeType = null;
  /**
   * Set by a TeamDriveId comparison, which is kept out of both the filter string and the client
   * filters; its value goes to teamDriveId.
   */
  private boolean teamDriveFiltered = false;
  private String teamDriveId;
  /**
   * Starts true and is only ever cleared, so it reflects every condition this instance has
   * translated, including those checked through isServerSideFilter.
   */
  private boolean serverSideComplete = true;
  /**
   * Grows across all calls; getClientFilters hands out this same list.
   */
  private ArrayList<ClientFilter> clientSideFilters = new ArrayList<ClientFilter>();


  public void setQueryContext(QueryContext ctx) {
    queryContext = ctx;
  }

  public void setQuery(QueryValue query) {
    this.query = query;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  /**
   * Needs setQuery to have been called. The filter is translated first, so client filters and the
   * team drive are recorded whatever the item type.
   */
  public String buildQuery() throws RegistryException {
    StringBuilder filterStr = new StringBuilder();
    String operator;

    if (query.getFilter() != null) {
      appendCondition(query.getFilter(), filterStr, false);
    }

    // For photos and videos the type group comes first and any translated filter follows after
    // and, e.g. a lone comparison n = 'a' yields the group then and n = 'a'.
    if (query.getItemType().toLowerCase().equals("photos")) {
      String[] mimeTypes = {"image/gif", "image/jpeg", "image/png"};
      // This local query shadows the QueryValue field for the rest of the branch.
      StringBuilder query = new StringBuilder(buildMimeTypeFilter("application/vnd.google-apps.photo", mimeTypes));
      operator = (filterStr.length() == 0 ? "" : " and ");
      query.append(operator).append(filterStr.toString());
      return query.toString();
    } else if (query.getItemType().toLowerCase().equals("videos")) {
      String[] mimeTypes = {"video/3gpp", "video/MP2T", "video/mp4", "video/mpeg", "video/ms-asf",
                            "video/ogg", "video/quicktime", "video/webm", "video/x-flv",
                            "video/x-la-asf", "video/x-m4v", "video/x-ms-asf", "video/x-ms-wmv",
                            "video/x-msvideo", "video/x-sgi-movie"};
      StringBuilder query = new StringBuilder(buildMimeTypeFilter("application/vnd.google-apps.video", mimeTypes));
      operator = (filterStr.length() == 0 ? "" : " and ");
      query.append(operator).append(filterStr.toString());
      return query.toString();
    } else {
      // mimeType applies only when the item type is neither photos nor videos; mimeType m with no
      // filter gives (mimeType='m').
      if (mimeType != null) {
        String query = "(mimeType='" + mimeType + "')";
        operator = (filterStr.length() == 0 ? "" : " and ");
        query += operator + filterStr.toString();
        return query;
      }
    }

    return filterStr.toString();
  }

  public String buildFilter(OrderSpec order) {
    String filter = buildFilterString(order);
    return filter;
  }

  private String buildFilterString(OrderSpec orderSpec) {
    StringBuilder orderBy = new StringBuilder();

    // Items not on one of the five sortable columns are skipped silently, so the result may cover
    // only part of the requested order.
    for (OrderItem orderItem : orderSpec.getOrderItems()) {
      appendOrderBy(orderItem, orderBy);
    }
    return orderBy.toString();
  }

  private boolean appendOrderBy(OrderItem orderItem, StringBuilder orderBy) {
    if (orderItem.getColumnRef() instanceof ColumnRef) {
      ColumnRef ref = (ColumnRef)orderItem.getColumnRef();
      Column col = null;
      try {
        // A RegistryException here is swallowed and leaves col null, so the item counts as not
        // orderable.
        col = queryContext.getColumn(ref.getKey());
      } catch (RegistryException e) {}

      if (col != null) {
        String name = col.getName().toLowerCase();
        // Names are compared lower-cased, and the column's other:internalname value is what gets
        // written: internal names a then b, the second descending, give a,b desc.
        if (name.equals("createdtime") || name.equals("folder")
                          || name.equals("modifiedtime") || name.equals("name")
                          || name.equals("starred")) {
          String internalName = col.getAttribute(INTERNAL_NAME_KEY);
          String operator = (orderBy.length() == 0 ? "" : ",");
          orderBy.append(operator).append(internalName)
                 .append(orderItem.getDirection() == SortDirection.Desc ? " desc" : "");
          return true;
        }
      }
    }
    return false;
  }

  private void appendCondition(Condition condition, StringBuilder filter, boolean not)
                                                              throws RegistryException {
    boolean clientFilter = false;
    String operator;

    if (condition instanceof CompoundCondition) {
      // A negated And or Or is not translated at all: it adds neither text nor a client filter and
      // only clears serverSideComplete.
      if (not) {
        // A negated compound condition is not handled server-side
        serverSideComplete = false;
        return;
      }

      CompoundCondition compound = (CompoundCondition)condition;
      LogicalOperator operator1 = compound.getOperator();

      // Compound operators other than And and Or add nothing.
      if (operator1 == LogicalOperator.And || operator1 == LogicalOperator.Or) {
        // Each side is built in its own buffer, so emptiness can be tested before anything reaches
        // the caller's filter.
        StringBuilder left = new StringBuilder();
        StringBuilder right = new StringBuilder();
        appendCondition(compound.getLeft(), left, not);
        appendCondition(compound.getRight(), right, not);
        boolean leftEmpty = left.length() == 0;
        boolean rightEmpty = right.length() == 0;

        // An Or with an untranslated side adds nothing, because sending only the other side would
        // drop rows that match the missing side.
        if ((leftEmpty || rightEmpty) && operator1 == LogicalOperator.Or) {
          return;
        }

        String operator2 = (operator1 == LogicalOperator.And ? " and " : " or ");

        // A lone surviving And side is still wrapped, so left a with an empty right gives (a).
        if (!leftEmpty && !rightEmpty) {
          filter.append("(").append(left).append(operator2).append(right).append(")");
        } else if (!leftEmpty && rightEmpty) {
          filter.append("(").append(left).append(")");
        } else if (leftEmpty && !rightEmpty) {
          filter.append("(").append(right).append(")");
        }
      }
    } else if (condition instanceof NotCondition) {
      NotCondition negate = (NotCondition)condition;
      // Negation is pushed down as the not flag, so comparisons under it, nested Nots included, go
      // to the client.
      appendCondition(negate.getCondition(), filter, true);
    } else if (condition instanceof ComparisonCondition) {
      ComparisonCondition comparison = (ComparisonCondition)condition;
      Operator op = comparison.getOperator();
      Operand column = new Operand();
      Operand value = new Operand();

      // The left side is a Contains() function call
      boolean contains = (comparison.getLeft() != null && comparison.getLeft() instanceof FunctionCall &&
              OperatingSystemUtil.equalsIgnoreCase(((FunctionCall)comparison.getLeft()).getName(), "Contains"));
      // Contains(column, literal) IS is rewritten as a contains on the first argument with the
      // second as value; the casts require a ColumnRef and then a Literal.
      if (contains) {
        if (op == Operator.IS) {
          FunctionCall func = (FunctionCall)comparison.getLeft();
          ConditionUtil.resolveColumn((ColumnRef)func.getArguments().get(0), column, queryContext, INTERNAL_NAME_KEY);
          ConditionUtil.resolveValue((Literal)func.getArguments().get(1), value);
          op = Operator.CONTAINS;
        } else if (op == Operator.IS_NOT) {
          // IS NOT on Contains() is treated as negated
          not = true;
        }
      }

      // Negated or unresolvable comparisons are filtered client-side.
      if (not || !ConditionUtil.resolveComparison(comparison, column, value, queryContext, op,
                                                  INTERNAL_NAME_KEY)) {
        serverSideComplete = false;
        clientSideFilters.add(new ClientFilter(comparison, Clause.Where));
        return;
      }

      // Here we check whether the column has been attributed as queryable or filterable, if so we use the
      // internalName value to construct the query.
      if (column.column != null && (value.text != null || (value.getValues() != null &&
                          value.getValues().size() > 0)) && (OperatingSystemUtil.toBoolean(column.column.getAttribute(QUERYABLE_KEY), false) ||
                            OperatingSystemUtil.toBoolean(column.column.getAttribute(FILTERABLE_KEY), false))) {
        // Next we need to determine whether we can handle the given operator
        String serverSideOperators =  column.column.getAttribute(SERVER_SIDE_OPERATORS_KEY);
        // Values are escaped after the operator is chosen but before quoting, so the quotes added
        // below are not escaped.
        operator = buildOperatorClause(op, column.text, serverSideOperators);
        escapeValues(value);
        if (OperatingSystemUtil.toBoolean(column.column.getAttribute(QUERYABLE_KEY), false) ||
            OperatingSystemUtil.toBoolean(column.column.getAttribute(FILTERABLE_KEY), false)) {
          // An operator missing from the column's other:serverSideOperators list leaves this
          // comparison to the client.
          if (operator == null)
            clientFilter = true;
          else {
            if (OperatingSystemUtil.toBoolean(column.column.getAttribute(QUERYABLE_KEY), false) ||
                OperatingSystemUtil.toBoolean(column.column.getAttribute(FILTERABLE_KEY), false)) {
              // Values x and y on column p give ('x' in p or 'y' in p); this relies on
              // buildOperatorClause returning plain in without the column.
              if (operator.equals("in")) {
                // The 'in' operator requires swapping the object and subject
                StringBuilder subject = new StringBuilder();
                subject.append("(");
                for (int i = 0; i < value.getValues().size(); i++) {
                  String delimiter = (i == 0 ? "'" : " or '");
                  String val = (String)value.getValues().get(i);
                  subject.append(delimiter).append(val).append("' in ").append(column.getText());
                }
                subject.append(")");
                filter.append(subject);
              } else {
                /* format timestamp values for the query */
                if (column.column.getType() == Types.TIMESTAMP) {
                  value.setText(DateParser.parse(value.getText(), false, true).format(DATE_TIME_FORMAT));
                }

                // Booleans go unquoted in lower case, so TRUE becomes true; every other type is
                // single-quoted, so n = with a gives n = 'a'.
                if (column.column.getType() == Types.BOOLEAN) {
                  value.setText(value.getText().toLowerCase());
                } else {
                  value.setText("'" + value.getText() + "'");
                }
                filter.append(operator).append(value.getText());
              }
            }
          }
        }
      } else if (OperatingSystemUtil.equalsIgnoreCase("TeamDriveId", column.getText())) {
        this.teamDriveFiltered = true;
        this.teamDriveId = value.text;
      } else {
        // Any other comparison, including one on an unresolved column, is filtered client-side.
        clientFilter = true;
      }

      if (clientFilter)
        clientSideFilters.add(new ClientFilter(comparison, Clause.Where));
    }

    // Any part handled client-side means the filter is not complete server-side.
    if (clientFilter)
      serverSideComplete = false;
  }

  /**
   * Returns null unless the operator's symbol is an exact entry of the comma-separated list. With
   * list =,contains, EQUAL on column n gives n = , while BIGGER gives null. IN yields just in,
   * since its caller places the column after each value.
   */
  private String buildOperatorClause(Operator operator, String text, String operators) {
    String operatorString = operatorSymbol(operator);
    boolean handleOp = false;
    if (!OperatingSystemUtil.isEmpty(operators) && !OperatingSystemUtil.isEmpty(operatorString)) {
      String[] ops = OperatingSystemUtil.split(operators, ",");
      for (String s : ops) {
        if (operatorString.equals(s)) {
          handleOp = true;
          break;
        }
      }
    }
    if (handleOp == false)
      return null;
    if (operator == Operator.IN)
      return operatorString;
    else if (operator == Operator.EQUAL || operator == Operator.NOT_EQUAL
            || operator == Operator.BIGGER || operator == Operator.BIGGER_EQUAL
            || operator == Operator.SMALLER || operator == Operator.SMALLER_EQUAL
            || operator == Operator.CONTAINS)
      return text + " " + operatorString + " ";
    else
      return null;
  }

  /**
   * Operators without a symbol here, such as IS, return null and so are never handled server-side.
   */
  private String operatorSymbol(Operator operator) {
    if (operator == Operator.CONTAINS)
      return "contains";
    else if (operator == Operator.EQUAL)
      return "=";
    else if (operator == Operator.NOT_EQUAL)
      return "!=";
    else if (operator == Operator.IN)
      return "in";
    else if (operator == Operator.BIGGER)
      return ">";
    else if (operator == Operator.BIGGER_EQUAL)
      return ">=";
    else if (operator == Operator.SMALLER)
      return "<";
    else if (operator == Operator.SMALLER_EQUAL)
      return "<=";
    else
      return null;
  }

  private void escapeValues(Operand value) {
    // Backslashes are escaped first so that an escaped quote cannot be undone
    value.text = OperatingSystemUtil.replace(OperatingSystemUtil.replace(value.text, "\\", "\\\\"), "'", "\\'");
    // The list values used by in are escaped the same way, written back through the list that
    // getValues returns.
    List collection = value.getValues();
    if (collection != null)
      for (int i = 0; i < collection.size(); i++)
        collection.set(i, OperatingSystemUtil.replace(OperatingSystemUtil.replace((String)collection.get(i), "\\", "\\\\"), "'", "\\'"));
  }

  public boolean isTeamDriveFiltered() {
    return teamDriveFiltered;
  }

  public String getTeamDriveId() {
    return teamDriveId;
  }

  /**
   * Builds (mimeType='kind' or ...) with one braced slot per listed type, joined by or, and fills
   * the slots from mimeTypes via OperatingSystemUtil.format.
   */
  private String buildMimeTypeFilter(String kind, String[] mimeTypes) {
    StringBuilder mimeTypeFilter = new StringBuilder();
    mimeTypeFilter.append("(mimeType='").append(kind).append("' or ");
    for (int i = 0; i < mimeTypes.length; i++) {
      mimeTypeFilter.append("mimeType='{").append(OperatingSystemUtil.placeholder(i)).append("}'");
      if (i != mimeTypes.length-1)
        mimeTypeFilter.append(" or ");
    }
    mimeTypeFilter.append(")");
    return OperatingSystemUtil.format(mimeTypeFilter.toString(), mimeTypes);
  }

  public boolean isServerSideComplete() {
    return serverSideComplete;
  }

  /**
   * Runs the full translation into a throwaway buffer, so it still adds client filters and can
   * clear serverSideComplete for good. Exceptions are ignored, and the flag as it then stands is
   * returned.
   */
  @Override
  public boolean isServerSideFilter(Condition condition)
  {
    try {
      appendCondition(condition, new StringBuilder(), false);
    } catch (Exception e) {
    }

    return serverSideComplete;
  }
  
  /**
   * Applies the five-column rule used by buildFilter, writing into a throwaway buffer.
   */
  @Override
  public boolean isOrderable(OrderItem order)
  {
    if (appendOrderBy(order, new StringBuilder()))
      return true;
    
    return false;
  }
  
  @Override
  public boolean acceptsAll(FilterVisitor visitor)
  {
    return true;
  }
  
  /**
   * Returns the live list, so later translations keep adding to what the caller holds.
   */
  @Override
  public ArrayList<ClientFilter> getClientFilters()
  {
    return clientSideFilters;
  }
}
