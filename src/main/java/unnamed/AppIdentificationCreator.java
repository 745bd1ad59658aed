/*
 * Parcelable creator that rebuilds an AppIdentification by reading two strings from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.mobile.android.pboctransaction.AppIdentification;

public final class AppIdentificationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        AppIdentification identification = new AppIdentification((byte) 0);
        // The strings are read in sequence, so this order must match the order in which they were
        // written.
        AppIdentification.a(identification, parcel.readString());
        AppIdentification.b(identification, parcel.readString());
        return identification;
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppIdentification[size];
    }
}
