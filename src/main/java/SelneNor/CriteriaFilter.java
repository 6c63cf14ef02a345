package SelneNor;

/**
 * Picks the criteria nodes a task works on.
 */
public interface CriteriaFilter extends java.util.function.Predicate<CriteriaNode> {
}
