/*
 * Serializes objects, lists and maps to files with Java object streams and reads them back, and
 * serves as a Parcelable base for data objects. The object and list helpers share one naming rule:
 * an empty filename falls back to the class's simple name, so a save and a later read or delete
 * for the same class reach the same file in the given directory. The protected getters read a
 * field and decide what to return when it is null. Global switches on Altazo choose between
 * returning the null and returning a fallback value. The AtomicReference forms also store that
 * fallback back into the reference, so later reads see the same instance, while the deprecated
 * value forms store nothing.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.comparators.CompatibilityComparator;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoEnum;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implements Serializable for the file helpers and Parcelable for Android parcels; the base holds
 * no instance state, so its constructors and writeToParcel do no work.
 */
public class AltazoDataObject implements Serializable, Parcelable
{
	/**
	 * Fallback values the typed getters hand out for null fields: counts and timestamps read as 0,
	 * while ids, time lengths, doubles and distances read as -1.
	 */
	public static final int INVALID_COUNT_INT = 0;
	public static final long INVALID_COUNT_LONG = 0;
	public static final long INVALID_ID = -1;
	public static final long INVALID_TIMESTAMP = 0;
	public static final int INVALID_TIME_LENGTH_INT = -1;
	public static final long INVALID_TIME_LENGTH_LONG = -1;
	public static final double INVALID_DOUBLE = -1.0d;
	public static final double INVALID_DISTANCE = -1.0d;
	
	/**
	 * Fixed version id, so files written by saveObject stay readable by getObject after
	 * recompiling; changing it makes old files fail to deserialize, which getObject reports as
	 * null.
	 */
	private static final long serialVersionUID = 1081266617183058933L;
	
	public AltazoDataObject()
	{
		
	}
	
	/**
	 * Used by clone(); the base has no fields, so there is nothing to copy.
	 */
	public AltazoDataObject(AltazoDataObject other)
	{
		
	}
	
	/**
	 * Called by CREATOR; it reads nothing because writeToParcel writes nothing, and the two must
	 * read and write the same fields in the same order.
	 */
	protected AltazoDataObject(Parcel in)
	{
		
	}
	
	/**
	 * Makes a shallow copy that holds the same element references; the cast requires an ArrayList,
	 * so any other List type throws ClassCastException, and null throws NullPointerException.
	 */
	protected static <T extends AltazoDataObject> List<T> cloneList(List<T> original)
	{
		return (List<T>) ((ArrayList<T>) original).clone();
	}
	
	/**
	 * Scans the directory's direct children and deletes the regular file whose name equals
	 * filename, stopping once a delete succeeds. It returns false when the directory is missing,
	 * filename is empty, or no file matched or could be deleted, and true when the listing comes
	 * back null. Subdirectories with that name fail the isFile check and are left alone.
	 */
	public static boolean deleteObject(File directory, String filename)
	{
		boolean deleted = false;
		if(directory.exists())
		{
			File[] children = directory.listFiles();
			if(children == null)
			{
				return true;
			}
			int len = children.length;
			// The pre-decrement visits indices from len-1 down to 0; with 3 children it checks 2,
			// 1 and 0, and the loop ends when len reaches -1 or deleted turns true.
			while(deleted == false && --len >= 0)
			{
				// This check runs inside the loop, so an empty filename returns false on the first
				// pass; an empty directory skips the loop and also returns false.
				if(TextUtils.isEmpty(filename))
				{
					return deleted;
				}
				File file = children[len];
				if(file.isFile())
				{
					if(file.getName().equals(filename))
					{
						deleted = file.delete();
					}
				}
			}
		}
		
		return deleted;
	}
	
	/**
	 * Uses the same default name as saveObject, so passing null or an empty name deletes the file
	 * that saveObject wrote for that class.
	 */
	public static <T extends Serializable> boolean deleteObject(File externalFilesDir, String filename, Class<T> clazz)
	{
		if(TextUtils.isEmpty(filename))
		{
			filename = clazz.getSimpleName();
		}
		
		return deleteObject(externalFilesDir, filename);
	}
	
