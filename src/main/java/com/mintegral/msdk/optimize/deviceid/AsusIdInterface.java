/*
 * Reads one string identifier from a remote Binder service by sending transaction code 3 carrying
 * only the interface token, then reading back an exception marker followed by a string.
 */
package com.mintegral.msdk.optimize.deviceid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface AsusIdInterface extends IInterface {
  final class AsusIdProxy implements AsusIdInterface {
    private IBinder binder;

    public final IBinder asBinder() {
      return binder;
    }

    public AsusIdProxy(IBinder binder) {
      this.binder = binder;
    }

    public final String getSupplementaryId() {
      String oaid = null;
      Parcel parcelData = Parcel.obtain();
      Parcel parcelResult = Parcel.obtain();
      try {
        parcelData.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
        // Flags 0 makes this a blocking two-way call, so the reply is filled before it is read.
        binder.transact(3, parcelData, parcelResult, 0);
        parcelResult.readException();
        oaid = parcelResult.readString();
      } catch (Throwable t) {
        t.printStackTrace();
      } finally {
        parcelData.recycle();
        parcelResult.recycle();
      }
      // Stays null when any step throws, because the catch only logs.
      return oaid;
    }
  }
}
