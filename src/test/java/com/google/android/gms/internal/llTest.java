package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ll as Play Services calls it: a jk written with its writer and read back with its creator.
 */
@RunWith(RobolectricTestRunner.class)
public class llTest {

	private static jk readBack(Parcel parcel) {
		// Writing leaves the position at the end, so reading has to start again from 0.
		parcel.setDataPosition(0);
		return (jk) new ll().createFromParcel(parcel);
	}

	@Test
	public void writtenValueReadsBack() {
		Parcel parcel = Parcel.obtain();
		ll.a(new jk(7, "first", "second"), parcel);
		jk value = readBack(parcel);
		assertEquals(7, value.a);
		assertEquals("first", value.b);
		assertEquals("second", value.c);
	}

	@Test
	public void unknownFieldIsSkipped() {
		Parcel parcel = Parcel.obtain();
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		// Field 9 is unknown to ll and comes before field 1. It is skipped, and field 2, never
		// written, reads as null.
		SafeParcelWriter.writeString(parcel, 9, "extra", false);
		SafeParcelWriter.writeInt(parcel, 1, 3);
		SafeParcelWriter.finishObjectHeader(parcel, start);
		jk value = readBack(parcel);
		assertEquals(3, value.a);
		assertEquals(null, value.b);
	}

	@Test
	public void readingPastTheEndThrows() {
		Parcel parcel = Parcel.obtain();
		ll.a(new jk(7, "first", "second"), parcel);
		// The object's size, after its header, is cut to end inside the first field.
		parcel.setDataPosition(4);
		parcel.writeInt(4);
		// The reader checks the declared end and throws ParseException instead of reading past it.
		assertThrows(SafeParcelReader.ParseException.class, () -> readBack(parcel));
	}
}