	/**
	 * Reads one serialized object from directory/filename. Every failure, such as a missing file,
	 * corrupt data or a serialVersionUID mismatch, is swallowed and yields null, so callers must
	 * treat null as nothing saved.
	 */
	public static <T extends Serializable> T getObject(File externalFilesDir, String filename, Class<T> clazz)
	{
		if(TextUtils.isEmpty(filename))
		{
			filename = clazz.getSimpleName();
		}
		
		T object = null;
		File file = new File(externalFilesDir, filename);
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try
		{
			fis = new FileInputStream(file);
			ois = new ObjectInputStream(fis);
			// The cast is unchecked because of erasure, so a file holding another type is returned
			// without error here and fails only where the caller uses it as T.
			object = (T) ois.readObject();
		}
		catch(Exception e)
		{
			// Only the message is read; the exception is otherwise dropped, and object stays null.
			e.getMessage();
		}
		finally
		{
			// Closing is best effort; close failures are ignored because the result is already
			// fixed.
			try
			{
				if(fis != null)
				{
					fis.close();
				}
				if(ois != null)
				{
					ois.close();
				}
			}
			catch(Exception e)
			{
				
			}
		}
		
		return object;
	}
	
	/**
	 * Same flow as getObject but expects a List, normally one written by saveObjectList with the
	 * same filename and class.
	 */
	public static <T extends Serializable> List<T> getObjectList(File externalFilesDir, String filename, Class<T> clazz)
	{
		if(TextUtils.isEmpty(filename))
		{
			filename = clazz.getSimpleName();
		}
		
		List<T> list = null;
		File file = new File(externalFilesDir, filename);
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try
		{
			fis = new FileInputStream(file);
			ois = new ObjectInputStream(fis);
			list = (List<T>) ois.readObject();
		}
		catch(Exception e)
		{
			e.getMessage();
		}
		finally
		{
			try
			{
				if(fis != null)
				{
					fis.close();
				}
				if(ois != null)
				{
					ois.close();
				}
			}
			catch(Exception e)
			{
				
			}
		}
		
		return list;
	}
	
	/**
	 * No class is passed here to derive a default name from, so filename is used exactly as given;
	 * any read failure returns null.
	 */
	public static <T extends Serializable, U extends Serializable> Map<U, T> getObjectMap(File externalFilesDir, String filename)
	{
		Map<U, T> map = null;
		File file = new File(externalFilesDir, filename);
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try
		{
			fis = new FileInputStream(file);
			ois = new ObjectInputStream(fis);
			map = (Map<U, T>) ois.readObject();
		}
		catch(Exception e)
		{
			e.getMessage();
		}
		finally
		{
			try
			{
				if(fis != null)
				{
					fis.close();
				}
				if(ois != null)
				{
					ois.close();
				}
			}
			catch(Exception e)
			{
				
			}
		}
		
		return map;
	}
	
	/**
	 * Uses false as the fallback.
	 */
	protected static Boolean internalGetBoolean(AtomicReference<Boolean> aRef)
	{
		return internalGetBoolean(aRef, false);
	}
	
	/**
	 * The pattern every AtomicReference getter follows: if the switch asks for nulls or the field
	 * is set, return it unchanged; otherwise store the fallback and return it. Example: aRef
	 * holding null with the switch off returns false and leaves aRef holding false, so the next
	 * call takes the first branch.
	 */
	protected static Boolean internalGetBoolean(AtomicReference<Boolean> aRef, Boolean nullEquivalent)
	{
		if(Altazo.returnNullPrimitives() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			aRef.set(nullEquivalent);
			return nullEquivalent;
		}
	}
	
	/**
	 * Value form: it makes the same decision but stores the fallback nowhere, so every call on a
	 * null field repeats the choice.
	 */
	@Deprecated
	protected static Boolean internalGetBoolean(Boolean bool)
	{
		return internalGetBoolean(bool, false);
	}
	
	@Deprecated
	protected static Boolean internalGetBoolean(Boolean bool, Boolean nullEquivalent)
	{
		if(Altazo.returnNullPrimitives() || bool != null)
		{
			return bool;
		}
		else
		{
			return nullEquivalent;
		}
	}
	
