/*
 * Implements the ASIN function: a null argument gives null, otherwise the argument is converted to
 * a double (0.0 as fallback) and its arcsine is returned through toResult.
 */
package SelneNor;

public class ArcSinFunction extends BuiltinFunction {
  public ArcSinFunction() {
    super("ASIN", 8, 1, 1);
  }

  @Override
  public Object evaluate(EvaluationContext args, Object[] arg) throws Exception {
    checkArgs(arg);
    if (isNull(arg[0])) {
      return null;
    }
    return toResult(Math.asin(ValueConverter.toDouble(arg[0], 0.0)));
  }
}
