/*
 * Checks each vendor reader's proxy against in-process binders. Every IdServiceStandIn answers a
 * single transaction code and holds its ID only for the exact strings it expects. The equality
 * checks therefore pass only when the proxy sends the right code and arguments in the right order.
 * ZUI is instead exercised through its own stub, which covers both sides of its marshalling. The
 * last two tests cover a binder that throws and the local-object shortcut in asInterface.
 */
package com.mintegral.msdk.optimize.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.mintegral.msdk.optimize.oaid.deviceid.MsaIdInterface;
import com.mintegral.msdk.optimize.stubs.IdServiceStandIn;
import com.mintegral.msdk.optimize.stubs.ZuiDeviceIdStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdReadersTest {
  private static final String OPEN_ID = "com.heytap.openid.IOpenID";

  /** The Heytap service, holding an ID for one request: package name, signature, ID kind. */
  private final IdServiceStandIn heytap =
      new IdServiceStandIn(OPEN_ID, 1).hold("open-id", "com.app", "signature", "OUID");

  @Test
  public void asusReaderGetsTheServicesId() {
    IBinder service =
        new IdServiceStandIn("com.asus.msa.SupplementaryDID.IDidAidlInterface", 3).hold("asus-id");
    assertEquals("asus-id", new AsusIdInterface.AsusIdProxy(service).getSupplementaryId());
  }

  @Test
  public void samsungReaderGetsTheServicesId() {
    IBinder service = new IdServiceStandIn(
        "com.samsung.android.deviceidservice.IDeviceIdService", 1).hold("samsung-id");
    assertEquals("samsung-id",
        new SamsungDeviceIdInterface.SamsungDeviceIdProxy(service).getSamsungDeviceId());
  }

  @Test
  public void zuiReaderGetsEachAnswerThroughTheStub() {
    ZuiDeviceIdInterface zui = new ZuiDeviceIdInterface.ZuiDeviceIdStub.ZuiDeviceIdProxy(
        new ZuiDeviceIdStandIn("device-id", "oaid", true)
            .holdForPackage("com.app", "app-device-id", "app-oaid"));
    assertEquals("device-id", zui.getDeviceId());
    assertEquals("oaid", zui.getOaid());
    // Only a true result proves the boolean survives the round trip, because false is also what a
    // failed call gives.
    assertTrue(zui.isOaidTrackingLimited());
    assertEquals("app-device-id", zui.getDeviceIdForPackage("com.app"));
    assertEquals("app-oaid", zui.getOaidForPackage("com.app"));
  }

  @Test
  public void openIdReaderSendsTheRequestInOrder() {
    // IdServiceStandIn attaches no local interface, so asInterface yields a proxy and the call
    // really transacts.
    assertEquals("open-id", OpenIdInterface.OpenIdStub.asInterface(heytap)
        .getOpenId("com.app", "signature", "OUID"));
  }

  @Test
  public void legacyOpenIdReaderSendsTheRequestInOrder() {
    assertEquals("open-id", OpenIdLegacyInterface.OpenIdLegacyStub.asInterface(heytap)
        .getOpenId("com.app", "signature", "OUID"));
  }

  @Test
  public void eachReaderGivesNullWhenTheTransactionThrows() {
    // This onTransact throws RemoteException for every code, and the exception reaches each proxy
    // through transact.
    IBinder broken = new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
          throws RemoteException {
        throw new RemoteException("service died");
      }
    };
    assertNull(new MsaIdInterface.MsaIdStub.MsaIdProxy(broken).getOaid());
    assertNull(new AsusIdInterface.AsusIdProxy(broken).getSupplementaryId());
    assertNull(new SamsungDeviceIdInterface.SamsungDeviceIdProxy(broken).getSamsungDeviceId());
    ZuiDeviceIdInterface zui = new ZuiDeviceIdInterface.ZuiDeviceIdStub.ZuiDeviceIdProxy(broken);
    assertNull(zui.getDeviceId());
    assertNull(zui.getOaid());
    // The boolean reader reports false, not null, when the call fails.
    assertFalse(zui.isOaidTrackingLimited());
    assertNull(zui.getDeviceIdForPackage("com.app"));
    assertNull(zui.getOaidForPackage("com.app"));
    assertNull(new OpenIdInterface.OpenIdStub.OpenIdProxy(broken).getOpenId("a", "b", "c"));
    assertNull(new OpenIdLegacyInterface.OpenIdLegacyStub.OpenIdLegacyProxy(broken)
        .getOpenId("a", "b", "c"));
  }

  @Test
  public void asInterfaceKeepsOnlyLocalObjectsOfItsOwnType() {
    assertNull(OpenIdInterface.OpenIdStub.asInterface(null));
    assertNull(OpenIdLegacyInterface.OpenIdLegacyStub.asInterface(null));

    // The initializer attaches this object under OPEN_ID, so queryLocalInterface for that
    // descriptor returns it.
    OpenIdInterface.OpenIdStub local = new OpenIdInterface.OpenIdStub() {
      {
        attachInterface(this, OPEN_ID);
      }

      @Override
      public IBinder asBinder() {
        return this;
      }

      @Override
      public String getOpenId(String packageName, String signature, String appId) {
        return "local-id";
      }
    };
    // A local object of the stub's own type comes back unchanged, with no proxy around it.
    assertSame(local, OpenIdInterface.OpenIdStub.asInterface(local));
    OpenIdLegacyInterface legacy = OpenIdLegacyInterface.OpenIdLegacyStub.asInterface(local);
    // The legacy stub does not accept the OpenIdStub as its own type and wraps it in a proxy whose
    // binder is that same object.
    assertTrue(legacy instanceof OpenIdLegacyInterface.OpenIdLegacyStub.OpenIdLegacyProxy);
    assertSame(local, legacy.asBinder());
  }
}
