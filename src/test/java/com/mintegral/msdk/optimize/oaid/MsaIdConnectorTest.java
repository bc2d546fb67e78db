/*
 * Runs MsaIdConnector against Robolectric's bindService. Each test either registers a service
 * binder for the MSA component or makes that component unbindable. It then runs requestOaid on a
 * worker thread while the test thread pumps the main looper. Each test checks what reached the
 * listener, and both require requestOaid to return.
 */
package com.mintegral.msdk.optimize.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.mintegral.msdk.optimize.stubs.IdServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsaIdConnectorTest {
  private static final ComponentName MSA_SERVICE =
      new ComponentName("com.mdid.msa", "com.mdid.msa.service.MsaIdService");

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Each listener call appends both of its arguments, so one call gives [oaid, isLimited] and a
   * second call would make the list four long.
   */
  private final List<Object> results = new ArrayList<>();

  /** Runs requestOaid on a worker while this (main) thread delivers the binder; gives up after 5 s. */
  private void requestOaid() throws InterruptedException {
    Thread worker = new Thread(() -> new MsaIdConnector(app).requestOaid(
        (oaid, isLimited) -> results.addAll(Arrays.asList(oaid, isLimited))));
    worker.start();
    long deadline = System.currentTimeMillis() + 5000;
    while (worker.isAlive() && System.currentTimeMillis() < deadline) {
      // The shadow delivers the service connection on the main looper. Without idle() the worker
      // would not get its binder, and the 5 s deadline would then fail the test.
      shadowOf(Looper.getMainLooper()).idle();
      worker.join(10);
    }
    assertFalse("requestOaid did not return", worker.isAlive());
  }

  @Test
  public void handsTheServicesOaidToTheListener() throws InterruptedException {
    shadowOf(app).setComponentNameAndServiceForBindService(MSA_SERVICE,
        new IdServiceStandIn("com.bun.lib.MsaIdInterface", 3).hold("oaid-1"));
    requestOaid();
    assertEquals(Arrays.asList("oaid-1", false), results);
    // Exactly one unbound connection shows the connector unbinds once it has read the ID.
    assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
  }

  @Test
  public void unbindableServiceLeavesTheListenerUncalled() throws InterruptedException {
    // bindService for this component now reports failure. The test then requires only that
    // requestOaid returns and that the listener is never called.
    shadowOf(app).declareComponentUnbindable(MSA_SERVICE);
    requestOaid();
    assertTrue(results.isEmpty());
  }
}
