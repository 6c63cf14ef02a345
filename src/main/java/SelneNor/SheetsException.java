/*
 * IOException subtype with only a no-argument constructor and a message constructor.
 */
package SelneNor;

import java.io.IOException;

public class SheetsException extends IOException {

  public SheetsException() {
    super();
  }

  public SheetsException(String message) {
    super(message);
  }
}
