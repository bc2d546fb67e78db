/*
 * Binds the same descriptor and the same one-call, three-string contract as the other open-id
 * interface, through a separate type. asInterface chooses between a local object and a proxy, and
 * the proxy sends transaction 1 and reads back one string.
 */
package com.mintegral.msdk.optimize.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OpenIdLegacyInterface extends IInterface {
  String getOpenId(String packageName, String signature, String appId);

  abstract class OpenIdLegacyStub extends Binder implements OpenIdLegacyInterface {
    /**
     * A null binder gives null. A local object registered under this descriptor that implements
     * only the other open-id interface fails the instanceof check and is wrapped in a proxy
     * instead. A throwing lookup also yields null.
     */
    public static OpenIdLegacyInterface asInterface(IBinder serviceBinder) {
      if (serviceBinder == null) {
        return null;
      } else {
        OpenIdLegacyInterface openIdLegacyInterface = null;
        try {
          IInterface iInterface =
              serviceBinder.queryLocalInterface("com.heytap.openid.IOpenID");
          if (iInterface instanceof OpenIdLegacyInterface) {
            openIdLegacyInterface = (OpenIdLegacyInterface) iInterface;
          } else {
            openIdLegacyInterface = new OpenIdLegacyProxy(serviceBinder);
          }
        } catch (Throwable th) {
          // lookup failure yields null
        }
        return openIdLegacyInterface;
      }
    }

    public static final class OpenIdLegacyProxy implements OpenIdLegacyInterface {
      /**
       * The proxy has no state besides this binder, and every call goes straight through it.
       */
      public IBinder binder;

      public final IBinder asBinder() {
        return binder;
      }

      public OpenIdLegacyProxy(IBinder binder) {
        this.binder = binder;
      }

      public final String getOpenId(String packageName, String signature,
                                    String appId) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          _data.writeInterfaceToken("com.heytap.openid.IOpenID");
          _data.writeString(packageName);
          _data.writeString(signature);
          _data.writeString(appId);
          // Code 1 with flags 0 waits for the reply. Argument order is package name, signature,
          // app id, and must stay in step with the service.
          this.binder.transact(1, _data, _reply, 0);
          _reply.readException();
          return _reply.readString();
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          _data.recycle();
          _reply.recycle();
        }
        // Reached only when transact or readException threw, or readString failed.
        return null;
      }
    }
  }
}
