/*
 * Writes and rebuilds jk objects as SafeParcel records with three fields: id 1 is an int, and ids
 * 2 and 3 are strings. a writes value.a, value.b and value.c in that order inside an object
 * header. createFromParcel reads them back into the jk constructor, and newArray supplies typed
 * arrays.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ll implements Parcelable.Creator {
    static void a(jk value, Parcel parcel) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, value.a);
        SafeParcelWriter.writeString(parcel, 2, value.b, false);
        SafeParcelWriter.writeString(parcel, 3, value.c, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String firstString = null;
        String secondString = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header give the field id. Fields may arrive in any order,
            // unknown ids are skipped, and absent fields keep 0 or null.
            switch (65535 & header) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must stop exactly at the end position from the object header; any other position
        // throws ParseException instead of returning an object.
        if (parcel.dataPosition() == end) {
            return new jk(i, firstString, secondString);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new jk[i];
    }
}