	/**
	 * The fallback is a fresh empty ArrayList stored into the reference, so items a caller adds to
	 * the returned collection stay in the field.
	 */
	protected static <T> Collection<T> internalGetCollection(AtomicReference<Collection<T>> aRef)
	{
		if(Altazo.returnNullLists() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			Collection<T> nullEquivalent = new ArrayList<T>();
			
			aRef.set(nullEquivalent);
			return nullEquivalent;
		}
	}
	
	/**
	 * The caller's fallback instance itself becomes the field's value, so the field and the caller
	 * share it.
	 */
	protected static <T> Collection<T> internalGetCollection(AtomicReference<Collection<T>> aRef, Collection<T> nullEquivalent)
	{
		if(Altazo.returnNullLists() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			aRef.set(nullEquivalent);
			return nullEquivalent;
		}
	}
	
	/**
	 * Returns a new empty list on each call for null input; changes to it are not kept.
	 */
	@Deprecated
	protected static <T> Collection<T> internalGetCollection(Collection<T> coll)
	{
		if(Altazo.returnNullLists() || coll != null)
		{
			return coll;
		}
		else
		{
			Collection<T> nullEquivalent = new ArrayList<T>();
			
			return nullEquivalent;
		}
	}
	
	@Deprecated
	protected static <T> Collection<T> internalGetCollection(Collection<T> coll, Collection<T> nullEquivalent)
	{
		if(Altazo.returnNullLists() || coll != null)
		{
			return coll;
		}
		else
		{
			return nullEquivalent;
		}
	}
	
	/**
	 * Falls back to a new instance built through the class's public no-argument constructor and
	 * stores it. If instantiation fails, the stack trace is printed and the reference's value is
	 * returned, which is null on this path.
	 */
	protected static <T> T internalGetCustomObj(AtomicReference<T> aRef, Class<T> clazz)
	{
		if(Altazo.returnNullCustomObjs() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			try
			{
				T nullEquivalent = clazz.newInstance();
				
				aRef.set(nullEquivalent);
				return nullEquivalent;
			}
			catch(InstantiationException e)
			{
				e.printStackTrace();
			}
			catch(IllegalAccessException e)
			{
				e.printStackTrace();
			}
		}
		
		return aRef.get();
	}
	
	protected static <T> T internalGetCustomObj(AtomicReference<T> aRef, T nullEquivalent)
	{
		if(Altazo.returnNullCustomObjs() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			aRef.set(nullEquivalent);
			return nullEquivalent;
		}
	}
	
	/**
	 * Like the reference form, but nothing is stored; on failure obj is returned, which is null
	 * here.
	 */
	@Deprecated
	protected static <T> T internalGetCustomObj(T obj, Class<T> clazz)
	{
		if(Altazo.returnNullCustomObjs() || obj != null)
		{
			return obj;
		}
		else
		{
			try
			{
				T nullEquivalent = clazz.newInstance();
				return nullEquivalent;
			}
			catch(InstantiationException e)
			{
				e.printStackTrace();
			}
			catch(IllegalAccessException e)
			{
				e.printStackTrace();
			}
		}
		
		return obj;
	}
	
	@Deprecated
	protected static <T> T internalGetCustomObj(T obj, T nullEquivalent)
	{
		if(Altazo.returnNullCustomObjs() || obj != null)
		{
			return obj;
		}
		else
		{
			return nullEquivalent;
		}
	}
	
	/**
	 * Double.MIN_VALUE is the smallest positive double, about 4.9e-324, so a null field reads as a
	 * tiny positive number rather than a negative sentinel.
	 */
	protected static Double internalGetDouble(AtomicReference<Double> aRef)
	{
		return internalGetDouble(aRef, Double.MIN_VALUE);
	}
	
	protected static Double internalGetDouble(AtomicReference<Double> aRef, Double nullEquivalent)
	{
		if(Altazo.returnNullPrimitives() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			aRef.set(nullEquivalent);
			return nullEquivalent;
		}
	}
	
	@Deprecated
	protected static Double internalGetDouble(Double dble)
	{
		return internalGetDouble(dble, Double.MIN_VALUE);
	}
	
	@Deprecated
	protected static Double internalGetDouble(Double dble, Double nullEquivalent)
	{
		if(Altazo.returnNullPrimitives() || dble != null)
		{
			return dble;
		}
		else
		{
			return nullEquivalent;
		}
	}
	
