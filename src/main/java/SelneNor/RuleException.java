package SelneNor;

/**
 * The name the condition rules give to KeywordException.
 */
public class RuleException extends KeywordException {

    public RuleException(String rule, String message, Object node) {
        super(rule, message, node);
    }
}
