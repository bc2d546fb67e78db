/*
 * Single-method callback, so callers may pass a lambda, as the tests do.
 */
package com.mintegral.msdk.optimize.oaid;

/** Receives the OAID that MsaIdConnector read from the MSA service. */
public interface OaidListener {
  void onOaidResult(String oaid, boolean isLimited);
}
