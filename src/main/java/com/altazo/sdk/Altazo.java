package com.altazo.sdk;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.PFEvent;
import com.altazo.playfield.networkcore.support.DataReader;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.data.AnalyticShortResponse;
import com.altazo.sdk.enums.DeviceType;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazo;
import com.altazo.sdk.interfaces.IAltazoListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.shared.IBackgroundHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Altazo implements IAltazo
{
    private static ArrayList<Altazo> instances;
    private static Context appContext;

    public static final float DEFAULT_API_VERSION = 3.15F;
    public static final String DEFAULT_APP_VERSION = "1.0";

    /**
     * Used to retrieve/pass the Log tag from/to the SDK
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to "ALTAZO"
     * Type of value: String
     */
    public static final String LOGCAT_TAG = "LOGCAT_TAG";

    /**
     * Used to retrieve/pass the Device id from/to the SDK
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to a value read from Settings.Secure
     * Type of value: String
     */
    public static final String DEVICE_ID = "Device_Id";

    /**
     * Used to retrieve/pass the Api version from/to the SDK
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to DEFAULT_API_VERSION
     * Type of value: float
     */
    public static final String API_VERSION = "Api_Version";

    /**
     * Used to retrieve/pass the App version from/to the SDK
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to DEFAULT_APP_VERSION
     * Type of value: String
     */
    public static final String APP_VERSION = "App_Version";

    /**
     * Used to retrieve/pass the log enabled/disabled flag from/to the builder
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to "false"
     * Type of value: boolean
     */
    public static final String LOG_ENABLED = "Log_Enabled";

    /**
     * Used to retrieve/pass the list of servers from/to the SDK
     * This parameter is mandatory in the constructor of the SDK instance
     * Type of value: Parcelable ArrayList of ServerInfo
     */
    public static final String SERVER_LIST = "Server_List";

    /**
     * Used to retrieve/pass the current server name from/to the SDK
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to the first server that is set
     * Type of value: String
     */
    public static final String CURRENT_SERVER_NAME = "Current_Server_Name";

    /**
     * Used to retrieve/pass the device from/to the SDK
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to a name built from Build.MANUFACTURER and Build.MODEL
     * Type of value: String
     */
    public static final String DEVICE = "Device";

    /**
     * Used to retrieve/pass the device OS from/to the SDK
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to a description built from Build.VERSION.RELEASE, Build.VERSION.SDK_INT and Build.ID
     * Type of value: String
     */
    public static final String DEVICE_OS = "DeviceOS";

    /**
     * Used to retrieve/pass the device model from/to the SDK
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to Build.MODEL
     * Type of value: String
     */
    public static final String DEVICE_MODEL = "Device_Model";

    /**
     * Used to retrieve/pass the custom user agent from/to the SDK
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to "ALTAZO"
     * Type of value: String
     */
    public static final String CUSTOM_USER_AGENT = "Custom_User_Agent";

    /**
     * Used to retrieve/pass the connection timeout from/to the SDK
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to 10000
     * Type of value: int
     */
    public static final String CONNECTION_TIMEOUT = "Connection_Timeout";

    /**
     * Used to retrieve/pass the connection timeout for file uploads from/to the SDK
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to 20000
     * Type of value: int
     */
    public static final String CONNECTION_TIMEOUT_FOR_FILE_UPLOADS = "Connection_Timeout_For_File_Uploads";

    /**
     * Used to retrieve/pass the socket timeout from/to the SDK
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to 30000
     * Type of value: int
     */
    public static final String SOCKET_TIMEOUT = "Socket_Timeout";

    /**
     * Used to retrieve/pass the socket timeout for file uploads from/to the SDK
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to 300000
     * Type of value: int
     */
    public static final String SOCKET_TIMEOUT_FOR_FILE_UPLOADS = "Socket_Timeout_For_File_Uploads";

    /**
     * Used to retrieve/pass the Flag if formatted JSON strings should be returned
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to false
     * Type of value: boolean
     */
    public static final String RETURN_FORMATTED_JSON_STRINGS = "Return_Formatted_Json_Strings";

    /**
     * Used to retrieve/pass the Flag if JSON strings should be returned
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to false
     * Type of value: boolean
     */
    public static final String RETURN_JSON_STRINGS = "Return_Json_Strings";

    /**
     * Used to retrieve/pass the Flag if Socket connections should use TCP_NO_DELAY from/to the SDK
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to true if it is not passed in
     * Type of value: boolean
     */
    public static final String TCP_NO_DELAY_ENABLED = "TCP_No_Delay_Enabled";

    /**
     * Used to retrieve/pass the device type from/to the builder
     * This parameter is optional in the constructor of the SDK instance
     * It defaults to DeviceType.HANDHELD.toString()
     * Type of value: Serializable enum DeviceType
     */
    public static final String DEVICE_TYPE = "Device_Type";

    public static boolean ALTAZO_DEV = false;

    private String TAG;

    private String apiVersion;

    private String appVersion;

    private IAltazoListener mAltazoListener;

    private int connectionTimeout;

    private int connectionTimeoutForUpload;

    private String customUserAgent;

    private String device = "";

    private String deviceId;

    private String deviceModel;

    private String deviceOS;

    private String deviceType = DeviceType.HANDHELD.toString();

    private boolean returnFormattedJsonStrings;

    private boolean returnJsonStrings;

    private boolean logEnabled;

    private ApiManager mApiManager;

    private Gson gson;

    private boolean initialized = false;

    private HashMap<String, ServerInfo> mServers = new HashMap<>();

    @Override
    public ApacheResourceLoader getResourceLoader()
    {
        return resourceLoader;
    }

    private String mCurrentServerName;

    private ApacheResourceLoader resourceLoader;

    private int socketTimeout;

    private int socketTimeoutForUpload;

    private boolean tcpNoDelayEnabled;

    private Altazo()
    {

    }

    public static Context getAppContext()
    {
        return appContext;
    }

    public static Altazo getInstance()
    {
        if (instances == null)
        {
            instances = new ArrayList<>();
        }

        if (instances.size() == 0)
        {
            instances.add(new Altazo());
        }

        return instances.get(0);
    }

    public static Altazo getInstance(int instanceNum)
    {
        if (instances == null)
        {
            instances = new ArrayList<>();
        }

        while (instanceNum >= instances.size())
        {
            instances.add(new Altazo());
        }

        return instances.get(instanceNum);
    }

    private static boolean returnNullCustomObjs = false;
    private static boolean returnNullEnums = false;
    private static boolean returnNullLists = false;
    private static boolean returnNullMaps = false;
    private static boolean returnNullPrimitives = false;

    public static boolean returnNullCustomObjs() { return returnNullCustomObjs; }
    public static boolean returnNullEnums() { return returnNullEnums; }
    public static boolean returnNullLists() { return returnNullLists; }
    public static boolean returnNullMaps() { return returnNullMaps; }
    public static boolean returnNullPrimitives() { return returnNullPrimitives; }

    public static void setReturnNullCustomObjs(boolean newValue) { returnNullCustomObjs = newValue; }
    public static void setReturnNullEnums(boolean newValue) { returnNullEnums = newValue; }
    public static void setReturnNullLists(boolean newValue) { returnNullLists = newValue; }
    public static void setReturnNullMaps(boolean newValue) { returnNullMaps = newValue; }
    public static void setReturnNullPrimitives(boolean newValue) { returnNullPrimitives = newValue; }

    public static void backgroundHandler(IBackgroundHandler newHandler) {
        Playfield.backgroundHandler(newHandler);
    }

    public ApiManager api()
    {
        if (mApiManager == null) {
            mApiManager = new ApiManager(this);
        }

        return mApiManager;
    }

    @Override
    public String getApiVersion()
    {
        return apiVersion;
    }

    @Override
    public String getAppKey()
    {
        return getCurrentServerInfo().getPublicKey();
    }

    @Override
    public String getAppVersion()
    {
        return appVersion;
    }

    @Override
    public int getConnectionTimeout()
    {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout)
    {
        this.connectionTimeout = connectionTimeout;
    }

    @Override
    public int getConnectionTimeoutForUpload()
    {
        return connectionTimeoutForUpload;
    }

    @Override
    public ServerInfo getCurrentServerInfo()
    {
        return mServers.get(mCurrentServerName);
    }

    @Override
    public String getCustomUserAgent()
    {
        return customUserAgent;
    }

    @Override
    public String getDevice()
    {
        return device;
    }

    @Override
    public String getDeviceId()
    {
        return deviceId;
    }

    @Override
    public String getDeviceModel()
    {
        return deviceModel;
    }

    @Override
    public String getDeviceOS()
    {
        return deviceOS;
    }

    @Override
    public String getDeviceType()
    {
        return deviceType;
    }

    @Override
    public Gson getGson()
    {
        return gson;
    }

    @Override
    public String getHost()
    {
        return getCurrentServerInfo().getHost();
    }

    @Override
    public String getLogTag()
    {
        return TAG;
    }

    public void setLogTag(String logTag)
    {
        this.TAG = logTag;
    }

    @Override
    public ServerInfo getServerInfo(String name)
    {
        return mServers.get(name);
    }

    @Override
    public int getSocketTimeout()
    {
        return socketTimeout;
    }

    public void setSocketTimeout(int socketTimeout)
    {
        this.socketTimeout = socketTimeout;
    }

    @Override
    public int getSocketTimeoutForUpload()
    {
        return socketTimeoutForUpload;
    }

    public void setSocketTimeoutForUpload(int socketTimeoutForUpload)
    {
        this.socketTimeoutForUpload = socketTimeoutForUpload;
    }

    @Override
    public boolean isInitialized()
    {
        return initialized;
    }

    @Override
    public boolean isLogEnabled()
    {
        return logEnabled;
    }

    public void setLogEnabled(boolean logEnabled)
    {
        this.logEnabled = logEnabled;
    }

    @Override
    public boolean isTcpNoDelayEnabled()
    {
        return tcpNoDelayEnabled;
    }

    @Override
    public void setServer(String name, ServerInfo serverInfo)
    {
        mServers.put(name, serverInfo);

        if (TextUtils.isEmpty(mCurrentServerName))
        {
            setCurrentServer(name);
        }
    }

    @Override
    public IAltazoListener getAltazoListener()
    {
        return mAltazoListener;
    }

    public void setAltazoListener(IAltazoListener altazoListener)
    {
        this.mAltazoListener = altazoListener;
    }

    public void setConnectionTimeoutForUpload(int connectionTimeoutForUpload)
    {
        this.connectionTimeoutForUpload = connectionTimeoutForUpload;
    }

    public boolean initialize(Context appContext, Bundle params)
    {
        if (appContext == null)
        {
            LogCat.e(TAG, DataReader.decodeString(""));

            return false;
        }

        if (!(appContext instanceof Application))
        {
            LogCat.e(TAG, PFEvent.decryptString(""));
			return false;
        }

        Altazo.appContext = appContext;

        if (params != null && !params.isEmpty())
        {
            try
            {
                if (params.containsKey(LOGCAT_TAG))
                {
                    TAG = params.getString(LOGCAT_TAG);
                }
                else
                {
                    TAG = "ALTAZO";
                }

                if (params.containsKey(DEVICE_ID))
                {
                    deviceId = params.getString(DEVICE_ID);
                }
                else
                {
                    deviceId = Settings.Secure.getString(Altazo.getAppContext().getContentResolver(), PFEvent.decryptString(""));
                }

                if (params.containsKey(API_VERSION))
                {
                    apiVersion = String.valueOf(params.getFloat(API_VERSION));
                }
                else
                {
                    apiVersion = String.valueOf(DEFAULT_API_VERSION);
                }

                if (params.containsKey(APP_VERSION))
                {
                    appVersion = params.getString(APP_VERSION);
                }
                else
                {
                    appVersion = DEFAULT_APP_VERSION;
                }

                logEnabled = params.containsKey(LOG_ENABLED) && params.getBoolean(LOG_ENABLED);

                if (params.containsKey(SERVER_LIST))
                {
                    ArrayList<ServerInfo> serverList = params.getParcelableArrayList(SERVER_LIST);

                    for (ServerInfo currentServerInfo : serverList)
                    {
                        setServer(currentServerInfo.getName(), currentServerInfo);
                    }

                    if (params.containsKey(CURRENT_SERVER_NAME))
                    {
                        setCurrentServer(params.getString(CURRENT_SERVER_NAME));
                    }
                }
                else
                {
                    LogCat.e(TAG, DataReader.decodeString(""));
                }

                if (params.containsKey(DEVICE))
                {
                    device = params.getString(DEVICE);
                }
                else
                {
                    setDeviceDefault();
                }

                if (params.containsKey(DEVICE_OS))
                {
                    deviceOS = params.getString(DEVICE_OS);
                }
                else
                {
                    setDeviceOSDefault();
                }

                if (params.containsKey(DEVICE_MODEL))
                {
                    deviceModel = params.getString(DEVICE_MODEL);
                }
                else
                {
                    setDeviceModelDefault();
                }

                if (params.containsKey(CONNECTION_TIMEOUT))
                {
                    connectionTimeout = params.getInt(CONNECTION_TIMEOUT);
                }
                else
                {
                    connectionTimeout = 10000;
                }

                if (params.containsKey(CONNECTION_TIMEOUT_FOR_FILE_UPLOADS))
                {
                    connectionTimeoutForUpload = params.getInt(CONNECTION_TIMEOUT_FOR_FILE_UPLOADS);
                }
                else
                {
                    connectionTimeoutForUpload = 20000;
                }

                if (params.containsKey(SOCKET_TIMEOUT))
                {
                    socketTimeout = params.getInt(SOCKET_TIMEOUT);
                }
                else
                {
                    socketTimeout = 30000;
                }

                if (params.containsKey(SOCKET_TIMEOUT_FOR_FILE_UPLOADS))
                {
                    socketTimeoutForUpload = params.getInt(SOCKET_TIMEOUT_FOR_FILE_UPLOADS);
                }
                else
                {
                    socketTimeoutForUpload = 300000;
                }

                if (params.containsKey(CUSTOM_USER_AGENT))
                {
                    customUserAgent = params.getString(CUSTOM_USER_AGENT);
                }
                else
                {
                    customUserAgent = "ALTAZO";
                }

                returnFormattedJsonStrings = params.containsKey(RETURN_FORMATTED_JSON_STRINGS) && params.getBoolean(RETURN_FORMATTED_JSON_STRINGS);

                returnJsonStrings = params.containsKey(RETURN_JSON_STRINGS) && params.getBoolean(RETURN_JSON_STRINGS);

                tcpNoDelayEnabled = !params.containsKey(TCP_NO_DELAY_ENABLED) || params.getBoolean(TCP_NO_DELAY_ENABLED);

                if (params.containsKey(DEVICE_TYPE))
                {
                    deviceType = DeviceType.toStringOrNull((DeviceType) params.getSerializable(DEVICE_TYPE));
                }
                else
                {
                    deviceType = DeviceType.HANDHELD.toString();
                }

				GsonBuilder gsonBuilder = new GsonBuilder()
						.setDateFormat(8)
						.setVersion(Double.parseDouble(apiVersion))
                        .setLenient()
						.registerTypeAdapter(Float.class, new TypeAdapter<Float>()
						{
							@Override
							public void write(JsonWriter out, Float value) throws IOException
							{
								if (value == null)
								{
									out.nullValue();
									return;
								}

								out.value(value);
							}

							@Override
							public Float read(JsonReader in) throws IOException
							{
								if (in.peek() == JsonToken.NULL)
								{
									in.nextNull();
									return null;
								}

								String stringValue = in.nextString();

								try
								{
									return Float.valueOf(stringValue);
								}
								catch (NumberFormatException e)
								{
									return null;
								}
							}
						})
						.registerTypeAdapter(Double.class, new TypeAdapter<Double>()
						{
							@Override
							public void write(JsonWriter out, Double value) throws IOException
							{
								if (value == null)
								{
									out.nullValue();
									return;
								}

								out.value(value);
							}

							@Override
							public Double read(JsonReader in) throws IOException
							{
								if (in.peek() == JsonToken.NULL)
								{
									in.nextNull();
									return null;
								}

								String stringValue = in.nextString();

								try
								{
									return Double.valueOf(stringValue);
								}
								catch (NumberFormatException e)
								{
									return null;
								}
							}
						})
						.registerTypeAdapter(Integer.class, new TypeAdapter<Integer>()
						{
							@Override
							public void write(JsonWriter out, Integer value) throws IOException
							{
								if (value == null)
								{
									out.nullValue();
									return;
								}

								out.value(value);
							}

							@Override
							public Integer read(JsonReader in) throws IOException
							{
								if (in.peek() == JsonToken.NULL)
								{
									in.nextNull();
									return null;
								}

								String stringValue = in.nextString();

								try
								{
									return Integer.valueOf(stringValue);
								}
								catch (NumberFormatException e)
								{
									return null;
								}
							}
						})
						.registerTypeAdapter(Long.class, new TypeAdapter<Long>()
						{
							@Override
							public void write(JsonWriter out, Long value) throws IOException
							{
								if (value == null)
								{
									out.nullValue();
									return;
								}

								out.value(value);
							}

							@Override
							public Long read(JsonReader in) throws IOException
							{
								if (in.peek() == JsonToken.NULL)
								{
									in.nextNull();
									return null;
								}

								String stringValue = in.nextString();

								try
								{
									return Long.valueOf(stringValue);
								}
								catch (NumberFormatException e)
								{
									return null;
								}
							}
						})
                        .registerTypeAdapter(Date.class, new TypeAdapter<Date>()
                        {
                            @Override
                            public void write(JsonWriter out, Date value) throws IOException
                            {
                                if (value == null)
                                {
                                    out.nullValue();
                                    return;
                                }

                                out.value(value.getTime());
                            }

                            @Override
                            public Date read(JsonReader in) throws IOException
                            {
                                if (in.peek() == JsonToken.NULL)
                                {
                                    in.nextNull();
                                    return null;
                                }

                                Long longValue = in.nextLong();

                                try
                                {
                                    return new Date(longValue);
                                }
                                catch (NumberFormatException e)
                                {
                                    return null;
                                }
                            }
                        });

				gson = gsonBuilder.create();

                resourceLoader = new ApacheResourceLoader(this);
                initialized = true;
            }
            catch (Exception e)
            {
                LogCat.e(TAG, PFEvent.decryptString(""));

                initialized = false;
            }

            return initialized;
        }
        else
        {
            // params is null/empty
            LogCat.e(TAG, DataReader.decodeString(""));
            return false;
        }
    }

    public void quickAnalytic(String analyticTag, Long packetAnalyticId, Long accountId, Location currentLocation)
    {
        boolean sendServerCall = true;

        if (mAltazoListener != null)
        {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

            AnalyticShortResponse analytic = new AnalyticShortResponse();

            analytic.setTag(analyticTag);
            analytic.setCustomId(packetAnalyticId);
            analytic.setClientTime(calendar.getTimeInMillis());

            if (currentLocation != null)
            {
                analytic.setLatitude(currentLocation.getLatitude());
                analytic.setLongitude(currentLocation.getLongitude());
            }

            // send to listener
            sendServerCall = !mAltazoListener.onInternalAnalyticGenerated(this, accountId, analytic);
        }

        if (sendServerCall)
        {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

            Map<String, Object> map = new HashMap<>();
            map.put("accountId", accountId);
            map.put("tag", analyticTag);
            map.put("customId", packetAnalyticId);
            map.put("location", currentLocation);
            map.put("appKey", getAppKey());
            map.put("appVersion", getAppVersion());
            map.put("device", getDevice());
            map.put("deviceType", getDeviceType());
            map.put("deviceOS", getDeviceOS());
            map.put("model", getDeviceModel());
            map.put("clientTime", calendar.getTimeInMillis());

            api().analyticsApi().addAnalytic(map).execute();
        }
    }

    public void quickAnalytic(String analyticTag, Long packetAnalyticId, Long achievementIncrement, Long accountId, Location currentLocation)
    {
        boolean sendServerCall = true;

        if (mAltazoListener != null)
        {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

            AnalyticShortResponse analytic = new AnalyticShortResponse();

            analytic.setTag(analyticTag);
            analytic.setCustomId(packetAnalyticId);
            analytic.setClientTime(calendar.getTimeInMillis());

            if (currentLocation != null)
            {
                analytic.setLatitude(currentLocation.getLatitude());
                analytic.setLongitude(currentLocation.getLongitude());
            }

            analytic.setAchievementIncrement(achievementIncrement);

            // send to listener
            sendServerCall = !mAltazoListener.onInternalAnalyticGenerated(this, accountId, analytic);
        }

        if (sendServerCall)
        {
            Map<String, Object> map = new HashMap<>();

            Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

            map.put("accountId", accountId);
            map.put("tag", analyticTag);
            map.put("customId", packetAnalyticId);
            map.put("location", currentLocation);
            map.put("appKey", getAppKey());
            map.put("appVersion", getAppVersion());
            map.put("device", getDevice());
            map.put("deviceType", getDeviceType());
            map.put("deviceOS", getDeviceOS());
            map.put("model", getDeviceModel());
            map.put("clientTime", calendar.getTimeInMillis());
            map.put("achievementIncrement", achievementIncrement);

            api().analyticsApi().addAnalytic(map).execute();
        }
    }

    public boolean returnFormattedJsonStrings()
    {
        return returnFormattedJsonStrings;
    }

    public boolean returnJsonStrings()
    {
        return returnJsonStrings;
    }

    public void setCurrentServer(String name)
    {
        mCurrentServerName = name;
    }

    private void setDeviceDefault()
    {
        if (StringHelper.contains(Build.MODEL.toUpperCase(Locale.getDefault()), Build.MANUFACTURER.toUpperCase(Locale.getDefault())))
        {
            device = Build.MODEL;
        }
        else
        {
            device = new StringBuilder().insert(0, Build.MANUFACTURER).append(DataReader.decodeString("")).append(Build.MODEL).toString();
        }
    }

    private void setDeviceModelDefault()
    {
        deviceModel = Build.MODEL;
    }

    private void setDeviceOSDefault()
    {
        deviceOS = new StringBuilder().insert(0, PFEvent.decryptString(""))
                .append(Build.VERSION.RELEASE)
                .append(DataReader.decodeString(""))
                .append(Build.VERSION.SDK_INT)
                .append(PFEvent.decryptString(""))
                .append(Build.ID).toString();
    }

    public void setReturnFormattedJsonStrings(boolean returnFormattedJsonStrings)
    {
        this.returnFormattedJsonStrings = returnFormattedJsonStrings;
    }

    public void setReturnJsonStrings(boolean returnJsonStrings)
    {
        this.returnJsonStrings = returnJsonStrings;
    }
}
