/*
 * Thin subclass of RequestAdapter; the no-argument constructor passes a null request.
 */
package SelneNor;

public class SearchRequestAdapter extends RequestAdapter {

  public SearchRequestAdapter() {
    this(null);
  }

  public SearchRequestAdapter(Request request) {
    super(request);
  }
}