	/**
	 * Enums use their own switch, returnNullEnums, and the caller must supply the fallback
	 * constant because no generic default exists.
	 */
	protected static <T extends IAltazoEnum> T internalGetEnum(AtomicReference<T> aRef, T nullEquivalent)
	{
		if(Altazo.returnNullEnums() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			aRef.set(nullEquivalent);
			return nullEquivalent;
		}
	}
	
	@Deprecated
	protected static <T extends IAltazoEnum> T internalGetEnum(T enm, T nullEquivalent)
	{
		if(Altazo.returnNullEnums() || enm != null)
		{
			return enm;
		}
		else
		{
			return nullEquivalent;
		}
	}
	
	/**
	 * Float.MIN_VALUE is likewise the smallest positive float, about 1.4e-45.
	 */
	protected static Float internalGetFloat(AtomicReference<Float> aRef)
	{
		return internalGetFloat(aRef, Float.MIN_VALUE);
	}
	
	protected static Float internalGetFloat(AtomicReference<Float> aRef, Float nullEquivalent)
	{
		if(Altazo.returnNullPrimitives() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			aRef.set(nullEquivalent);
			return nullEquivalent;
		}
	}
	
	@Deprecated
	protected static Float internalGetFloat(Float flt)
	{
		return internalGetFloat(flt, Float.MIN_VALUE);
	}
	
	@Deprecated
	protected static Float internalGetFloat(Float flt, Float nullEquivalent)
	{
		if(Altazo.returnNullPrimitives() || flt != null)
		{
			return flt;
		}
		else
		{
			return nullEquivalent;
		}
	}
	
	/**
	 * A null integer reads as Integer.MIN_VALUE, which is -2147483648.
	 */
	protected static Integer internalGetInteger(AtomicReference<Integer> aRef)
	{
		return internalGetInteger(aRef, Integer.MIN_VALUE);
	}
	
	protected static Integer internalGetInteger(AtomicReference<Integer> aRef, Integer nullEquivalent)
	{
		if(Altazo.returnNullPrimitives() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			aRef.set(nullEquivalent);
			return nullEquivalent;
		}
	}
	
	@Deprecated
	protected static Integer internalGetInteger(Integer inte)
	{
		return internalGetInteger(inte, Integer.MIN_VALUE);
	}
	
	@Deprecated
	protected static Integer internalGetInteger(Integer inte, Integer nullEquivalent)
	{
		if(Altazo.returnNullPrimitives() || inte != null)
		{
			return inte;
		}
		else
		{
			return nullEquivalent;
		}
	}
	
	/**
	 * A null count reads as 0, the same value as a real count of zero.
	 */
	protected static Integer internalGetCountInt(AtomicReference<Integer> aRef)
	{
		return internalGetInteger(aRef, INVALID_COUNT_INT);
	}
	
	@Deprecated
	protected static Integer internalGetCount(Integer inte)
	{
		return internalGetInteger(inte, INVALID_COUNT_INT);
	}
	
	/**
	 * A null time length reads as -1.
	 */
	protected static Integer internalGetTimeLengthInt(AtomicReference<Integer> aRef)
	{
		return internalGetInteger(aRef, INVALID_TIME_LENGTH_INT);
	}
	
	@Deprecated
	protected static Integer internalGetTimeLength(Integer inte)
	{
		return internalGetInteger(inte, INVALID_TIME_LENGTH_INT);
	}
	
	/**
	 * Maps use their own switch, returnNullMaps, and fall back to a fresh HashMap that is stored
	 * into the reference.
	 */
	protected static <T, V> Map<T, V> internalGetMap(AtomicReference<Map<T, V>> aRef)
	{
		if(Altazo.returnNullMaps() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			Map<T, V> nullEquivalent = new HashMap<T, V>();
			
			aRef.set(nullEquivalent);
			return nullEquivalent;
		}
	}
	
	protected static <T, V> Map<T, V> internalGetMap(AtomicReference<Map<T, V>> aRef, Map<T, V> nullEquivalent)
	{
		if(Altazo.returnNullLists() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			aRef.set(nullEquivalent);
			return nullEquivalent;
		}
	}
	
