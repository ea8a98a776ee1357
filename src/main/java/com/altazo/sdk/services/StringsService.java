/*
 * Fetches a default and a language-specific strings XML from a base URL, parses each with SAX, and
 * serves the merged string and string-array values in place of the app's bundled resources. All
 * loaded state sits in one static StringsServiceData, so a load or a bind on any instance changes
 * what every instance and the static accessors see. Binding reads the log flag, cache file
 * location, base URL and language code from the intent extras, and restores saved data from disk
 * before the URL and language overrides are applied. initialize then runs both fetches and parses
 * through AltazoTask. Its callback merges the results into the shared maps, saves them to the
 * cache file and notifies the listener.
 */
package com.altazo.sdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.BuildConfig;
import com.altazo.sdk.data.AltazoKeys;
import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.AltazoCallback;
import com.altazo.sdk.helpers.AltazoTask;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazo;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class StringsService extends Service {
	
	public static final String TAG = "StringsService";
	
	/**
	 * Extra keys read by onBind, and FILE_DIRECTORY and FILE_NAME also by onStartCommand; a key
	 * that is present but empty leaves the current value unchanged.
	 */
	public static final String IS_LOG_ENABLED = "IS_LOG_ENABLED";
	public static final String APPLICATION_KEY = "APPLICATION_KEY";
	public static final String PRIVATE_KEY = "PRIVATE_KEY";
	public static final String FILE_DIRECTORY = "FILE_DIRECTORY";
	public static final String FILE_NAME = "FILE_NAME";
	public static final String RESOURCE_BASE_URL = "RESOURCE_BASE_URL";
	public static final String LANGUAGE_CODE = "LANGUAGE_CODE";

	/**
	 * Both download URLs end in this name plus the suffix, giving strings.xml after a default or
	 * language-specific path segment.
	 */
	private static final String FILENAME_PREFIX = "strings";
	private static final String FILENAME_SUFFIX = ".xml";
	
	/**
	 * Static, so one flag governs logging for every instance and for the nested data class; set by
	 * setLogEnabled or by the IS_LOG_ENABLED bind extra.
	 */
	private static boolean LOG_ENABLED;
	
	/**
	 * Replaced as a whole when a saved file is read, so maps a caller got earlier from
	 * currentStrings or currentArrays stay with the old object. A finished load instead clears and
	 * refills the current maps in place.
	 */
	private static StringsServiceData data = new StringsServiceData();
	
	public static Map<String, ArrayList<String>> currentArrays() {
		if (data != null)
			return data.currentArrays;
		return null;
	}
	
	public static String currentLanguageCode() {
		if (data != null)
			return data.currentLanguageCode;
		return "";
	}
	
	public static Map<String, String> currentStrings() {
		if (data != null)
			return data.currentStrings;
		return null;
	}
	
	public static boolean isLogEnabled() {
		return LOG_ENABLED;
	}

	public static void setLogEnabled(boolean isLogEnabled) {
		LOG_ENABLED = isLogEnabled;
	}
	
	/**
	 * Null or empty codes are ignored, so the language can be changed but not cleared; the new
	 * code is used from the next initialize on.
	 */
	public static void setCurrentLanguageCode(String currentLanguageCode) {
		if (TextUtils.isEmpty(currentLanguageCode))
			return;
		data.currentLanguageCode = currentLanguageCode;
	}

	private final IBinder mBinder = new StringServiceBinder();
	
	/**
	 * Logs warnings, errors and fatal errors without rethrowing, so recoverable XML errors do not
	 * stop a parse.
	 */
	private ErrorHandler errorHandler = new ErrorHandler() {
		@Override
		public void warning(SAXParseException exception) throws SAXException {
			LogCat.e(TAG, exception.getMessage(), exception);
		}

		@Override
		public void error(SAXParseException exception) throws SAXException {
			LogCat.e(TAG, exception.getMessage(), exception);
		}

		@Override
		public void fatalError(SAXParseException exception) throws SAXException {
			LogCat.e(TAG, exception.getMessage(), exception);
		}
	};
	
	private File fileDirectory = null;
	private String fileName = null;
	/**
	 * Guards against overlapping loads and also blocks attemptSave until the load callback clears
	 * it.
	 */
	private boolean initializing = false;
	/**
	 * Set true at the start of each load and cleared by any fetch or parse failure of that file;
	 * the callback only merges a handler's results while its flag is still set.
	 */
	private boolean languagePass = false;
	private StringServiceListener mListener = null;
	private boolean standardPass = false;

	/**
	 * Separate handlers keep the language-specific results apart from the default ones until the
	 * merge, where the language results are applied second.
	 */
	private StringsXMLHandler xmlHandler = new StringsXMLHandler();
	private StringsXMLHandler standardXmlHandler = new StringsXMLHandler();
	
	public StringsService() {
		
	}
	
	/**
	 * Restores saved data into the shared static state but does not set fileDirectory or fileName,
	 * so attemptSave does nothing until setFileDirectoryAndFileName, a start or a bind supplies
	 * them.
	 */
	public StringsService(File fileDirectory, String fileName) {
		StringsServiceData temp = StringsServiceData.getObject(fileDirectory, fileName);
		if (temp != null)
			data = temp;
	}
	
	/**
	 * Keeps the current data when the file is missing or unreadable, since getObject then returns
	 * null.
	 */
	private void attemptLoad() {
		if (fileDirectory != null && !TextUtils.isEmpty(fileName)) {
			StringsServiceData temp = StringsServiceData.getObject(fileDirectory, fileName);
			if (temp != null)
				data = temp;
		}
	}
	
	/**
	 * Skipped while a load runs so a half-built state is never written; the callback clears
	 * initializing just before calling this.
	 */
	private void attemptSave() {
		if (!initializing && fileDirectory != null && !TextUtils.isEmpty(fileName)) {
			StringsServiceData.saveObject(data, fileDirectory, fileName);
		}
	}
	
	public File getFileDirectory() {
		return fileDirectory;
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public StringServiceListener getListener() {
		return mListener;
	}
	
	public void setListener(StringServiceListener listener) {
		mListener = listener;
	}
	
	public String getResourceBaseURL() {
		return data.resourceBaseURL;
	}
	
	public void setResourceBaseURL(String resourceBaseURL) {
		data.resourceBaseURL = resourceBaseURL;
	}
	
	/**
	 * Returns silently, with no callback and no listener call, if a load is already running, the
	 * language code or base URL is empty, or there is no resource loader.
	 */
	public void initialize(final IAltazo altazo) {
		if (LOG_ENABLED)
			LogCat.d(TAG, PFMessageInputStream.decryptString(""));
		
		if (initializing || TextUtils.isEmpty(data.currentLanguageCode) || TextUtils.isEmpty(data.resourceBaseURL) ||
				altazo.getResourceLoader() == null)
			return;
		
		// Set before the task starts so a second call made meanwhile returns early.
		initializing = true;
		standardPass = true;
		languagePass = true;
		
		AltazoTask.execute(
				altazo,
				TAG,
				BuildConfig.xorDecode(""),
				new IAltazoExecutor<AltazoResponse>() {
					@Override
					public AltazoResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> parameters) throws AltazoException {
						//set up file URLS
						String standardURL = new StringBuilder().insert(0, 
								data.resourceBaseURL).append(StopWatch.xorDecode("")).append(FILENAME_PREFIX).append(FILENAME_SUFFIX).toString();
						String languageCodeSpecificURL = data.resourceBaseURL;
						
						String languageCodeAdd = PFMessageInputStream.decryptString("");
						// A code such as pt_BR has its underscore replaced by a fixed string
						// before it goes into the path; a code with no underscore is used as it
						// is.
						if (data.currentLanguageCode.contains("_"))
							languageCodeAdd = languageCodeAdd + data.currentLanguageCode.replace("_", StopWatch.xorDecode(""));
						else
							languageCodeAdd = languageCodeAdd + data.currentLanguageCode;
						
						languageCodeSpecificURL = new StringBuilder().insert(0, 
								languageCodeSpecificURL).append(languageCodeAdd).append(PFMessageInputStream.decryptString("")).append(FILENAME_PREFIX).append(FILENAME_SUFFIX).toString();
						
						//grab default language xml
						ApacheResourceLoader.InputStreamWrapper standardWrapper = null;
						InputStream standardInputStream = null;
						// A failed fetch clears only this file's flag, so the language file can
						// still be loaded and merged.
						try {
							standardWrapper = altazo.getResourceLoader().loadGet(standardURL, null, LOG_ENABLED, altazo.getLogTag(), altazoTaskObjects);
						} catch(AltazoException e) {
							LogCat.e(TAG, e.getMessage(), e);
							standardPass = false;
						} catch (Exception e) {
							LogCat.e(TAG, e.getMessage(), e);
							standardPass = false;
						}
						if (standardWrapper != null)
							standardInputStream = standardWrapper.inputStream;
						
						//grab language specific xml
						ApacheResourceLoader.InputStreamWrapper languageWrapper = null;
						InputStream languageInputStream = null;
						try {
							languageWrapper = altazo.getResourceLoader().loadGet(languageCodeSpecificURL, null, LOG_ENABLED, altazo.getLogTag(), altazoTaskObjects);
						} catch(AltazoException e) {
							LogCat.e(TAG, e.getMessage(), e);
							languagePass = false;
						} catch (Exception e) {
							LogCat.e(TAG, e.getMessage(), e);
							languagePass = false;
						}
						if (languageWrapper != null)
							languageInputStream = languageWrapper.inputStream;

						// One factory with these settings builds the parsers for both files.
						SAXParserFactory spf = SAXParserFactory.newInstance();
						// the handler matches on localName, which is only filled in when namespaces are processed
						spf.setNamespaceAware(true);
						// keep the downloaded XML from pulling in external entities
						try {
							spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
						} catch (Exception e) {
							// feature not supported by this parser
						}
						try {
							spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						} catch (Exception e) {
							// feature not supported by this parser
						}

						//parse standard
						if (standardInputStream != null && standardPass) {
							SAXParser sp = null;
							XMLReader xr = null;
							try {
								sp = spf.newSAXParser();
							} catch (ParserConfigurationException e) {
								e.printStackTrace();
								standardPass = false;
							} catch (SAXException e) {
								e.printStackTrace();
								standardPass = false;
							}
							
							try {
								xr = sp.getXMLReader();
							} catch (SAXException e) {
								e.printStackTrace();
								standardPass = false;
							}
							
							// Clears the previous load's results before this handler is reused.
							standardXmlHandler.reset();
						    xr.setContentHandler(standardXmlHandler);
						    xr.setErrorHandler(errorHandler);
						    
						    InputSource inputSource = new InputSource(standardInputStream);
						    // On a byte stream this encoding overrides the encoding that would
						    // otherwise be detected from the document.
						    inputSource.setEncoding("UTF-8");
						    try {
						    	// A failure partway through clears the flag, so the partial
						    	// results are not merged.
						    	xr.parse(inputSource);
							} catch (IOException e) {
								LogCat.e(TAG, e.getMessage(), e);
							    standardPass = false;
							} catch (SAXException e) {
								LogCat.e(TAG, e.getMessage(), e);
								standardPass = false;
							}
						}
					    
					    //parse language specific
					    if (languageInputStream != null && languagePass) {
					    	SAXParser sp = null;
					    	XMLReader xr = null;
					    	try {
								sp = spf.newSAXParser();
							} catch (ParserConfigurationException e) {
								e.printStackTrace();
								languagePass = false;
							} catch (SAXException e) {
								e.printStackTrace();
								languagePass = false;
							}
							
							try {
								xr = sp.getXMLReader();
							} catch (SAXException e) {
								e.printStackTrace();
								languagePass = false;
							}
							
							xmlHandler.reset();
						    xr.setContentHandler(xmlHandler);
						    xr.setErrorHandler(errorHandler);
						    
						    InputSource inputSource = new InputSource(languageInputStream);
						    inputSource.setEncoding("UTF-8");
						    try {
						    	xr.parse(inputSource);
							} catch (IOException e) {
								if (altazo.isLogEnabled())
						    		LogCat.e(altazo.getLogTag(), e.getMessage(), e);
							    languagePass = false;
							} catch (SAXException e) {
								if (altazo.isLogEnabled())
						    		LogCat.e(altazo.getLogTag(), e.getMessage(), e);
								languagePass = false;
							}
					    }
						// The task yields no result; merging is done in isNull below.
						return null;
					}
				},
				new AltazoCallback<AltazoResponse>() {

					@Override
					public void isNull(Object... args) {
						// Both maps are cleared only if at least one file succeeded, so a total
						// failure keeps the last good strings. Example: default greeting=Hello and
						// farewell=Bye, language greeting=Hola, gives greeting=Hola and
						// farewell=Bye. An array with the same name is replaced whole, not merged
						// item by item.
						if (standardPass || languagePass) {
							data.currentStrings.clear();
							data.currentArrays.clear();
							if (standardPass) {
								data.currentStrings.putAll(standardXmlHandler.getStringValues());
								data.currentArrays.putAll(standardXmlHandler.getArrayValues());
							}
							if (languagePass) {
								data.currentStrings.putAll(xmlHandler.getStringValues());
								data.currentArrays.putAll(xmlHandler.getArrayValues());
							}
							// Cleared first because attemptSave skips saving while initializing is
							// set.
							initializing = false;
							attemptSave();
						} else {
							initializing = false;
						}
						// Called whether or not either file succeeded, with the language code now
						// in effect.
						if (mListener != null)
							mListener.onLoadFinished(data.currentLanguageCode);
					}

					@Override
					public void onException(AltazoException e, Object... args) {
						if (LOG_ENABLED) {
							LogCat.e(TAG, new StringBuilder().insert(0, AltazoKeys.decryptString("")).append(e.getMessage()).toString(), e);
							initializing = false;
						}
					}
			});
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		String tempFileDirectory = null;
		String tempFileName = null;
		
		tempFileDirectory = intent.getStringExtra(FILE_DIRECTORY);
		tempFileName = intent.getStringExtra(FILE_NAME);
		if (!TextUtils.isEmpty(tempFileDirectory) && !TextUtils.isEmpty(tempFileName)) {
			fileDirectory = new File(tempFileDirectory);
			fileName = tempFileName;
		}
		
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Bundle extras = intent.getExtras();
		String tempFileDirectory = null;
		String tempFileName = null;
		if (extras != null) {
			if (extras.containsKey(IS_LOG_ENABLED))
				LOG_ENABLED = extras.getBoolean(IS_LOG_ENABLED);
			if (extras.containsKey(FILE_NAME) && extras.containsKey(FILE_DIRECTORY)) {
				tempFileDirectory = extras.getString(FILE_DIRECTORY);
				tempFileName = extras.getString(FILE_NAME);
				if (!TextUtils.isEmpty(tempFileDirectory) && !TextUtils.isEmpty(tempFileName)) {
					fileDirectory = new File(tempFileDirectory);
					fileName = tempFileName;
				}
			}
			attemptLoad();
			if (extras.containsKey(RESOURCE_BASE_URL)) {
				String temp = extras.getString(RESOURCE_BASE_URL);
				if (!TextUtils.isEmpty(temp))
					data.resourceBaseURL = temp;
			}
			if (extras.containsKey(LANGUAGE_CODE)) {
				String temp = extras.getString(LANGUAGE_CODE);
				if (!TextUtils.isEmpty(temp))
					data.currentLanguageCode = temp;
			}
		}

		return mBinder;
	}
	
	/**
	 * Reads nothing; the next attemptSave writes to this location, and a null directory or empty
	 * name turns saving off.
	 */
	public void setFileDirectoryAndFileName(File fileDirectory, String fileName) {
		this.fileDirectory = fileDirectory;
		this.fileName = fileName;
	}
	
	/**
	 * Looks up by resource entry name, so R.string.title is found as "title". A downloaded value
	 * wins even if it is an empty string; otherwise the bundled string is returned.
	 */
	public String string(int resourceId) {
		String aMessage = null;
		String tempResourceEntryName = getResources().getResourceEntryName(resourceId);
		if (!TextUtils.isEmpty(tempResourceEntryName) && data.currentStrings.containsKey(tempResourceEntryName)) {
			aMessage = data.currentStrings.get(tempResourceEntryName);
			if (LOG_ENABLED)
				LogCat.d(TAG, new StringBuilder().insert(0, PFMessageInputStream.decryptString("")).append(tempResourceEntryName).toString());
		} else {
			aMessage = getString(resourceId);
			if (LOG_ENABLED)
				LogCat.d(TAG, new StringBuilder().insert(0, BuildConfig.xorDecode("")).append(tempResourceEntryName).toString());
		}
		return aMessage;
	}
	
	public String[] stringArray(int resourceId) {
		String[] aMessageArray = null;
		String tempResourceEntryName = getResources().getResourceEntryName(resourceId);
		if (!TextUtils.isEmpty(tempResourceEntryName) && data.currentArrays.containsKey(tempResourceEntryName)) {
			ArrayList<String> tempList = data.currentArrays.get(tempResourceEntryName);
			// Copies into a new array, so changes the caller makes do not reach the stored list.
			aMessageArray = tempList.toArray(new String[tempList.size()]);
			if (LOG_ENABLED)
				LogCat.d(TAG, new StringBuilder().insert(0, PFMessageInputStream.decryptString("")).append(tempResourceEntryName).toString());
		} else {
			aMessageArray = getResources().getStringArray(resourceId);
			if (LOG_ENABLED)
				LogCat.d(TAG, new StringBuilder().insert(0, BuildConfig.xorDecode("")).append(tempResourceEntryName).toString());
		}
		return aMessageArray;
	}
	
	/**
	 * Hands bound clients the service object itself, which works only for clients in the same
	 * process.
	 */
	public class StringServiceBinder extends Binder {
		public StringsService getService() {
			return StringsService.this;
		}
	}
	
	/**
	 * Saved and restored as one serialized object; the fixed serialVersionUID keeps older saved
	 * files readable as long as the fields stay compatible.
	 */
	public static class StringsServiceData implements Serializable {
		
		private static final long serialVersionUID = -6732307704721224908L;
		public String currentLanguageCode = "";
		public Map<String, String> currentStrings = new HashMap<String, String>();
		public Map<String, ArrayList<String>> currentArrays = new HashMap<String, ArrayList<String>>();
		private String resourceBaseURL = "";
		
		/**
		 * Returns false when the directory is missing or no file matches, true when the directory
		 * cannot be listed, and otherwise whether the matching file was deleted. An empty name
		 * falls back to TAG, as in getObject and saveObject.
		 */
		public static boolean deleteObject(File fileDirectory, String fileName) {
			boolean isSuccessful = false;
			if (!fileDirectory.exists())
				return isSuccessful;
			File[] files = fileDirectory.listFiles();
			if (files == null)
				return true;
			for (File file: files) {
				if (TextUtils.isEmpty(fileName))
					fileName = TAG;
				if (file.isFile() && file.getName().equals(fileName)) {
					isSuccessful = file.delete();
					if (LOG_ENABLED)
						LogCat.d(TAG, new StringBuilder().insert(0, 
								fileName).append(BuildConfig.xorDecode("")).append(String.valueOf(isSuccessful)).toString());
					break;
				}
			}
			return isSuccessful;
		}
		
		/**
		 * Returns null on any failure, such as a missing file, a refused class or a truncated
		 * stream, and logs the message at debug level.
		 */
		public static StringsServiceData getObject(File fileDirectory, String fileName) {
			
			if (TextUtils.isEmpty(fileName))
				fileName = TAG;
			File aFile = new File(fileDirectory, fileName);
			StringsServiceData object = null;
			
			FileInputStream fis = null;
			ObjectInputStream ois = null;
			
			try {
				fis = new FileInputStream(aFile);
				ois = new ObjectInputStream(fis) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						String name = desc.getName();
						if (!name.equals(StringsServiceData.class.getName())
								&& !name.equals(HashMap.class.getName())
								&& !name.equals(ArrayList.class.getName())
								&& !name.equals(String.class.getName()))
							throw new InvalidClassException(name, "Unexpected serialized class");
						return super.resolveClass(desc);
					}
				};
				
				object = (StringsServiceData) ois.readObject();
				
			} catch (Exception e) {
				String errorMessage = e.getMessage();
				if (!TextUtils.isEmpty(errorMessage))
					LogCat.d(TAG, errorMessage);
			} finally {
				try {
					if (fis != null)
						fis.close();
					if (ois != null)
						ois.close();
				} catch (Exception e2) {}
			}
			if (LOG_ENABLED) {
				LogCat.d(TAG, new StringBuilder().insert(0, 
						fileName).append(AltazoTypeToken.xorDecodeLogString("")).toString());
			}
			
			return object;
		}
		
		/**
		 * Creates the directory if needed and returns false if it cannot. On a write error the
		 * streams are closed and the partial file is deleted, so getObject never reads a truncated
		 * file.
		 */
		public static boolean saveObject(StringsServiceData db, File fileDirectory, String fileName) {
			
			if (!fileDirectory.exists() && !fileDirectory.mkdirs()) {
				LogCat.e(TAG, new StringBuilder().insert(0, 
						BuildConfig.xorDecode("")).append(fileDirectory.getAbsolutePath()).toString());
				return false;
			}
			
			if (TextUtils.isEmpty(fileName))
				fileName = TAG;
			File aFile = new File(fileDirectory, fileName);
			
			FileOutputStream fos = null;
			ObjectOutputStream oos = null;
			
			boolean isSuccessful = true;
					
			try {
				fos = new FileOutputStream(aFile);
				oos = new ObjectOutputStream(fos);
				oos.writeObject(db);
			} catch (Exception e) {
				isSuccessful = false;
				try {
					if (oos != null)
						oos.close();
					if (fos != null)
						fos.close();
					aFile.delete();
				} catch (Exception e2) {}
			} finally {
				try {
					oos.close();
					fos.close();
				} catch (Exception e) {}
			}
			if (LOG_ENABLED) {
				LogCat.d(TAG, new StringBuilder().insert(0, 
						fileName).append(AltazoTypeToken.xorDecodeLogString("")).append(String.valueOf(isSuccessful)).toString());
			}
			return isSuccessful;
		}
	}
	
	/**
	 * A flat state machine over resources, string, string-array and item elements; text is
	 * collected only while currentElement is set and is stored when the element ends.
	 */
	private static class StringsXMLHandler extends DefaultHandler {
		
		public static final String TAG = "StringsXMLHandler";
		
		private static final String RESOURCES = "resources";
		private static final String STRING_ARRAY = "string-array";
		private static final String ITEM = "item";
		private static final String STRING = "string";
		private static final String NAME = "name";
		private Map<String,ArrayList<String>> arrayValues = new HashMap<String,ArrayList<String>>();
		private ArrayList<String> currentArrayValues = new ArrayList<String>();
		/**
		 * Gates characters so whitespace between elements is not added to a value.
		 */
		private Boolean currentElement = false;
		private String currentName = "";
		private String currentValue = "";
		private Map<String,String> stringValues = new HashMap<String,String>();

		public StringsXMLHandler() {
			
		}

		public Map<String, ArrayList<String>> getArrayValues() {
			return arrayValues;
		}

		private void setArrayValues(Map<String, ArrayList<String>> arrayValues) {
			this.arrayValues = arrayValues;
		}
		
		public Map<String, String> getStringValues() {
			return stringValues;
		}

		private void setStringValues(HashMap<String, String> stringValues) {
			this.stringValues = stringValues;
		}
		
		public void reset() {
			setStringValues(new HashMap<String, String>());
			setArrayValues(new HashMap<String, ArrayList<String>>());
			currentArrayValues = new ArrayList<String>();
			currentName = "";
			currentValue = "";
			currentElement = false;
		}
		
		@Override
		public void startElement(String namespaceURI, String localName, String qName, Attributes attributes) throws SAXException {
			// Set for every start tag; a string-array start clears it again, so indentation
			// between the array and its first item is skipped. A resources start wipes everything,
			// so a document's values come only from its own root.
			currentElement = true;
			if(localName.equalsIgnoreCase(STRING))
				currentName = attributes.getValue(NAME);
			else if(localName.equalsIgnoreCase(STRING_ARRAY)) {
				currentArrayValues = new ArrayList<String>();
				currentElement = false;
				currentName = attributes.getValue(NAME);
			} else if (localName.equalsIgnoreCase(RESOURCES))
				reset();
		}

		@Override
		public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
			// Each end tag stores the collected text where it belongs and empties currentValue for
			// the next element.
			currentElement = false;
			if(localName.equalsIgnoreCase(STRING)) {
				// A repeated name overwrites the earlier value; a string with no name attribute is
				// stored under a null key.
				getStringValues().put(currentName, currentValue);
				currentName = "";
			}
			else if(localName.equalsIgnoreCase(STRING_ARRAY)) {
				getArrayValues().put(currentName, currentArrayValues);
				currentName = "";
			}
			else if (localName.equalsIgnoreCase(ITEM))
				currentArrayValues.add(currentValue);
			currentValue = "";
		}

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			// SAX may deliver one text node in several chunks, for example "Tom ", "&", " Jerry",
			// so the chunks are joined.
			if(currentElement)
				currentValue = currentValue + new String(ch, start, length);
		}
		
	}
	
	/**
	 * Called from the load callback when a started load reaches it, whether or not new strings
	 * were applied.
	 */
	public interface StringServiceListener {
		public void onLoadFinished(String languageCode);
	}

}
