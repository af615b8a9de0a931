/*
 * Client-side Binder proxy: each method fills a parcel from obtainParcel and sends it under a
 * fixed transaction code through BaseProxy. Getters wait for a reply parcel, read one value from
 * it, recycle the reply and return the value; setters send one-way, with no reply. Boolean replies
 * arrive as ints, where nonzero means true.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SessionProxy extends BaseProxy implements SessionApi {
    public SessionProxy(IBinder iBinder) {
        // The descriptor string names the remote interface that both sides must agree on.
        super(iBinder, "com.google.android.gms.cast.framework.ISession");
    }

    @Override
    public final DeviceHandle getDeviceHandle() throws RemoteException {
        // Each code must match the remote side's numbering, since changing one invokes a different
        // remote method.
        Parcel reply = transactForResult(1, obtainParcel());
        // asInterface wraps the returned binder, and a null binder gives null.
        DeviceHandle asInterface = DeviceHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    @Override
    public final void setDeviceVolume(int i) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(i);
        transactOneWay(13, obtainParcel);
    }

    @Override
    public final void setStatus(int i) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(i);
        transactOneWay(12, obtainParcel);
    }

    @Override
    public final boolean isMuted() throws RemoteException {
        Parcel reply = transactForResult(6, obtainParcel());
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isActive() throws RemoteException {
        Parcel reply = transactForResult(5, obtainParcel());
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isConnecting() throws RemoteException {
        Parcel reply = transactForResult(9, obtainParcel());
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final int getSessionType() throws RemoteException {
        Parcel reply = transactForResult(17, obtainParcel());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final int getSessionVersion() throws RemoteException {
        Parcel reply = transactForResult(18, obtainParcel());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final void setSessionState(int i) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(i);
        transactOneWay(15, obtainParcel);
    }
}
