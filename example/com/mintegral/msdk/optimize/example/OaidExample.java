/*
 * Runs each device-ID reader once against in-process binders under Robolectric and prints what it
 * reads. Only the MSA path goes through Android service binding. It registers the com.mdid.msa
 * package and tells the shadow application which binder to hand out for the MSA component. It then
 * runs MsaIdConnector on a worker thread while the main thread pumps the main looper. The ASUS,
 * Samsung, ZUI and Heytap readers are given their binder directly, so their calls run
 * synchronously on the test thread.
 */
package com.mintegral.msdk.optimize.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.mintegral.msdk.optimize.deviceid.AsusIdInterface;
import com.mintegral.msdk.optimize.deviceid.OpenIdInterface;
import com.mintegral.msdk.optimize.deviceid.OpenIdLegacyInterface;
import com.mintegral.msdk.optimize.deviceid.SamsungDeviceIdInterface;
import com.mintegral.msdk.optimize.deviceid.ZuiDeviceIdInterface;
import com.mintegral.msdk.optimize.oaid.MsaIdConnector;
import com.mintegral.msdk.optimize.stubs.IdServiceStandIn;
import com.mintegral.msdk.optimize.stubs.ZuiDeviceIdStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the app on a phone whose makers' ID services are the stand-ins of stubs/, and prints the
 * ID that each reader gets. Run with: mvn -B test -Dtest=OaidExample
 */
@RunWith(RobolectricTestRunner.class)
public class OaidExample {

  @Test
  public void printEachId() throws InterruptedException {
    Application app = RuntimeEnvironment.getApplication();

    PackageInfo msa = new PackageInfo();
    msa.packageName = "com.mdid.msa";
    // Registers a package named com.mdid.msa with the shadow package manager, so a lookup of that
    // package succeeds.
    shadowOf(app.getPackageManager()).installPackage(msa);
    // From here on, bindService for this component hands the given binder to the caller's
    // ServiceConnection. MsaIdProxy sends code 3 with only the interface token, so the argument
    // list that IdServiceStandIn reads is empty. That empty list matches hold("msa-oaid-0001"),
    // which was given no arguments.
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName("com.mdid.msa", "com.mdid.msa.service.MsaIdService"),
        new IdServiceStandIn("com.bun.lib.MsaIdInterface", 3).hold("msa-oaid-0001"));
    // requestOaid waits for the binder that the main thread delivers, so it runs on a worker.
    Thread worker = new Thread(() -> new MsaIdConnector(app).requestOaid(
        (oaid, isLimited) -> System.out.println("MSA OAID: " + oaid)));
    worker.start();
    // idle() runs the pending main-looper tasks, which is where the shadow delivers the service
    // connection, and join(10) waits up to 10 ms between passes. This loop has no deadline, so it
    // ends only when the worker does.
    while (worker.isAlive()) {
      shadowOf(Looper.getMainLooper()).idle();
      worker.join(10);
    }

    // Each IdServiceStandIn answers only the code it was built with, and these IDs are held for an
    // empty argument list. Each ID is therefore returned only to a request that writes no strings
    // after the token.
    System.out.println("ASUS ID: " + new AsusIdInterface.AsusIdProxy(
        new IdServiceStandIn("com.asus.msa.SupplementaryDID.IDidAidlInterface", 3)
            .hold("asus-id-0002")).getSupplementaryId());
    System.out.println("Samsung ID: " + new SamsungDeviceIdInterface.SamsungDeviceIdProxy(
        new IdServiceStandIn("com.samsung.android.deviceidservice.IDeviceIdService", 1)
            .hold("samsung-id-0003")).getSamsungDeviceId());

    // The proxy wraps a ZuiDeviceIdStub subclass, so each call below is marshalled by the proxy
    // and passed through Binder.transact into the stub's onTransact before ZuiDeviceIdStandIn
    // answers it.
    ZuiDeviceIdInterface zui = new ZuiDeviceIdInterface.ZuiDeviceIdStub.ZuiDeviceIdProxy(
        new ZuiDeviceIdStandIn("zui-device-0004", "zui-oaid-0005", true)
            .holdForPackage(app.getPackageName(), "zui-app-device-0006", "zui-app-oaid-0007"));
    System.out.println("ZUI device ID: " + zui.getDeviceId());
    System.out.println("ZUI OAID: " + zui.getOaid());
    System.out.println("ZUI OAID tracking limited: " + zui.isOaidTrackingLimited());
    System.out.println("ZUI device ID for app: " + zui.getDeviceIdForPackage(app.getPackageName()));
    System.out.println("ZUI OAID for app: " + zui.getOaidForPackage(app.getPackageName()));

    // One binder serves both Heytap readers. Its ID is keyed on the exact list [package name,
    // "app-signature", "OUID"], so a reader gets it only by writing those three strings in that
    // order.
    IdServiceStandIn heytap = new IdServiceStandIn("com.heytap.openid.IOpenID", 1)
        .hold("heytap-oaid-0008", app.getPackageName(), "app-signature", "OUID");
    System.out.println("Heytap OpenID: " + OpenIdInterface.OpenIdStub.asInterface(heytap)
        .getOpenId(app.getPackageName(), "app-signature", "OUID"));
    System.out.println("Heytap OpenID (legacy): " + OpenIdLegacyInterface.OpenIdLegacyStub
        .asInterface(heytap).getOpenId(app.getPackageName(), "app-signature", "OUID"));
  }
}
