/*
 * Stand-in for the QQ SDK listener (IUiListener) told how a share ended. The stand-in QQ never
 * completes a share, so cancel is all it reports.
 */
package com.tencent.tauth;

public interface b {

  void onCancel();
}
