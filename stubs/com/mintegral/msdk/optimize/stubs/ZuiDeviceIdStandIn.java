package com.mintegral.msdk.optimize.stubs;

import android.os.IBinder;

import com.mintegral.msdk.optimize.deviceid.ZuiDeviceIdInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ZUI's device-ID service, which runs on the phone and can't be had here. It extends
 * the project's ZuiDeviceIdStub, so each call arrives through the stub's onTransact, and answers
 * from the IDs it is given.
 */
public class ZuiDeviceIdStandIn extends ZuiDeviceIdInterface.ZuiDeviceIdStub {
  private final String deviceId;
  private final String oaid;
  private final boolean oaidTrackingLimited;
  private final Map<String, String> deviceIdsByPackage = new HashMap<>();
  private final Map<String, String> oaidsByPackage = new HashMap<>();

  public ZuiDeviceIdStandIn(String deviceId, String oaid, boolean oaidTrackingLimited) {
    this.deviceId = deviceId;
    this.oaid = oaid;
    this.oaidTrackingLimited = oaidTrackingLimited;
  }

  /** Holds the device ID and OAID that the service hands to packageName. */
  public ZuiDeviceIdStandIn holdForPackage(String packageName, String deviceId, String oaid) {
    deviceIdsByPackage.put(packageName, deviceId);
    oaidsByPackage.put(packageName, oaid);
    return this;
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public String getDeviceId() {
    return deviceId;
  }

  @Override
  public String getOaid() {
    return oaid;
  }

  @Override
  public boolean isOaidTrackingLimited() {
    return oaidTrackingLimited;
  }

  @Override
  public String getDeviceIdForPackage(String packageName) {
    return deviceIdsByPackage.get(packageName);
  }

  @Override
  public String getOaidForPackage(String packageName) {
    return oaidsByPackage.get(packageName);
  }
}
