/*
 * Binder IPC contract for a service that takes callback registrations: a caller registers an
 * IMultiInstanceInvalidationCallback with a string and gets an int back. Stub turns incoming
 * transactions into calls on the concrete service, with codes 1, 2 and 3 carrying register, f and
 * e. A callback binder from the same process is used directly, and one from another process is
 * wrapped in a g_2 proxy.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationService extends IInterface {
    int register(IMultiInstanceInvalidationCallback multiInstanceInvalidationCallback, String str);

    public static abstract class Stub extends Binder implements IMultiInstanceInvalidationService {
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface on this binder
            // return it directly, so same-process callers skip Parcel marshalling.
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        @Override // android.os.Binder
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            IMultiInstanceInvalidationCallback multiInstanceInvalidationCallback = null;
            // Codes 1 through 16777215 are the range Android reserves for user-defined calls. For
            // these, the caller must have written the same descriptor first, or enforceInterface
            // throws SecurityException.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            }
            // This code is the binder interface-descriptor query, answered with the descriptor
            // string and no interface check.
            if (i == 1598968902) {
                parcel2.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            } else if (i == 1) {
                IBinder readStrongBinder = parcel.readStrongBinder();
                // A null binder leaves the callback null, and that null is passed on unchanged.
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof IMultiInstanceInvalidationCallback)) {
                        g_2 invalidationCallbackProxy = new g_2();
                        invalidationCallbackProxy.j = readStrongBinder;
                        multiInstanceInvalidationCallback = invalidationCallbackProxy;
                    } else {
                        multiInstanceInvalidationCallback = (IMultiInstanceInvalidationCallback) queryLocalInterface;
                    }
                }
                // Dispatch relies on the concrete subclass being
                // MultiInstanceInvalidationService$a. The reply holds the no-exception status
                // followed by register's int.
                int register = ((MultiInstanceInvalidationService$a) this).register(multiInstanceInvalidationCallback, parcel.readString());
                parcel2.writeNoException();
                parcel2.writeInt(register);
                return true;
            } else if (i == 2) {
                IBinder readStrongBinder2 = parcel.readStrongBinder();
                if (readStrongBinder2 != null) {
                    IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                    if (queryLocalInterface2 == null || !(queryLocalInterface2 instanceof IMultiInstanceInvalidationCallback)) {
                        g_2 invalidationCallbackProxy2 = new g_2();
                        invalidationCallbackProxy2.j = readStrongBinder2;
                        multiInstanceInvalidationCallback = invalidationCallbackProxy2;
                    } else {
                        multiInstanceInvalidationCallback = (IMultiInstanceInvalidationCallback) queryLocalInterface2;
                    }
                }
                ((MultiInstanceInvalidationService$a) this).f(multiInstanceInvalidationCallback, parcel.readInt());
                parcel2.writeNoException();
                return true;
            } else if (i != 3) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                ((MultiInstanceInvalidationService$a) this).e(parcel.readInt(), parcel.createStringArray());
                return true;
            }
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }
    }
}
