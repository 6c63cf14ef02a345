/*
 * Handler for the continue script tag, accepted under four prefixed names, which executes by
 * throwing ContinueSignal. emit writes Java source that throws the matching exception for Java
 * writers, and only the tag name for other writers.
 */
package SelneNor;

public class ContinueTagHandler implements TagHandler {

   static final TagNames CONTINUE_TAG_NAMES = new TagNames("continue", "rsb:continue", "api:continue", "arc:continue");
   private String tagName = null;
   private TagNode tag;


   public ContinueTagHandler(TagNode tag) throws TagException {
      this.tag = tag;
      // Set before the attribute check so that getName can supply the tag name for the error
      // message.
      this.tagName = CONTINUE_TAG_NAMES.match(tag);
      if(tag.attributes != null && tag.attributes.size() != 0) {
         throw new TagException(this.getName(), this.getName() + " should not have any attributes.", this.tag);
      }
   }

   public void execute(ScriptContext ctx) throws RegistryException {
      ctx.setLocation(this.tag.location);
      ctx.pushHandler(this);

      try {
         // execute never returns normally; the finally block still pops the handler so the handler
         // stack stays balanced.
         throw new ContinueSignal(this.tag);
      } finally {
         ctx.popHandler(this);
      }
   }

   public String getName() {
      return this.tagName;
   }

   public void emit(CodeWriter printer) throws RegistryException {
      if(printer instanceof JavaCodeWriter) {
         this.emitContinue((JavaCodeWriter)printer);
      } else {
         printer.writeName(this.getName());
      }

   }

   private void emitContinue(JavaCodeWriter printer) throws RegistryException {
      if(this.tag != null) {
         printer.appendSource(this.tag).newLine();
      }

      printer.append("throw new RSBContinueException(null)").endStatement();
   }
}
