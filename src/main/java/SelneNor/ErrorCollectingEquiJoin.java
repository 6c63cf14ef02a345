/*
 * Equi inner join node; applying it runs a new JoinPlanner over its child and passes the caller's
 * error list in. Applicability follows the default rule.
 */
package SelneNor;

import java.util.List;

final class ErrorCollectingEquiJoin extends JoinNode
{

    private List<Exception> errors;
    
    public ErrorCollectingEquiJoin(QueryNode child, List<Exception> errors)
    {
        super(JoinType.EquiInnerJoin, child);
        this.errors = errors;
    }

    @Override
    protected void apply(Optimizer optimizer)
    {
        new JoinPlanner(null, errors).plan(optimizer, child);
    }

    @Override
    protected boolean isApplicable(Optimizer optimizer)
    {
        return isApplicableByDefault(optimizer);
    }
    
}
