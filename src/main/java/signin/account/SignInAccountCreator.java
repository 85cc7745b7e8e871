/*
 * Parcelable creator that rebuilds a GoogleSignInAccount from a Parcel written as a sequence of
 * tagged fields. ParcelReader.readHeader gives the position where the object ends; the loop reads
 * each field header and dispatches on its low 16 bits to fill one of twelve constructor arguments,
 * skipping ids it does not know. Fields may come in any order and any may be absent, leaving its
 * null or zero default.
 */
package signin.account;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        int i = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        ArrayList arrayList = null;
        String str7 = null;
        String str8 = null;
        long j = 0;
        // Reading stops at the end position from the header, leaving any following data in the
        // parcel for the caller.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits as the field id, e.g. header 0x00080003
            // selects case 3; the full header still goes to ParcelReader.
            switch ((char) readInt) {
                case 1:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    str2 = ParcelReader.readString(parcel, readInt);
                    break;
                case 4:
                    str3 = ParcelReader.readString(parcel, readInt);
                    break;
                case 5:
                    str4 = ParcelReader.readString(parcel, readInt);
                    break;
                case 6:
                    uri = ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    str5 = ParcelReader.readString(parcel, readInt);
                    break;
                // These char literals are ids 8, 9, 10 and 12.
                case '\b':
                    j = ParcelReader.readLong(parcel, readInt);
                    break;
                case '\t':
                    str6 = ParcelReader.readString(parcel, readInt);
                    break;
                case '\n':
                    Parcelable.Creator<Scope> creator = Scope.CREATOR;
                    // A size of 0 means the list was written as null; otherwise the list is read
                    // and the position is set to the field start plus its size, so the next field
                    // is read from the right place.
                    int m = ParcelReader.readSize(parcel, readInt);
                    int dataPosition = parcel.dataPosition();
                    if (m == 0) {
                        arrayList = null;
                        break;
                    } else {
                        arrayList = parcel.createTypedArrayList(creator);
                        parcel.setDataPosition(dataPosition + m);
                        break;
                    }
                case 11:
                    str7 = ParcelReader.readString(parcel, readInt);
                    break;
                case '\f':
                    str8 = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, validateObjectHeader);
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
    }
}
