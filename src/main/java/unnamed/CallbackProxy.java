/*
 * Client-side binder proxy for a callback service. sendResult writes the listener into a parcel
 * obtained from the base class and sends it as transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class CallbackProxy extends BinderProxyBase implements CallbackService
{
    @Override
    public final void sendResult(ResultListener listener)
    {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeInterface(parcel, listener);
        this.transact(parcel, 1);
    }

    public CallbackProxy( IBinder iBinder, String descriptor, int transactionCode )
    {
        // The binder, interface descriptor and transaction code are all kept by the base class.
        super(iBinder, descriptor, transactionCode);
    }
}
