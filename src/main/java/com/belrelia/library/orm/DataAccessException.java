/*
 * Checked exception with the four standard Throwable constructors: none, message, cause, and
 * message plus cause.
 */
package com.belrelia.library.orm;

public class DataAccessException extends Exception {
  public DataAccessException() {
    super();
  }

  public DataAccessException(String message) {
    super(message);
  }

  public DataAccessException(Throwable e) {
    super(e);
  }

  public DataAccessException(String message, Throwable e) {
    super(message, e);
  }
}
