/*
 * Copies a Task into an Android Parcel and back, field by field. write and read walk the fields in
 * one fixed order and must stay in step, because the reader takes each value purely by position:
 * adding, removing or reordering a field on one side shifts every value after it. One
 * IdentityCollection per write or read lets an instance met twice be sent once and referred to by
 * key afterwards. Completions go through their own wrapper with the same collection.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Task$$Parcelable implements Parcelable, ParcelWrapper<Task> {

	private Task task$$0;

	@SuppressWarnings("UnusedDeclaration")
	public static final Parcelable.Creator<Task$$Parcelable> CREATOR
			= new Parcelable.Creator<Task$$Parcelable>() {
		public Task$$Parcelable createFromParcel(Parcel parcel) {
			return new Task$$Parcelable(
					read(parcel, new IdentityCollection()));
		}

		public Task$$Parcelable[] newArray(int size) {
			return new Task$$Parcelable[size];
		}
	};

	public Task$$Parcelable(Task task) {
		task$$0 = task;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(task$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(Task task, Parcel parcel, int flags, IdentityCollection identity) {
		// A key other than -1 means this Task was already written in this pass, so only that key
		// goes out.
		int key = identity.getKey(task);
		if (key != -1) {
			parcel.writeInt(key);
		} else {
			parcel.writeInt(identity.put(task));
			parcel.writeInt(task.show_counter_bubble);
			parcel.writeString(task.period);
			parcel.writeInt(task.audience);
			parcel.writeString(task.hashKey);
			parcel.writeString(task.imageName);
			parcel.writeString(task.imagePath);
			parcel.writeInt(task.is_published);
			Task$Completions$$Parcelable.write(task.completions, parcel, flags, identity);
			parcel.writeInt(task.completed);
			parcel.writeString(task.title);
			parcel.writeDouble(task.points);
			parcel.writeInt(task.maxCompletions);
			parcel.writeString(task.png_icon_name);
			parcel.writeString(task.interval);
			parcel.writeLong(task.id);
			// The flag travels as 1 or 0, and read maps only 1 back to true.
			parcel.writeInt(task.is_to_create_activity ? 1 : 0);
			parcel.writeInt(task.order);
			parcel.writeString(task.png_icon_path);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public Task getParcel() {
		return task$$0;
	}

	public static Task read(Parcel parcel, IdentityCollection identity) {
		Task task;
		int key = parcel.readInt();
		if (identity.containsKey(key)) {
			// A key that is known but only reserved means this Task is still being built further
			// up the same read, so it contains itself. That loop cannot be resolved, and reading
			// stops with an exception.
			if (identity.isReserved(key)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (Task) identity.get(key);
			}
		} else {
			// The Task is registered under a reserved key before its fields are read, and under
			// the parcel's key afterwards, so later references to that key get this same instance.
			int reservedKey = identity.reserve();
			task = new Task();
			identity.put(reservedKey, task);
			task.show_counter_bubble = parcel.readInt();
			task.period = parcel.readString();
			task.audience = parcel.readInt();
			task.hashKey = parcel.readString();
			task.imageName = parcel.readString();
			task.imagePath = parcel.readString();
			task.is_published = parcel.readInt();
			task.completions = Task$Completions$$Parcelable.read(parcel, identity);
			task.completed = parcel.readInt();
			task.title = parcel.readString();
			task.points = parcel.readDouble();
			task.maxCompletions = parcel.readInt();
			task.png_icon_name = parcel.readString();
			task.interval = parcel.readString();
			task.id = parcel.readLong();
			task.is_to_create_activity = parcel.readInt() == 1;
			task.order = parcel.readInt();
			task.png_icon_path = parcel.readString();
			identity.put(key, task);
		}
		
		
		return task;
	}
}
