package SelneNor;

/**
 * Hands a data source tree the context it is built in.
 */
public interface SourceInitializer {

   /** The context the tree is built in. */
   ContextInfo getContext();
}