	@Deprecated
	protected static <T, V> Map<T, V> internalGetMap(Map<T, V> map)
	{
		if(Altazo.returnNullMaps() || map != null)
		{
			return map;
		}
		else
		{
			Map<T, V> nullEquivalent = new HashMap<T, V>();
			
			return nullEquivalent;
		}
	}
	
	@Deprecated
	protected static <T, V> Map<T, V> internalGetMap(Map<T, V> map, Map<T, V> nullEquivalent)
	{
		if(Altazo.returnNullLists() || map != null)
		{
			return map;
		}
		else
		{
			return nullEquivalent;
		}
	}
	
	/**
	 * Falls back to a fresh ArrayList stored into the reference, so later adds are kept in the
	 * field.
	 */
	protected static <T> List<T> internalGetList(AtomicReference<List<T>> aRef)
	{
		if(Altazo.returnNullLists() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			List<T> nullEquivalent = new ArrayList<T>();
			
			aRef.set(nullEquivalent);
			return nullEquivalent;
		}
	}
	
	protected static <T> List<T> internalGetList(AtomicReference<List<T>> aRef, List<T> nullEquivalent)
	{
		if(Altazo.returnNullLists() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			aRef.set(nullEquivalent);
			return nullEquivalent;
		}
	}
	
	@Deprecated
	protected static <T> List<T> internalGetList(List<T> list)
	{
		if(Altazo.returnNullLists() || list != null)
		{
			return list;
		}
		else
		{
			List<T> nullEquivalent = new ArrayList<T>();
			
			return nullEquivalent;
		}
	}
	
	@Deprecated
	protected static <T> List<T> internalGetList(List<T> list, List<T> nullEquivalent)
	{
		if(Altazo.returnNullLists() || list != null)
		{
			return list;
		}
		else
		{
			return nullEquivalent;
		}
	}
	
	/**
	 * Passes length 0, which yields an empty array of the element class.
	 */
	protected static <T> T[] internalGetArray(AtomicReference<T[]> aRef, Class<T> clazz)
	{
		return internalGetArray(aRef, clazz, 0);
	}
	
	/**
	 * Array.newInstance builds an array whose runtime element type is clazz, so the cast holds;
	 * length sets its size, so 3 gives three null slots. Arrays follow the returnNullLists switch.
	 */
	protected static <T> T[] internalGetArray(AtomicReference<T[]> aRef, Class<T> clazz, int length)
	{
		if(Altazo.returnNullLists() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			T[] nullEquivalent = (T[]) Array.newInstance(clazz, length);
			
			aRef.set(nullEquivalent);
			return nullEquivalent;
		}
	}
	
	protected static <T> T[] internalGetArray(AtomicReference<T[]> aRef, T[] nullEquivalent)
	{
		if(Altazo.returnNullLists() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			aRef.set(nullEquivalent);
			return nullEquivalent;
		}
	}
	
	@Deprecated
	protected static <T> T[] internalGetArray(T[] array, Class<T> clazz)
	{
		return internalGetArray(array, clazz, 0);
	}
	
	@Deprecated
	protected static <T> T[] internalGetArray(T[] array, Class<T> clazz, int length)
	{
		if(Altazo.returnNullLists() || array != null)
		{
			return array;
		}
		else
		{
			T[] nullEquivalent = (T[]) Array.newInstance(clazz, length);
			
			return nullEquivalent;
		}
	}
	
	@Deprecated
	protected static <T> T[] internalGetArray(T[] array, T[] nullEquivalent)
	{
		if(Altazo.returnNullLists() || array != null)
		{
			return array;
		}
		else
		{
			return nullEquivalent;
		}
	}
	
	/**
	 * A null long reads as Long.MIN_VALUE.
	 */
	protected static Long internalGetLong(AtomicReference<Long> aRef)
	{
		return internalGetLong(aRef, Long.MIN_VALUE);
	}
	
	protected static Long internalGetLong(AtomicReference<Long> aRef, Long nullEquivalent)
	{
		if(Altazo.returnNullPrimitives() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			aRef.set(nullEquivalent);
			return nullEquivalent;
		}
	}
	
	@Deprecated
	protected static Long internalGetLong(Long lonp)
	{
		return internalGetLong(lonp, Long.MIN_VALUE);
	}
	
