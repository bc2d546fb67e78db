/*
 * Asks a remote Binder service for a single identifier string by sending transaction 1 with only
 * the interface token, then reading an exception marker and the string from the reply.
 */
package com.mintegral.msdk.optimize.deviceid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface SamsungDeviceIdInterface extends IInterface {
  final class SamsungDeviceIdProxy implements SamsungDeviceIdInterface {
    private IBinder binder;

    public final IBinder asBinder() {
      return binder;
    }

    public SamsungDeviceIdProxy(IBinder binder) {
      this.binder = binder;
    }

    public final String getSamsungDeviceId() {
      String oaid = null;
      Parcel parcelData = Parcel.obtain();
      Parcel parcelResult = Parcel.obtain();
      try {
        parcelData.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
        // A blocking call: the reply parcel holds the service's answer once transact returns.
        binder.transact(1, parcelData, parcelResult, 0);
        parcelResult.readException();
        oaid = parcelResult.readString();
      } catch (Throwable t) {
        t.printStackTrace();
      } finally {
        parcelResult.recycle();
        parcelData.recycle();
      }
      // Null whenever the call or either read throws, because the catch only logs the error.
      return oaid;
    }
  }
}
