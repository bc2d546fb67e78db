package com.mintegral.msdk.optimize.stubs;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a phone maker's ID service (MSA, ASUS, Samsung, Heytap), which runs on the phone and
 * can't be had here. It answers one transaction code: it enforces the interface token, reads the
 * request's string arguments and replies with no exception and the ID it holds for those arguments,
 * in that order (null when it holds none). Other codes go to Binder.
 */
public class IdServiceStandIn extends Binder {
  private final String token;
  private final int code;
  private final Map<List<String>, String> ids = new HashMap<>();

  public IdServiceStandIn(String token, int code) {
    this.token = token;
    this.code = code;
  }

  /** Holds id as the answer to a request that carries exactly these string arguments. */
  public IdServiceStandIn hold(String id, String... arguments) {
    ids.put(Arrays.asList(arguments), id);
    return this;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code != this.code) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface(token);
    List<String> arguments = new ArrayList<>();
    while (data.dataAvail() > 0) {
      arguments.add(data.readString());
    }
    reply.writeNoException();
    reply.writeString(ids.get(arguments));
    return true;
  }
}
