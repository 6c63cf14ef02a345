/*
 * Forwards document parse events to a ResultWriter delegate that produces the result text.
 * startDocument must run before the other callbacks, since it creates the delegate when none is
 * set and only closeHandler checks it for null.
 */
package SelneNor;

public class SheetsDataHandler extends DocumentHandler
{
    public ResultWriter delegate;

    public SheetsDataHandler() throws ConnectorException
    {
    }
    
    public SheetsDataHandler(ExecutionContext context) throws ConnectorException
    {
    	super(context);
    }
    
    public SheetsDataHandler(ExecutionContext context, boolean useParentContext) throws ConnectorException
    {
    	super(context,useParentContext);
    }

    @Override
    public void endOfDocument() throws ConnectorException
    {
    	// The parent's end-of-document work runs before the delegate is completed with the
    	// document state.
    	super.endOfDocument();

    	this.delegate.complete(this.documentState);
    }

    @Override
    public void onText(String val)
    {
    	this.delegate.writeText(val);
    }

    /** 
     * Called when the document is started
     */
     @Override
     public void startDocument(ExecutionContext cursor) throws ConnectorException
     {

        initContext(cursor);

        if (delegate == null)
        {
        	// With no selected columns a plain ResultWriter is used; otherwise a
        	// FilteredResultWriter is used, and it is given the columns below.
        	delegate = (this.selectedColumns.size() == 0) ? new ResultWriter(cursor) : new FilteredResultWriter(cursor); 
        }
        
        // Initial items are queued so that flushPending writes them before the trailer items.
        this.pendingItems.addAll(this.initialItems);
        
        
        if (this.selectedColumns.size() > 0)
        	delegate.setColumns(this.selectedColumns);
    }

    /** 
     * Called for every parsed object.
     */
     @Override
     public void onObject(Object val)
     {
         // Only RowRecord values reach the writer; null and other objects are ignored.
         if ((val != null) && (val instanceof RowRecord))
         {
        	 delegate.writeRecord((RecordBase) val);
         }
     }
     
     @Override
     public void flushPending() throws ConnectorException
     {
    	 delegate.writePending(this.pendingItems);
    	 delegate.writeTrailer(this.trailingItems);
      }
          
     @Override
     public void onCharacters(char[] chars,int start,int count) throws Exception
     {
    	 delegate.writeCharacters(chars,start,count);
     }
     
     @Override
     public void closeHandler() throws ConnectorException
     {
    	 if (this.delegate!= null)
    		 delegate.close();
    	 
     }
     
     @Override
 	public String getResultText() {
 		return delegate.getText();
 	}
     
     
}
