/*
 * Parcelable creator that rebuilds the request-params type it is declared for from a Parcel,
 * passing the Parcel to that type's constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.SetSamsungDefWalletRequestParams;

public final class SetSamsungDefWalletRequestParamsCreator implements Parcelable.Creator<SetSamsungDefWalletRequestParams> {
    public SetSamsungDefWalletRequestParamsCreator() {
    }

    @Override
    public final SetSamsungDefWalletRequestParams createFromParcel(Parcel parcel) {
        return new SetSamsungDefWalletRequestParams(parcel);
    }

    @Override
    public final SetSamsungDefWalletRequestParams[] newArray(int i) {
        return new SetSamsungDefWalletRequestParams[i];
    }
}
