/*
 * Binder IPC contract with two calls, startPay and login, each sending a string plus an optional
 * IRemoteServiceCallback and returning a string. Callers turn an IBinder into the interface
 * through Stub.asInterface, which yields the local object in the same process and a Proxy
 * otherwise. The Proxy packs the descriptor token, the string and the callback binder into a
 * Parcel and sends it under a transaction code. Stub.onTransact, on the service side, checks the
 * token, unpacks the fields in the same order and calls the concrete implementation. Both sides
 * must agree on the descriptor, the codes and the field order.
 */
package com.galdevik.api.pay.ui.service;

import android.os.IInterface;

public interface ISeltaLixService extends IInterface{
	public static abstract class Stub extends android.os.Binder implements com.galdevik.api.pay.ui.service.ISeltaLixService
	{
		private static final java.lang.String DESCRIPTOR = "com.galdevik.api.pay.ui.service.ISeltaLixService";
		/** Construct the stub at attach it to the interface. */
		public Stub()
		{
			// Registers this object under DESCRIPTOR so queryLocalInterface finds it for callers
			// in the same process.
			this.attachInterface(this, DESCRIPTOR);
		}
		/**
		 * Cast an IBinder object into an com.galdevik.api.pay.ui.service.ISeltaLixService interface,
		 * generating a proxy if needed.
		 */
		public static com.galdevik.api.pay.ui.service.ISeltaLixService asInterface(android.os.IBinder obj)
		{
			if ((obj==null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// Same-process callers get the Stub itself and skip parceling; a remote binder returns
			// null here and is wrapped in a Proxy.
			if (((iin!=null)&&(iin instanceof com.galdevik.api.pay.ui.service.ISeltaLixService))) {
				return ((com.galdevik.api.pay.ui.service.ISeltaLixService)iin);
			}
			return new com.galdevik.api.pay.ui.service.ISeltaLixService.Stub.Proxy(obj);
		}
		@Override public android.os.IBinder asBinder()
		{
			return this;
		}
		@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			switch (code)
			{
			// Answers the framework's descriptor query without a token check.
			case INTERFACE_TRANSACTION:
			{
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_startPay:
			{
				// Rejects a parcel whose leading token is not DESCRIPTOR; the reads then follow
				// the Proxy's write order: string first, then callback binder.
				data.enforceInterface(DESCRIPTOR);
				java.lang.String _arg0;
				_arg0 = data.readString();
				com.galdevik.api.pay.ui.service.IRemoteServiceCallback _arg1;
				// readStrongBinder yields null when the Proxy wrote null for a missing callback,
				// and asInterface then returns null, so implementations must accept a null
				// callback.
				_arg1 = com.galdevik.api.pay.ui.service.IRemoteServiceCallback.Stub.asInterface(data.readStrongBinder());
				java.lang.String _result = this.startPay(_arg0, _arg1);
				// Writes the no-exception marker that the Proxy's readException consumes before it
				// reads the result string.
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			case TRANSACTION_login:
			{
				data.enforceInterface(DESCRIPTOR);
				java.lang.String _arg0;
				_arg0 = data.readString();
				com.galdevik.api.pay.ui.service.IRemoteServiceCallback _arg1;
				_arg1 = com.galdevik.api.pay.ui.service.IRemoteServiceCallback.Stub.asInterface(data.readStrongBinder());
				java.lang.String _result = this.login(_arg0, _arg1);
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			}
			// Unknown codes fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
		private static class Proxy implements com.galdevik.api.pay.ui.service.ISeltaLixService
		{
			private android.os.IBinder mRemote;
			Proxy(android.os.IBinder remote)
			{
				mRemote = remote;
			}
			@Override public android.os.IBinder asBinder()
			{
				return mRemote;
			}
			public java.lang.String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}
			@Override public java.lang.String startPay(java.lang.String str, com.galdevik.api.pay.ui.service.IRemoteServiceCallback cb) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				java.lang.String _result;
				try {
					// The token goes first because enforceInterface in onTransact checks it before
					// any argument is read.
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(str);
					_data.writeStrongBinder((((cb!=null))?(cb.asBinder()):(null)));
					// Flag 0 makes a blocking call that waits for the reply parcel.
					mRemote.transact(Stub.TRANSACTION_startPay, _data, _reply, 0);
					// Rethrows an exception that the service side recorded in the reply, before
					// the result is read.
					_reply.readException();
					_result = _reply.readString();
				}
				finally {
					// Both pooled parcels are returned in finally, so a RemoteException does not
					// leak them.
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public java.lang.String login(java.lang.String str, com.galdevik.api.pay.ui.service.IRemoteServiceCallback cb) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				java.lang.String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(str);
					_data.writeStrongBinder((((cb!=null))?(cb.asBinder()):(null)));
					mRemote.transact(Stub.TRANSACTION_login, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}
		/**
		 * Codes are numbered from FIRST_CALL_TRANSACTION and both processes must use the same
		 * numbering, so inserting a method before these shifts the codes seen by existing clients.
		 */
		static final int TRANSACTION_startPay = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_login = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
	}
	public java.lang.String startPay(java.lang.String str, com.galdevik.api.pay.ui.service.IRemoteServiceCallback cb) throws android.os.RemoteException;
	public java.lang.String login(java.lang.String str, com.galdevik.api.pay.ui.service.IRemoteServiceCallback cb) throws android.os.RemoteException;
}
