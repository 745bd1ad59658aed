/*
 * Rebuilds AddCardToVendorPayRequestParams objects from a Parcel by handing the Parcel to that
 * class's Parcel constructor, and allocates typed arrays of them, as Android's Parcelable.Creator
 * contract requires for unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.AddCardToVendorPayRequestParams;

public final class AddCardToVendorPayRequestParamsCreator implements Parcelable.Creator<AddCardToVendorPayRequestParams> {
    public AddCardToVendorPayRequestParamsCreator() {
    }

    @Override
    public final AddCardToVendorPayRequestParams createFromParcel(Parcel parcel) {
        return new AddCardToVendorPayRequestParams(parcel);
    }

    @Override
    public final AddCardToVendorPayRequestParams[] newArray(int i) {
        return new AddCardToVendorPayRequestParams[i];
    }
}
