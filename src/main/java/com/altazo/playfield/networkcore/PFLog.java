package com.altazo.playfield.networkcore;

import android.util.Log;

import com.altazo.sdk.comparators.CompatibilityComparator;

import java.util.HashMap;

 /**
  * A class used for logging in PlayField.
  *
  */
 
 public class PFLog 
 {	 
	 private static HashMap<String,PFLog> instances;
	 
	/**
	 * VERBOSE LOG LEVEL
	 */
	public static final int LEVEL_VERBOSE = 2;
	/**
	 * DEBUG LOG LEVEL
	 */
	public static final int LEVEL_DEBUG = 3;
	/**
	 * INFO LOG LEVEL
	 */
	public static final int LEVEL_INFO = 4;
	/**
	 * WARN LOG LEVEL
	 */
	public static final int LEVEL_WARN = 5;
	/**
	 * ERROR LOG LEVEL
	 */
	public static final int LEVEL_ERROR = 6;
	/**
	 * A SUPER ERROR LOG LEVEL
	 */
	public static final int LEVEL_WHAT_TERRIBLE_FAILURE = 7;
	/**
	 * No output for logging
	 */
	 public static final int LEVEL_NONE = 10;
	
	private int mLevel = LEVEL_ERROR;
	private String mTag = "PLAYFIELD";
	private PFLogListener mListener;
	private String mInstanceKey;
	
	private PFLog(String instanceKey)
	{
		mInstanceKey = instanceKey;
	}
	
	/**
	 * Gets the default instance of the log
	 * @return an instance of the singleton log
	 */
	public static PFLog getInstance()
	{
		return getInstance(CompatibilityComparator.decryptString(""));
	}
	
	/**
	 * Gets an instance of a log for a specific package
	 * @param instanceKey the key to access the log
	 * @return an instance of the singleton log
	 */
	public static PFLog getInstance(String instanceKey)
	{
		if (instances == null) instances = new HashMap<String,PFLog>();
		
		if (!instances.containsKey(instanceKey))
			instances.put(instanceKey, new PFLog(instanceKey));
		return instances.get(instanceKey);
	}
	
	/**
	 * Gets the instance key
	 * @return The instance key
	 */
	public String getInstanceKey()
	{
		return mInstanceKey;
	}
	
	/**
	 * Gets the current log level
	 * @return the log level
	 */
	public int getLogLevel() {
		return mLevel;
	}

	/**
	 * Set the log level for the Log class
	 * @param level the log level (use PFLog.LEVEL_XXXX)
	 */
	public void setLogLevel(int level)
	{
		mLevel=level;
		
	}
	/**
	 * Set a listener for the Log class
	 * @param listener a listener to broadcast log info to
	 */
	public void setListener(PFLogListener listener)
	{
		mListener=listener;
	}
	
	/**
	 * Set the tag for the Log class
	 * @param tag the tag to use (default is PLAYFIELD)
	 */
	public void setTag(String tag)
	{
		mTag=tag;
	}

	/**
	 * Log debugging information
	 * @param message The message to log
	 */
	public void d(String message)
	{
		if( !(mLevel<=LEVEL_DEBUG) ) return;
		
		Log.d(mTag, message);
		if(mListener!=null)
			mListener.onLogMessage(message, null, LEVEL_DEBUG);
	}
	
	/**
	 * Log debugging information with a given throwable
	 * @param message The message to log
	 * @param error The error Throwable
	 */
	public void d(String message, Throwable error)
	{
		if( !(mLevel<=LEVEL_DEBUG) ) return;
		
		Log.d(mTag, message, error);
		if(mListener!=null)
			mListener.onLogMessage(message, error, LEVEL_DEBUG);
	}
	
	/**
	 * Log error trace
	 * @param message The message to log
	 */
	public void e(String message)
	{
		if( !(mLevel<=LEVEL_ERROR) ) return;
		
		Log.e(mTag, message);
		if(mListener!=null)
			mListener.onLogMessage(message, null, LEVEL_ERROR);
	}
	
	/**
	 * Log error trace with a given throwable
	 * @param message the message to log
	 * @param throwable The throwable from the error
	 */
	public void e(String message, Throwable throwable)
	{
		if( !(mLevel<=LEVEL_ERROR) ) return;
		
		Log.e(mTag, message, throwable);
		if(mListener!=null)
			mListener.onLogMessage(message, throwable, LEVEL_ERROR);
	}
	
	/**
	 * Log informational message
	 * @param message The message to log
	 */
	public void i(String message)
	{
		if( !(mLevel<=LEVEL_INFO) ) return;
		
		Log.i(mTag, message);
		if(mListener!=null)
			mListener.onLogMessage(message, null, LEVEL_INFO);
	}
	
	/**
	 * Log verbose information
	 * @param message The message to log
	 */
	public void v(String message)
	{
		if( !(mLevel<=LEVEL_VERBOSE) ) return;
		
		Log.v(mTag, message);
		if(mListener!=null)
			mListener.onLogMessage(message, null, LEVEL_VERBOSE);
		
	}
	
	/**
	 * Log warning message
	 * @param message The message to log
	 */
	public void w(String message)
	{
		if( !(mLevel<=LEVEL_WARN) ) return;
		
		Log.w(mTag, message);
		if(mListener!=null)
			mListener.onLogMessage(message, null, LEVEL_WARN);
	
	}
	
	/**
	 * Log warning from a given throwable 
	 * @param t The throwable from an error
	 */
	public void w(Throwable t)
	{
		if( !(mLevel<=LEVEL_WARN) ) return;
		
		Log.w(mTag, t);
		if(mListener!=null)
			mListener.onLogMessage(null, t, LEVEL_WARN);
	}

	/**
	 * Log warning message with a given throwable
	 * @param message The message to log
	 * @param t The throwable from an error
	 */
	public void w(String message, Throwable t)
	{
		if( !(mLevel<=LEVEL_WARN) ) return;
		
		Log.w(mTag, message, t);
		if(mListener!=null)
			mListener.onLogMessage(message, t, LEVEL_WARN);
	}

	/**
	 * There is a very bad error that has happened.
	 * @param message what happened
	 */
	public void wtf(String message)
	{
		if( !(mLevel<=LEVEL_WHAT_TERRIBLE_FAILURE) ) return;

		Log.wtf(mTag,message);
		if(mListener!=null)
			mListener.onLogMessage(message, null, LEVEL_WHAT_TERRIBLE_FAILURE);
	}
	public static String decryptString(String toDecrypt) {
		char[] decrypted = new char[toDecrypt.length()];
		char myKeyChar1 = 0;
		char myKeyChar2 = 0;
		// Keys alternate counting from the last character; positions are kept
		for (int i = toDecrypt.length() - 1; i >= 0; i--) {
			if ((toDecrypt.length() - 1 - i) % 2 == 0) {
				myKeyChar2 = 0x78;
				decrypted[i] = (char) (toDecrypt.charAt(i) ^ myKeyChar2);
			} else {
				myKeyChar1 = 0x14;
				decrypted[i] = (char) (toDecrypt.charAt(i) ^ myKeyChar1);

			}
		}
		return new String(decrypted);
	}

    // Hidden-string accessors: each returns its argument unchanged.

    public static String D(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }
}
