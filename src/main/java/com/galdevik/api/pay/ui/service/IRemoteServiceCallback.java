/*
 * Binder interface with one call, onResult(String). Stub turns incoming transactions into onResult
 * calls. asInterface gives the caller either the local object in the same process or a Proxy that
 * marshals the string across processes. Both sides must use the same DESCRIPTOR and transaction
 * code.
 */
package com.galdevik.api.pay.ui.service;

import android.os.IInterface;

/**
 * Binder contract of the game's callback: the pay service hands it the end of a payment or login
 * as a JSON text. Stub is the game's side, Proxy the pay service's.
 */
public interface IRemoteServiceCallback extends IInterface {

	public static abstract class Stub extends android.os.Binder implements IRemoteServiceCallback {

		private static final String DESCRIPTOR = "com.galdevik.api.pay.ui.service.IRemoteServiceCallback";

		static final int TRANSACTION_onResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

		public Stub() {
			// Registers this object under DESCRIPTOR so queryLocalInterface finds it in the same
			// process.
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IRemoteServiceCallback asInterface(android.os.IBinder obj) {
			if (obj == null) {
				return null;
			}
			// A binder from this process returns the object itself, so calls skip parceling.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof IRemoteServiceCallback) {
				return (IRemoteServiceCallback) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
				throws android.os.RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_onResult:
				// Throws SecurityException when the caller's interface token differs from
				// DESCRIPTOR.
				data.enforceInterface(DESCRIPTOR);
				this.onResult(data.readString());
				// Tells the caller's readException that no exception occurred.
				reply.writeNoException();
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IRemoteServiceCallback {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			@Override
			public void onResult(String result) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(result);
					// Flags 0 make this a two-way call that blocks until the other side replies.
					mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
					// Rethrows any exception the other side wrote into the reply.
					_reply.readException();
				} finally {
					// The parcels come from a pool and go back in finally, even if transact
					// throws.
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}

	public void onResult(String result) throws android.os.RemoteException;
}
