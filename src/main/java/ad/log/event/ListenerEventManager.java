/*
 * Binder interface for five operations shaped like ContentProvider calls, with query returning a
 * Map instead of a Cursor. Stub is the receiving side: onTransact reads the arguments from the
 * Parcel in a fixed order for each transaction code and passes them to this object's
 * ProviderInterface methods. Proxy is the sending side: it writes the same fields in the same
 * order and reads the reply. asInterface picks between the two, returning the registered local
 * object inside the owning process and a Proxy elsewhere. EventLogger uses only getType, with the
 * command carried in the Uri.
 */
package ad.log.event;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import sdk.component.base.api.service.provider.ProviderInterface;

import java.util.Map;

public interface ListenerEventManager extends IInterface {

    Map query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws RemoteException;
    String getType(Uri uri) throws RemoteException;
    String insert(Uri uri, ContentValues values) throws RemoteException;
    int delete(Uri uri, String selection, String[] selectionArgs) throws RemoteException;
    int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) throws RemoteException;

    /**
     * Receiving end of the interface. A subclass must also implement ProviderInterface, because
     * onTransact casts this to ProviderInterface for every operation.
     */
    abstract class Stub extends Binder implements ListenerEventManager{

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface, and therefore
            // asInterface, hand this object straight back to callers in the same process without
            // marshalling.
            attachInterface(this, "com.bytedance.sdk.component.log.impl.IListenerEventManager");
        }

        /**
         * A null binder gives null. Any binder whose local interface is not a
         * ListenerEventManager, which includes a binder owned by another process, is wrapped in a
         * Proxy that marshals every call.
         */
        public static ListenerEventManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                if (iin instanceof ListenerEventManager) {
                    return (ListenerEventManager)iin;
                } else {
                    return new Proxy(obj);
                }
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Codes 1 to 5 are query, getType, insert, delete and update, the same numbers the Proxy
         * methods pass to transact. Each case checks the interface token, decodes the arguments in
         * exactly the order Proxy writes them, calls the operation, then writes the no-exception
         * header followed by the result. Unknown codes fall back to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    Uri queryUri;
                    // A nullable Parcelable is preceded by a presence flag. An int of 0 means
                    // null. Any other value means the object's data follows, which is read with
                    // its CREATOR.
                    if (0 != data.readInt()) {
                        queryUri = Uri.CREATOR.createFromParcel(data);
                    } else {
                        queryUri = null;
                    }

                    String[] projection = data.createStringArray();
                    String selection = data.readString();
                    String[] selectionArgs = data.createStringArray();
                    String sortOrder = data.readString();
                    Map queryResult = ((ProviderInterface)this).query(queryUri, projection, selection, selectionArgs, sortOrder);
                    reply.writeNoException();
                    // writeMap puts the result map into the reply, and Proxy.query reads it back
                    // with readHashMap.
                    reply.writeMap(queryResult);
                    return true;
                case 2:
                    data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    Uri typeUri;
                    if (0 != data.readInt()) {
                        typeUri = Uri.CREATOR.createFromParcel(data);
                    } else {
                        typeUri = null;
                    }

                    String type = ((ProviderInterface)this).getType(typeUri);
                    reply.writeNoException();
                    reply.writeString(type);
                    return true;
                case 3:
                    data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    Uri insertUri;
                    if (0 != data.readInt()) {
                        insertUri = Uri.CREATOR.createFromParcel(data);
                    } else {
                        insertUri = null;
                    }

                    ContentValues insertValues;
                    if (0 != data.readInt()) {
                        insertValues = ContentValues.CREATOR.createFromParcel(data);
                    } else {
                        insertValues = null;
                    }

                    String insertResult = ((ProviderInterface)this).insert(insertUri, insertValues);
                    reply.writeNoException();
                    reply.writeString(insertResult);
                    return true;
                case 4:
                    data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    Uri deleteUri;
                    if (0 != data.readInt()) {
                        deleteUri = Uri.CREATOR.createFromParcel(data);
                    } else {
                        deleteUri = null;
                    }

                    String deleteSelection = data.readString();
                    String[] deleteArgs = data.createStringArray();
                    int deleted = ((ProviderInterface)this).delete(deleteUri, deleteSelection, deleteArgs);
                    reply.writeNoException();
                    reply.writeInt(deleted);
                    return true;
                case 5:
                    data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    Uri updateUri;
                    if (0 != data.readInt()) {
                        updateUri = Uri.CREATOR.createFromParcel(data);
                    } else {
                        updateUri = null;
                    }

                    ContentValues updateValues;
                    if (0 != data.readInt()) {
                        updateValues = ContentValues.CREATOR.createFromParcel(data);
                    } else {
                        updateValues = null;
                    }

                    String updateSelection = data.readString();
                    String[] updateArgs = data.createStringArray();
                    int updated = ((ProviderInterface)this).update(updateUri, updateValues, updateSelection, updateArgs);
                    reply.writeNoException();
                    reply.writeInt(updated);
                    return true;
                // INTERFACE_TRANSACTION is answered with the descriptor string, so a client can
                // ask which interface this binder serves.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side over a remote binder. Each method obtains two Parcels, writes the token and
         * the arguments, and transacts with flags 0, which waits for the reply. Both Parcels are
         * recycled in finally, including after an early return to the default implementation or an
         * exception.
         */
        public static class Proxy implements ListenerEventManager{
            public IBinder remote;
            /**
             * Static fallback. It starts as null and is not assigned in this interface. When it is
             * set, any call whose transact returns false is redirected to it instead of reading
             * the reply.
             */
            public static ListenerEventManager defaultImpl;
            public Proxy(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public Map query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Map result;
                try {
                    data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    data.writeStringArray(projection);
                    data.writeString(selection);
                    data.writeStringArray(selectionArgs);
                    data.writeString(sortOrder);
                    // If the status is false and there is no default implementation, the code
                    // falls through to readException, which rethrows an exception written by the
                    // remote side.
                    boolean status = this.remote.transact(1, data, reply, 0);
                    if (!status && ListenerEventManager.Stub.getDefaultImpl() != null) {
                        return defaultImpl.query(uri, projection, selection, selectionArgs, sortOrder);
                    }

                    reply.readException();
                    // Values in the returned map are resolved with the Proxy class's own class
                    // loader.
                    result = reply.readHashMap(this.getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }


            @Override
            public String getType(Uri uri) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    boolean status = this.remote.transact(2, data, reply, 0);
                    if (!status && ListenerEventManager.Stub.getDefaultImpl() != null) {
                        return defaultImpl.getType(uri);
                    }

                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String insert(Uri uri, ContentValues values) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (values != null) {
                        data.writeInt(1);
                        values.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    boolean status = this.remote.transact(3, data, reply, 0);
                    if (!status && ListenerEventManager.Stub.getDefaultImpl() != null) {
                        return defaultImpl.insert(uri, values);
                    }

                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    data.writeString(selection);
                    data.writeStringArray(selectionArgs);
                    boolean status = this.remote.transact(4, data, reply, 0);
                    if (!status && ListenerEventManager.Stub.getDefaultImpl() != null) {
                        return defaultImpl.delete(uri, selection, selectionArgs);
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * The arguments are written in the order Uri, values, selection, args, which is the
             * order Stub's case 5 reads them back. Changing the order on only one side breaks the
             * pairing.
             */
            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (values != null) {
                        data.writeInt(1);
                        values.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    data.writeString(selection);
                    data.writeStringArray(selectionArgs);
                    boolean status = this.remote.transact(5, data, reply, 0);
                    if (!status && ListenerEventManager.Stub.getDefaultImpl() != null) {
                        return defaultImpl.update(uri, values, selection, selectionArgs);
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }

        /**
         * Returns Proxy's static fallback. Each Proxy method checks it before redirecting a failed
         * transact.
         */
        public static ListenerEventManager getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }
}