	@Deprecated
	protected static Long internalGetLong(Long lonp, Long nullEquivalent)
	{
		if(Altazo.returnNullPrimitives() || lonp != null)
		{
			return lonp;
		}
		else
		{
			return nullEquivalent;
		}
	}
	
	/**
	 * A null timestamp reads as 0.
	 */
	protected static Long internalGetTimestamp(AtomicReference<Long> aRef)
	{
		return internalGetLong(aRef, INVALID_TIMESTAMP);
	}
	
	@Deprecated
	protected static Long internalGetTimestamp(Long lonp)
	{
		return internalGetLong(lonp, INVALID_TIMESTAMP);
	}
	
	protected static Long internalGetTimeLengthLong(AtomicReference<Long> aRef)
	{
		return internalGetLong(aRef, INVALID_TIME_LENGTH_LONG);
	}
	
	@Deprecated
	protected static Long internalGetTimeLength(Long lonp)
	{
		return internalGetLong(lonp, INVALID_TIME_LENGTH_LONG);
	}
	
	/**
	 * A null id reads as -1.
	 */
	protected static Long internalGetId(AtomicReference<Long> aRef)
	{
		return internalGetLong(aRef, INVALID_ID);
	}
	
	@Deprecated
	protected static Long internalGetId(Long lonp)
	{
		return internalGetLong(lonp, INVALID_ID);
	}
	
	/**
	 * A null long count reads as 0.
	 */
	protected static Long internalGetCountLong(AtomicReference<Long> aRef)
	{
		return internalGetLong(aRef, INVALID_COUNT_LONG);
	}
	
	@Deprecated
	protected static Long internalGetCount(Long lonp)
	{
		return internalGetLong(lonp, INVALID_COUNT_LONG);
	}
	
	/**
	 * A null distance reads as -1.0.
	 */
	protected static Double internalGetDistance(AtomicReference<Double> aRef)
	{
		return internalGetDouble(aRef, INVALID_DISTANCE);
	}
	
	@Deprecated
	protected static Double internalGetDistance(Double dble)
	{
		return internalGetDouble(dble, INVALID_DISTANCE);
	}
	
	/**
	 * Strings follow the primitive switch and fall back to an empty string, which is stored into
	 * the reference.
	 */
	protected static String internalGetString(AtomicReference<String> aRef)
	{
		return internalGetString(aRef, "");
	}
	
	protected static String internalGetString(AtomicReference<String> aRef, String nullEquivalent)
	{
		if(Altazo.returnNullPrimitives() || aRef.get() != null)
		{
			return aRef.get();
		}
		else
		{
			aRef.set(nullEquivalent);
			return nullEquivalent;
		}
	}
	
	@Deprecated
	protected static String internalGetString(String str)
	{
		return internalGetString(str, "");
	}
	
	@Deprecated
	protected static String internalGetString(String str, String nullEquivalent)
	{
		if(Altazo.returnNullPrimitives() || str != null)
		{
			return str;
		}
		else
		{
			return nullEquivalent;
		}
	}
	
	/**
	 * A set str is parsed through toJsonObject, and a null str with the switch off gives a new
	 * empty JsonObject. With the switch on, a null str goes to toJsonObject, which returns null
	 * for empty input.
	 */
	protected static JsonObject internalGetStringAsJsonObject(String str)
	{
		if(Altazo.returnNullCustomObjs() || str != null)
		{
			return toJsonObject(str);
		}
		else
		{
			return new JsonObject();
		}
	}
	
	/**
	 * Creates the directory when it is absent; if that fails, it logs when logging is on and
	 * returns false without writing. Otherwise it serializes the object into directory/filename,
	 * replacing any earlier file, and returns true.
	 */
	public static <T extends Serializable> boolean saveObject(T object, File externalFilesDir, String filename, Class<T> clazz)
	{
		if(!externalFilesDir.exists() && !externalFilesDir.mkdirs())
		{
			if(Altazo.getInstance().isLogEnabled())
			{
				LogCat.e(clazz.getSimpleName(), CompatibilityComparator.decodeString("") + externalFilesDir.getAbsolutePath());
			}
			return false;
		}
		
		if(TextUtils.isEmpty(filename))
		{
			filename = clazz.getSimpleName();
		}
		
		File file = new File(externalFilesDir, filename);
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try
		{
			fos = new FileOutputStream(file);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(object);
			
			// Returning from inside try still runs finally, so both streams are closed before true
			// reaches the caller; the delete below runs only when writing threw.
			return true;
		}
		catch(Exception e)
		{
			// Problem during save
		}
		finally
		{
			try
			{
				// The object stream is closed first so its buffered bytes are flushed into fos
				// before fos closes.
				if(oos != null)
				{
					oos.close();
				}
				if(fos != null)
				{
					fos.close();
				}
			}
			catch(Exception e)
			{
				
			}
		}
		
		// Reached only after a failure; it removes any partly written file so a later getObject
		// cannot read a truncated stream.
		file.delete();
		return false;
	}
	
