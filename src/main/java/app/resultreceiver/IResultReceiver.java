/*
 * Binder interface that delivers a result code and an optional Bundle to a ResultReceiver. The
 * Stub is the receiving side: onTransact unpacks a call and hands the values to the ResultReceiver
 * that owns it. asInterface gives callers either the local Stub or a Proxy that wraps a remote
 * binder. One descriptor string is used to attach, look up, enforce and answer the interface
 * query, so all four must match.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public interface IResultReceiver extends IInterface {
   abstract class Stub extends Binder implements IResultReceiver {
      public Stub() {
         // Attaching the descriptor lets queryLocalInterface in asInterface find this object
         // within the same process, so no Proxy is needed there.
         this.attachInterface(this, "android.support.v4.os.IResultReceiver");
      }

      public static IResultReceiver asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // A binder from this process yields the Stub itself, and a binder from another process
            // is wrapped in a new Proxy.
            return localInterface instanceof IResultReceiver ? (IResultReceiver) localInterface : new Proxy(binder);
         }
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Only FIRST_CALL_TRANSACTION carries a result; any other code except the interface query
         // goes to Binder's default handling.
         if (code != IBinder.FIRST_CALL_TRANSACTION) {
            // INTERFACE_TRANSACTION is answered with the descriptor.
            if (code != IBinder.INTERFACE_TRANSACTION) {
               return super.onTransact(code, data, reply, flags);
            } else {
               reply.writeString("android.support.v4.os.IResultReceiver");
               return true;
            }
         } else {
            data.enforceInterface("android.support.v4.os.IResultReceiver");
            // The parcel is read in the order the sender wrote it: the interface token, the int
            // result code (reusing the code variable), an int flag, then the Bundle.
            code = data.readInt();
            Bundle resultData;
            // A zero flag means the sender passed no Bundle, so the receiver gets null.
            if (data.readInt() != 0) {
               resultData = Bundle.CREATOR.createFromParcel(data);
            } else {
               resultData = null;
            }

            // Deliver the result to the owning ResultReceiver, on its handler if it has one
            ResultReceiver receiver = ((ResultReceiver.MyResultReceiver) this).receiver;
            // The line above casts this to ResultReceiver.MyResultReceiver, so any Stub that
            // reaches here must be that subclass.
            Handler handler = receiver.mHandler;
            if (handler != null) {
               handler.post(receiver.new MyRunnable(code, resultData));
            } else {
               // Without a handler, onReceiveResult runs directly on the binder thread handling
               // this transaction.
               receiver.onReceiveResult(code, resultData);
            }
            // Returning true marks the transaction as handled; nothing is written to the reply.
            return true;
         }
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      public static class Proxy implements IResultReceiver {
         /**
          * The remote binder that calls go through; asBinder returns it so the Proxy can be
          * written back into parcels.
          */
         public IBinder binder;

         public Proxy(IBinder binder) {
            this.binder = binder;
         }

         @Override
         public IBinder asBinder() {
            return this.binder;
         }
      }
   }
}
