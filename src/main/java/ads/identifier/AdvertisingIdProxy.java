/*
 * Proxies calls to a remote advertising-ID service over Binder. Each method writes the interface
 * token into a fresh Parcel, sends it through BinderProxy.transact under its own transaction code
 * and reads one reply value. transact recycles the request parcel, and the method recycles the
 * reply parcel it gets back, which is why the same variable is reassigned.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BinderProxy implements AdvertisingIdService {
    public AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder);
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Code 1 replies with a single string.
        parcel = transact(1, parcel);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final boolean isAdTrackingOptedOut() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // reading the field makes sure ParcelHelper is initialised
        int state = ParcelHelper.state;
        // Sends one int argument, 1, after the token; any nonzero reply int counts as true.
        parcel.writeInt(1);
        parcel = transact(2, parcel);
        boolean result = parcel.readInt() != 0;
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Code 6 takes no argument besides the token and replies with one int.
        parcel = transact(6, parcel);
        // reading the field makes sure ParcelHelper is initialised
        int state = ParcelHelper.state;
        boolean result = parcel.readInt() != 0;
        parcel.recycle();
        return result;
    }
}
