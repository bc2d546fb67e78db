/*
 * Defines a five-call device-identifier contract and both sides of its Binder wire format. The
 * abstract stub decodes incoming transactions and dispatches them to a subclass, while the proxy
 * encodes the same calls for a remote binder. Both sides share DESCRIPTOR and the numeric
 * transaction codes, so a change on one side breaks the other. Every proxy call writes the token
 * first, then any package-name argument. It then reads an exception marker before the result.
 */
package com.mintegral.msdk.optimize.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ZuiDeviceIdInterface extends IInterface {
  String getDeviceId();

  String getOaid();

  boolean isOaidTrackingLimited();

  String getDeviceIdForPackage(String packageName);

  String getOaidForPackage(String packageName);

  abstract class ZuiDeviceIdStub extends Binder implements ZuiDeviceIdInterface {
    /**
     * Written as the interface token by every proxy call and checked by enforceInterface on the
     * stub side. It is also returned for INTERFACE_TRANSACTION.
     */
    private static final String DESCRIPTOR = "com.zui.deviceidservice.IDeviceidInterface";
    /**
     * Codes 1 to 5 identify the methods on the wire. onTransact and the proxy both refer to these
     * constants, which keeps the two sides numbered alike.
     */
    static final int TRANSACTION_getDeviceId = 1;
    static final int TRANSACTION_getOaid = 2;
    static final int TRANSACTION_isOaidTrackingLimited = 3;
    static final int TRANSACTION_getDeviceIdForPackage = 4;
    static final int TRANSACTION_getOaidForPackage = 5;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String _result;
      switch (code) {
        case TRANSACTION_getDeviceId:
          data.enforceInterface(DESCRIPTOR);
          _result = this.getDeviceId();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        case TRANSACTION_getOaid:
          data.enforceInterface(DESCRIPTOR);
          _result = this.getOaid();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        case TRANSACTION_isOaidTrackingLimited:
          data.enforceInterface(DESCRIPTOR);
          boolean _limited = this.isOaidTrackingLimited();
          reply.writeNoException();
          // Booleans travel as an int, 1 for true and 0 for false. The proxy treats any nonzero
          // int as true.
          reply.writeInt(_limited ? 1 : 0);
          return true;
        case TRANSACTION_getDeviceIdForPackage:
          data.enforceInterface(DESCRIPTOR);
          // Reads the single package-name string that the proxy wrote after the token.
          _result = this.getDeviceIdForPackage(data.readString());
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        case TRANSACTION_getOaidForPackage:
          data.enforceInterface(DESCRIPTOR);
          _result = this.getOaidForPackage(data.readString());
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        // Answers the framework's descriptor query without enforceInterface, because that
        // transaction carries no token.
        case INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
        default:
          // Unknown codes fall through to Binder's default handling instead of being answered
          // here.
          return super.onTransact(code, data, reply, flags);
      }
    }

    public static final class ZuiDeviceIdProxy implements ZuiDeviceIdInterface {
      private IBinder binder;

      @Override
      public final IBinder asBinder() {
        return null;
      }

      public ZuiDeviceIdProxy(IBinder binder) {
        this.binder = binder;
      }

      @Override
      public final String getDeviceId() {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          this.binder.transact(ZuiDeviceIdStub.TRANSACTION_getDeviceId, _data, _reply, 0);
          _reply.readException();
          return _reply.readString();
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return null;
      }

      @Override
      public final String getOaid() {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Uses code 2, which the stub maps to getOaid. The reply layout is the same as for
          // getDeviceId.
          binder.transact(ZuiDeviceIdStub.TRANSACTION_getOaid, _data, _reply, 0);
          _reply.readException();
          return _reply.readString();
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return null;
      }

      @Override
      public final boolean isOaidTrackingLimited() {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        // Only set after the full reply is read, so any failure, including a Throwable, returns
        // false.
        boolean _result = false;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          this.binder.transact(ZuiDeviceIdStub.TRANSACTION_isOaidTrackingLimited, _data, _reply, 0);
          _reply.readException();
          // A reply int of 1 gives true and 0 gives false, mirroring the stub's encoding.
          _result = _reply.readInt() != 0;
        } catch (Throwable e) {
          // any failure reports false
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public final String getDeviceIdForPackage(String packageName) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The package name follows the token, matching the single readString in onTransact.
          _data.writeString(packageName);
          binder.transact(ZuiDeviceIdStub.TRANSACTION_getDeviceIdForPackage, _data, _reply, 0);
          _reply.readException();
          return _reply.readString();
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return null;
      }

      @Override
      public final String getOaidForPackage(String packageName) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          // Code 5 with one string argument. A failure anywhere returns null, as with the other
          // getters.
          binder.transact(ZuiDeviceIdStub.TRANSACTION_getOaidForPackage, _data, _reply, 0);
          _reply.readException();
          return _reply.readString();
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          _reply.recycle();
          _data.recycle();
        }


        return null;
      }
    }
  }
}
