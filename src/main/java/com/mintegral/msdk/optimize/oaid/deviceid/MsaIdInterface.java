/*
 * Client side of the MSA OAID Binder interface. MsaIdProxy turns getOaid into one raw transaction
 * on the IBinder it was given. MsaIdStub declares no members of its own here.
 */
package com.mintegral.msdk.optimize.oaid.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface MsaIdInterface extends IInterface {
  abstract class MsaIdStub extends Binder implements MsaIdInterface {
    public static final class MsaIdProxy implements MsaIdInterface {
      /**
       * The constructor accepts null. getOaid then throws NullPointerException at transact, and
       * the catch turns that into a null result.
       */
      private IBinder binder;

      public final IBinder asBinder() {
        return binder;
      }

      public MsaIdProxy(IBinder binder) {
        this.binder = binder;
      }

      /**
       * Sends transaction code 3 carrying only the interface token. Returns null when the call or
       * the reply read throws. Both parcels are recycled on every path.
       */
      public final String getOaid() {
        String oaid = null;
        Parcel parcelData = Parcel.obtain();
        Parcel parcelResult = Parcel.obtain();
        try {
          parcelData.writeInterfaceToken("com.bun.lib.MsaIdInterface");
          binder.transact(3, parcelData, parcelResult, 0);
          // This must come before readString, because the reply starts with the exception header
          // the service wrote. An exception sent back by the service is rethrown here and also
          // ends in null.
          parcelResult.readException();
          oaid = parcelResult.readString();
        } catch (Throwable t) {
          t.printStackTrace();
        } finally {
          parcelData.recycle();
          parcelResult.recycle();
        }
        return oaid;
      }
    }
  }
}
