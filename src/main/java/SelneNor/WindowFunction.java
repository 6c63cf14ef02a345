/*
 * Base for windowing functions in expressions: a static factory checks where the function may
 * appear and picks the subclass by name, and subclasses supply aggregate and combine. Preparing
 * binds each argument. Per-row evaluation gathers the argument values and passes them to
 * aggregate, while final evaluation gathers final values and passes them to combine.
 */
package SelneNor;

import java.util.ArrayList;
import java.util.List;

public abstract class WindowFunction extends FunctionExpression {
    public static final String TUMBLING_WINDOW = "TumblingWindow";
    public static final String HOPPING_WINDOW = "HoppingWindow";
    public static final String ROW_NUMBER = "_ROW_NUMBER_";
    
    public static Expression create(FunctionNode wl, ExpressionScope parent) throws Exception {
        // walk up to the outermost parent and check that it allows window functions
        if (parent != null && parent.isCondition()) {
            ExpressionScope root = parent;
            while (root.getParent() != null) {
                root = root.getParent();
            }
            if (! root.allowsWindowFunctions()) {
                // The message names HAVING when the root is a having scope and WHERE otherwise;
                // scopes that are not conditions skip this check entirely.
                throw new Exception("Window function is not allowed in " + (root.isHaving() ? "HAVING clause" : "WHERE clause"));
            }
        }
        
        // Names are compared through NameUtils.namesEqual; any name other than the three constants
        // throws.
        if (NameUtils.namesEqual(wl.getName(), TUMBLING_WINDOW)) {
            return new TumblingWindowFunction(wl, parent);
        } else if (NameUtils.namesEqual(wl.getName(), HOPPING_WINDOW)) {
            return new HoppingWindowFunction(wl, parent);
        } else if (NameUtils.namesEqual(wl.getName(), ROW_NUMBER)) {
            return new RowNumberFunction(wl, parent);
        } else {
	        throw new Exception("Unsupported windowing function " + wl.getName());
	    }
    }
    
    // keep a copy of the window object for further processing
    private FunctionNode window;
    protected abstract SortedItem aggregate(List<SortedItem> values, Object state) throws Exception;
    protected abstract SortedItem combine(List<SortedItem> values) throws Exception;
    
    public FunctionNode getWindow() {
        return window;
    }
    
    /**
     * The node goes to the parent constructor and is also kept in window for getWindow.
     */
    protected WindowFunction(FunctionNode wl, String name, ExpressionScope parent) {
        super(wl, name, parent);
        window = wl;
    }
    
    @Override
    protected ValueType prepare(PrepareContext ctx) throws Exception {
        for (Expression f : getArguments()) {
            // prepare for parameters
            f.bind(ctx);
        }

        // Only the arguments are bound; no result type is reported.
        return null;
    }
    @Override
    protected SortedItem evaluateAggregate(RowItem item) throws Exception {
        List<SortedItem> params = new ArrayList<SortedItem>();
        for (Expression f : getArguments()) {
            params.add(f.getValue(item));
        }
        // Arguments reach aggregate in declaration order, with a null state.
        return aggregate(params, null);
    }
    @Override
    protected SortedItem evaluateFinal(RowItem item) throws Exception {
        List<SortedItem> params = new ArrayList<SortedItem>();
        for (Expression f : getArguments()) {
            params.add(f.getFinalValue(item));
        }
        // combine gets each argument's final value rather than its per-row value, in the same
        // order.
        return combine(params);
    }

}
