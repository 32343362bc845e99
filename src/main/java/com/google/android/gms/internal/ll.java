package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;

/**
 * Parcel creator for jk. Fields are written and read under ids 1, 2 and 3, so both sides must keep
 * the same id for each field.
 */
public final class ll implements Parcelable.Creator {
    static void a(jk value, Parcel parcel) {
        int start = c.a(parcel, 20293);
        c.b(parcel, 1, value.a);
        c.a(parcel, 2, value.b, false);
        c.a(parcel, 3, value.c, false);
        c.b(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields with an unknown id are skipped, so a parcel carrying extra ids still reads.
        // Reading must stop exactly at end, otherwise it throws.
        int end = a.a(parcel);
        int i = 0;
        String firstString = null;
        String secondString = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field id.
            switch (65535 & header) {
                case 1:
                    i = a.f(parcel, header);
                    break;
                case 2:
                    firstString = a.l(parcel, header);
                    break;
                case 3:
                    secondString = a.l(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new jk(i, firstString, secondString);
        }
        throw new b("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new jk[i];
    }
}
