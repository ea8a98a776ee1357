/*
 * Copies a Task.Completions into an Android Parcel and back, and is also called by the Task
 * wrapper so a task's completions travel inside the task's parcel. The same identity scheme
 * applies. An instance already seen in this pass is written as its key alone; otherwise a new key
 * is written, followed by count and then points.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Task$Completions$$Parcelable implements Parcelable, ParcelWrapper<Task.Completions> {

	private Task.Completions completions$$0;

	@SuppressWarnings("UnusedDeclaration")
	public static final Parcelable.Creator<Task$Completions$$Parcelable> CREATOR
			= new Parcelable.Creator<Task$Completions$$Parcelable>() {
		public Task$Completions$$Parcelable createFromParcel(Parcel parcel) {
			return new Task$Completions$$Parcelable(
					read(parcel, new IdentityCollection()));
		}

		public Task$Completions$$Parcelable[] newArray(int size) {
			return new Task$Completions$$Parcelable[size];
		}
	};

	public Task$Completions$$Parcelable(Task.Completions completions) {
		completions$$0 = completions;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(completions$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(Task.Completions completions, Parcel parcel, int flags, IdentityCollection identity) {
		int key = identity.getKey(completions);
		if (key != -1) {
			parcel.writeInt(key);
		} else {
			parcel.writeInt(identity.put(completions));
			// count goes before points, and read must take them in that same order; both are
			// longs, so a swap would silently exchange the values rather than fail.
			parcel.writeLong(completions.count);
			parcel.writeLong(completions.points);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public Task.Completions getParcel() {
		return completions$$0;
	}

	public static Task.Completions read(Parcel parcel, IdentityCollection identity) {
		Task.Completions completions;
		int key = parcel.readInt();
		// A key seen before returns the existing instance, while one that is still only reserved
		// signals a self-reference loop and throws.
		if (identity.containsKey(key)) {
			if (identity.isReserved(key)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (Task.Completions) identity.get(key);
			}
		} else {
			int reservedKey = identity.reserve();
			completions = new Task.Completions();
			identity.put(reservedKey, completions);
			completions.count = parcel.readLong();
			completions.points = parcel.readLong();
			identity.put(key, completions);
		}


		return completions;
	}
}
