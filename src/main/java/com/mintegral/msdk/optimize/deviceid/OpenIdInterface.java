/*
 * Turns a raw IBinder into an object that answers getOpenId. The result is either the in-process
 * implementation found by queryLocalInterface or a proxy that marshals three strings into
 * transaction 1 and reads one string back. Callers go through asInterface rather than building the
 * proxy themselves.
 */
package com.mintegral.msdk.optimize.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OpenIdInterface extends IInterface {
  String getOpenId(String packageName, String signature, String appId);

  abstract class OpenIdStub extends Binder implements OpenIdInterface {
    /**
     * Returns null for a null binder or when the lookup throws. A same-process object implementing
     * this interface is returned as is, skipping parceling, and anything else is wrapped in a new
     * proxy.
     */
    public static OpenIdInterface asInterface(IBinder serviceBinder) {
      if (serviceBinder == null) {
        return null;
      } else {
        OpenIdInterface openIdInterface = null;
        try {
          IInterface iInterface =
              serviceBinder.queryLocalInterface("com.heytap.openid.IOpenID");
          if (iInterface instanceof OpenIdInterface) {
            openIdInterface = (OpenIdInterface) iInterface;
          } else {
            openIdInterface = new OpenIdProxy(serviceBinder);
          }
        } catch (Throwable th) {
          // lookup failure yields null
        }
        return openIdInterface;
      }
    }

    public static final class OpenIdProxy implements OpenIdInterface {
      public IBinder binder;

      public final IBinder asBinder() {
        return binder;
      }

      public OpenIdProxy(IBinder binder) {
        this.binder = binder;
      }

      public final String getOpenId(String packageName, String signature,
                                    String appId) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          _data.writeInterfaceToken("com.heytap.openid.IOpenID");
          // The order must match what the service reads: package name, then signature, then app
          // id.
          _data.writeString(packageName);
          _data.writeString(signature);
          _data.writeString(appId);
          this.binder.transact(1, _data, _reply, 0);
          // Rethrows an exception the service wrote into the reply, which the catch below turns
          // into a null result.
          _reply.readException();
          return _reply.readString();
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          // Both parcels are recycled on the successful return too, since finally runs before the
          // value leaves the method.
          _data.recycle();
          _reply.recycle();
        }
        return null;
      }
    }
  }
}
