package SelneNor;

import java.util.List;

final class ExceptionCollectingTask extends CriteriaTask {

   private List<Exception> errors;

   /**
    * Constructs an `ExceptionCollectingTask`.
    * 
    * @param predicate filter passed on to the base task
    * @param errors    list to collect errors into
    */
   public ExceptionCollectingTask(CriteriaFilter predicate, List<Exception> errors) {
      super(ObjectKind.Criteria, predicate);
      this.errors = errors;
   }

   @Override
   protected void execute(CriteriaNode criteria) {
      var listener = new CriteriaListener(criteria);
      // A failure goes into the caller's list instead of propagating, so the caller checks that
      // list after the run.
      try {
         new CriteriaProcessor().process(listener);
      } catch (Exception e) {
         this.errors.add(e);
      }
   }

   @Override
   protected boolean accepts(CriteriaNode criteria) {
      return this.matches(criteria);
   }
}
