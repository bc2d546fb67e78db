/*
 * Fetches an identifier from an installed helper package synchronously. requestOaid starts one of
 * its services and binds to another. It then waits on binderQueue for the binder that
 * serviceConnection delivers, queries it through MsaIdProxy, and passes the result to the
 * listener. Because Android delivers onServiceConnected on the main thread and requestOaid blocks
 * waiting for it, requestOaid must run off the main thread.
 */
package com.mintegral.msdk.optimize.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.mintegral.msdk.optimize.oaid.deviceid.MsaIdInterface;

import java.util.concurrent.LinkedBlockingQueue;

public final class MsaIdConnector {

  String msaPackageName = "com.mdid.msa";
  Context context;
  /**
   * Capacity 1 makes this a one-slot hand-off. A second onServiceConnected before the first binder
   * is taken would block in put.
   */
  public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

  ServiceConnection serviceConnection = new ServiceConnection() {
    // Disconnects are ignored, so a dropped service queues nothing for a waiting take.
    public final void onServiceDisconnected(ComponentName name) {
    }

    public final void onServiceConnected(ComponentName name, IBinder binder) {
      try {
        binderQueue.put(binder);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  public MsaIdConnector(Context context) {
    this.context = context;
  }

  /**
   * Returns 1 when getPackageInfo finds the package and 0 when it throws, as it does with
   * NameNotFoundException for an absent package.
   */
  private int isMsaInstalled() {
    boolean isMsaInstalled = false;
    try {
      PackageManager packageManager = context.getPackageManager();
      packageManager.getPackageInfo(msaPackageName, 0);
      isMsaInstalled = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isMsaInstalled ? 1 : 0;
  }

  public final void requestOaid(OaidListener oaidListener) {
    try {
      PackageManager packageManager = context.getPackageManager();
      packageManager.getPackageInfo(msaPackageName, 0);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String callerPackage = context.getPackageName();
    boolean infoSetSupport = isMsaInstalled() > 0;
    Intent launchIntent = new Intent();
    launchIntent.setClassName(this.msaPackageName, "com.mdid.msa.service.MsaKlService");
    launchIntent.setAction("com.bun.msa.action.start.service");
    // Both intents carry the caller's own package name under the same extra key.
    launchIntent.putExtra("com.bun.msa.param.pkgname", callerPackage);
    try {
      launchIntent.putExtra("com.bun.msa.param.runinset", true);
      // A failed start is only logged, and binding is still attempted afterwards.
      context.startService(launchIntent);
    } catch (Exception e) {
      e.printStackTrace();
    }

    Intent bindIntent = new Intent();
    bindIntent.setClassName(this.msaPackageName, "com.mdid.msa.service.MsaIdService");
    bindIntent.setAction("com.bun.msa.action.bindto.service");
    bindIntent.putExtra("com.bun.msa.param.pkgname", callerPackage);

    // The unbind further down runs only when this call returned true.
    if (context.bindService(bindIntent, this.serviceConnection, Context.BIND_AUTO_CREATE)) {
      try {
        // blocks until onServiceConnected hands over the binder
        IBinder serviceBinder = this.binderQueue.take();
        MsaIdInterface.MsaIdStub.MsaIdProxy oaidInterface = new MsaIdInterface.MsaIdStub.MsaIdProxy(serviceBinder);
        String oaid = oaidInterface.getOaid();
        if (oaidListener != null) {
          // The second argument is always false here. A null result from a failed remote call is
          // still passed on.
          oaidListener.onOaidResult(oaid, false);
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        // Unbinding in finally releases the connection even when the proxy call or the listener
        // throws.
        this.context.unbindService(serviceConnection);
      }
    }
  }

}
