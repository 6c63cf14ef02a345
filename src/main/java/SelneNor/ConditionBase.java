package SelneNor;

/**
 * ComparisonKeyword under the names the condition keywords use: node, attrExpr, valueExpr and
 * itemExpr stand for element, attribute, value and itemExpression.
 */
public abstract class ConditionBase extends ComparisonKeyword {

    protected RuleNode node;
    protected Object selector;
    protected Expression attrExpr;
    protected Expression valueExpr;
    protected Expression itemExpr;

    @Override
    public void execute(ConnectionContext context) throws RegistryException {
        element = node;
        attribute = attrExpr;
        value = valueExpr;
        itemExpression = itemExpr;
        super.execute(context);
    }
}
