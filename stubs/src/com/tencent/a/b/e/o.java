/*
 * Stand-in for the WeChat SDK media object of a message; the name is
 * chosen here. Implemented by l (file) and p (web page).
 */
package com.tencent.a.b.e;

import android.os.Bundle;

public interface o {

  /**
   * The object type: 5 web page, 6 file.
   */
  int a();

  /**
   * Whether the object is complete enough to send (checkArgs).
   */
  boolean b();

  /**
   * Writes the object into bundle.
   */
  void a(Bundle bundle);

  /**
   * Reads the object back from bundle.
   */
  void b(Bundle bundle);
}
