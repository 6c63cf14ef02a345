package SelneNor;

import java.util.List;

/**
 * Function call that keeps a parser engine per literal first argument in the query context.
 */
final class CachingFunction extends FunctionCall {
  /**
   * Constructor.
   * @param ctx static context
   * @param fName function name
   * @param args arguments
   */
  public CachingFunction(final StaticContext ctx, final String fName, final List<Expression> args) {
    super(ctx, fName, args);
  }

  /**
   * Holds one engine per cache id for the query; close disposes it when the context releases the
   * resource.
   */
  class CacheSession implements CloseableResource {
    /** parser. */
    public final ParserEngine engine = new ParserEngine(null);

    /**
     * Constructor.
     */
    public CacheSession() {
      engine.setEnabled(true);
      engine.config("CacheContent=False");
      engine.config("FireEventsOnBrackets=True");
      // Settings are applied before any input is loaded.
      engine.config("StringProcessingOptions=1");
    }

    /**
     * Sets the input.
     * @param input input
     */
    public void load(final String input) {
      engine.setInput(input);
    }

    @Override
    public void close() throws Exception {
      engine.dispose();
    }
  }

  @Override
  public Object evaluate(final QueryContext ctx, final InputItem input) throws Exception {
    if (argumentCount() <= 0) {
      return super.evaluate(ctx, input);
    }
    final Expression fst = argument(0);
      // Caching only applies when the first argument is a literal; other forms fall back to normal
      // evaluation.
      if(fst instanceof LiteralExpression) {
      // the literal's text is the key of the session stored in the context
      final String cacheId = ((LiteralExpression) fst).getText();
      // The literal text is the key, so two calls with the same literal share one engine and its
      // loaded input.
      CacheSession cache = (CacheSession) ctx.getObject(cacheId);
      if(cache == null){
        final String fileName = (String) fst.evaluate(ctx, input);
        // Null or empty input yields null and nothing is cached, so a later call tries again.
        if(OperatingSystemUtil.isNullOrEmpty(fileName)) return null;
        cache = new CacheSession();
        cache.load(fileName);
        ctx.putObject(cacheId, cache);
 
      }
      final FunctionInvoker fnc = resolveFunction(ctx);
      // the cached engine takes the place of the first argument
      argumentValues[0] = cache.engine;
      for(int i = 1; i < argumentValues.length; i++) argumentValues[i] = argument(i).evaluate(ctx, input);

      return fnc.invoke(resolveTarget(ctx), argumentValues);
    }

    return super.evaluate(ctx, input);
    }
}
