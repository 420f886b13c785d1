/*
 * Binder stub for the flag provider interface. onTransact reads a call's arguments from the
 * request parcel and calls the matching method on this object as a FlagProviderImpl. It then
 * writes the result to the reply parcel. The reads must follow the order in which the caller wrote
 * the arguments.
 */
package flags;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import remote.FlagProviderProxy;
import provider.FlagProvider;
import provider.FlagProviderImpl;

public abstract class FlagProviderStub
  extends Binder
  implements IInterface
{
  public FlagProviderStub()
  {
    attachInterface(this, "com.google.android.gms.flags.IFlagProvider");
  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    // Codes above 16777215 go to Binder's own handling first. Lower codes must carry this
    // interface's token, or enforceInterface throws.
    if (paramInt1 > 16777215) {
      if (super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2)) {
        return true;
      }
    } else {
      paramParcel1.enforceInterface(getInterfaceDescriptor());
    }
    boolean bool = true;
    // A stub that is not a FlagProviderImpl fails this cast with ClassCastException.
    FlagProvider localProvider = (FlagProviderImpl)this;
    switch (paramInt1)
    {
    default: 
      bool = false;
      break;
    case 5: 
      // Java evaluates arguments left to right, so the key, default and last int are read in
      // parcel order.
      String localString = localProvider.getStringFlagValue(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readInt());
      paramParcel2.writeNoException();
      paramParcel2.writeString(localString);
      break;
    case 4: 
      long l = localProvider.getLongFlagValue(paramParcel1.readString(), paramParcel1.readLong(), paramParcel1.readInt());
      paramParcel2.writeNoException();
      paramParcel2.writeLong(l);
      break;
    case 3: 
      int i = localProvider.getIntFlagValue(paramParcel1.readString(), paramParcel1.readInt(), paramParcel1.readInt());
      paramParcel2.writeNoException();
      paramParcel2.writeInt(i);
      break;
    case 2: 
      String localKey = paramParcel1.readString();
      int codecCode = ParcelCodec.code;
      // The default and the result travel as ints: nonzero reads as true, and the result is
      // written as 1 or 0.
      int j = localProvider.getBooleanFlagValue(localKey, paramParcel1.readInt() != 0, paramParcel1.readInt()) ? 1 : 0;
      paramParcel2.writeNoException();
      paramParcel2.writeInt(j);
      break;
    case 1: 
      localProvider.init(FlagProviderProxy.asInterface(paramParcel1.readStrongBinder()));
      paramParcel2.writeNoException();
    }
    // Unknown codes return false.
    return bool;
  }
}
