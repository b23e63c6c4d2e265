/*
 * A binder stub that decodes incoming rewarded-ad transactions and forwards them to the
 * AdEventForwarder held as listener.callback. Codes 2, 3 and 4 map to a reward, an error message
 * and a failed show. Any other code returns false without writing a reply.
 */
package unnamed;

import android.os.Parcel;

public final class RewardedCallbackStub extends BinderStub implements RewardedCallback {

    public final RewardedAdapterListener listener;

    public RewardedCallbackStub(AdapterContext context, RewardedAdapterListener listener) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
        this.listener = listener;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 2:
                onUserEarnedReward();
                break;
            case 3:
                // Code 3 carries only a message, so the error reaches onAdError with code 0. A
                // null message is given a generated description there.
                String error = data.readString();
                ParcelUtils.finishRead(data);
                ((AdEventForwarder) listener.callback).onAdError(0, error);
                break;
            case 4:
                AdErrorParcel adError =
                        (AdErrorParcel) ParcelUtils.readParcelable(
                                data, AdErrorParcel.CREATOR);
                ParcelUtils.finishRead(data);
                onAdFailedToShow(adError);
                break;
            default:
                return false;
        }
        // Reached only for handled codes; the reply carries nothing beyond the no-exception
        // marker.
        reply.writeNoException();
        return true;
    }

    @Override
    public void onAdFailedToShow(AdErrorParcel error) {
        ((AdEventForwarder) listener.callback).onAdFailedToShow(error);
    }

    @Override
    public void onUserEarnedReward() {
        ((AdEventForwarder) listener.callback).onRewardGranted();
    }
}
