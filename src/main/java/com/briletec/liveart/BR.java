/*
 * Public integer constants with distinct values: _all is 0 and model is 1.
 */
package com.briletec.liveart;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;
}
