/*
 * Builds a not-equals rule condition from a node's attributes. The attributes attr, value, item,
 * action and case are read into the inherited fields, and any other attribute is rejected. The
 * operator is set to notequals, or to notequalsignorecase when case asks for it.
 */
package SelneNor;

import java.util.Enumeration;

/**
 * Condition that holds when the attribute given by <code>attr</code> is not
 * equal to <code>value</code>. With <code>case="ignore"</code> or
 * <code>case="insensitive"</code> the comparison ignores case.
 */
class NotEqualsCondition extends ConditionBase {

  static final TagNames notEqualsNames = new TagNames(
          "notequals", "rsb:notequals", "api:notequals", "arc:notequals",
          "notequal");
  private String tagName = null;

  public NotEqualsCondition(RuleNode rule)
          throws RuleException {
    node = rule;
    Enumeration e;
    // tagName is whatever resolve returns for this node; it appears in every error message and is
    // returned by getName.
    tagName = notEqualsNames.resolve(node);
    String attr;
    String val;
    String tmpVal = null;
    Attribute kv;
    selector = null;
    int i = 0;
    e = node.attributes.elements();
    while (e.hasMoreElements()) {
      kv = (Attribute) e.nextElement();
      attr = kv.getName();
      val = kv.getValue();
      // Attribute names match regardless of case; attr, value and item are parsed as expressions
      // against the node, while action is kept as plain text.
      if (attr.equalsIgnoreCase("attr")) {
        attrExpr = new Expression(val, node);
      } else if (attr.equalsIgnoreCase("value")) {
        valueExpr = new Expression(val, node);
      } else if (attr.equalsIgnoreCase("item")) {
        itemExpr = new Expression(val, node);
      } else if (attr.equalsIgnoreCase("action")) {
        action = val;
      } else if (attr.equalsIgnoreCase("case")) {
        tmpVal = val;
      } else {
        throw new RuleException(tagName, "Unknown attribute " + attr + ".", node);
      }
      i++;
    }

    // Set default value
    operator = "notequals";

    // Check for case=ignore or case=insensitive, will ignore the case
    if (tmpVal != null) {
      // Only ignore or insensitive, in any case, switch the operator; any other case value leaves
      // the default notequals.
      if (tmpVal.equalsIgnoreCase("ignore") || tmpVal.equalsIgnoreCase("insensitive")) {
        operator = "notequalsignorecase";
      }
    }

    // This check runs after all attributes are read, so their order does not matter; item and
    // action stay optional.
    if (attrExpr == null || valueExpr == null) {
      throw new RuleException(tagName, "Attribute 'attr' and 'value' "
              + "must be specified for " + tagName + ".", node);
    }
  }

  @Override
  public String getName() {
    return tagName;
  }
}
