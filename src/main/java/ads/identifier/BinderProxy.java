/*
 * Base for Binder proxies: it holds the remote IBinder, returns it from asBinder and wraps a
 * synchronous transact that owns both parcels.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {

    public final IBinder binder;

    public BinderProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Always recycles the request parcel. It returns the reply for the caller to read and recycle,
     * or recycles the reply itself when a RuntimeException is thrown. readException rethrows an
     * exception the remote side wrote, before any reply data is read.
     */
    public final Parcel transact(int code, Parcel parcel) throws RemoteException {
        Parcel returns = Parcel.obtain();
        try {
            this.binder.transact(code, parcel, returns, 0);
            returns.readException();
            return returns;
        } catch (RuntimeException e2) {
            returns.recycle();
            throw e2;
        }
        finally {
            parcel.recycle();
        }
    }
}