	/**
	 * Same steps as saveObject with the whole list written as one object. The list and every
	 * element must be serializable, or writeObject throws and the partial file is deleted.
	 */
	public static <T extends Serializable> boolean saveObjectList(List<T> list, File externalFilesDir, String filename, Class<T> clazz)
	{
		if(!externalFilesDir.exists() && !externalFilesDir.mkdirs())
		{
			if(Altazo.getInstance().isLogEnabled())
			{
				LogCat.e(clazz.getSimpleName(), StringHelper.decodeString("") + externalFilesDir.getAbsolutePath());
			}
			return false;
		}
		
		if(TextUtils.isEmpty(filename))
		{
			filename = clazz.getSimpleName();
		}
		
		File file = new File(externalFilesDir, filename);
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try
		{
			fos = new FileOutputStream(file);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(list);
			
			return true;
		}
		catch(Exception e)
		{
			// Problem during save
		}
		finally
		{
			try
			{
				if(oos != null)
				{
					oos.close();
				}
				if(fos != null)
				{
					fos.close();
				}
			}
			catch(Exception e)
			{
				
			}
		}
		
		file.delete();
		return false;
	}
	
	/**
	 * Same steps as the other savers, but with no default filename and no log line when the
	 * directory cannot be made.
	 */
	public static <T extends Serializable, U extends Serializable> boolean saveObjectMap(Map<U, T> map, File externalFilesDir, String filename)
	{
		if(!externalFilesDir.exists() && !externalFilesDir.mkdirs())
		{
			return false;
		}
		
		File file = new File(externalFilesDir, filename);
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try
		{
			fos = new FileOutputStream(file);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(map);
			
			return true;
		}
		catch(Exception e)
		{
			// Problem during save
		}
		finally
		{
			try
			{
				if(oos != null)
				{
					oos.close();
				}
				if(fos != null)
				{
					fos.close();
				}
			}
			catch(Exception e)
			{
				
			}
		}
		
		file.delete();
		return false;
	}
	
	/**
	 * Returns null for null or empty input. Otherwise the text must be a JSON object: an array or
	 * primitive makes getAsJsonObject throw IllegalStateException, and malformed text makes parse
	 * throw; neither is caught here.
	 */
	protected static JsonObject toJsonObject(String jsonString)
	{
		JsonParser parser = new JsonParser();
		if(!TextUtils.isEmpty(jsonString))
		{
			return parser.parse(jsonString).getAsJsonObject();
		}
		
		return null;
	}

	/**
	 * Builds the copy through the copy constructor instead of Object.clone, so no Cloneable check
	 * applies and CloneNotSupportedException is never thrown here.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		return new AltazoDataObject(this);
	}
	
	/**
	 * 0 means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if(this == obj)
		{
			return true;
		}
		
		if(!(obj instanceof AltazoDataObject))
		{
			return false;
		}
		
		return true;
	}

	@Override
	public String toString()
	{
		return CompatibilityComparator.decodeString("");
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		
	}
	
	/**
	 * Android reads this static field to rebuild objects from a Parcel. createFromParcel passes
	 * the parcel to the protected constructor, and newArray supplies typed arrays of the requested
	 * size.
	 */
	public static final Parcelable.Creator<AltazoDataObject> CREATOR = new Parcelable.Creator<AltazoDataObject>()
	{
		public AltazoDataObject createFromParcel(Parcel in)
		{
			return new AltazoDataObject(in);
		}
		
		public AltazoDataObject[] newArray(int size)
		{
			return new AltazoDataObject[size];
		}
	};
}
