/*
 * Wraps three dependent-connection endpoints as deferred API calls. Each public method packages
 * the caller's params map and extra arguments with an anonymous executor into an AltazoApiCallV2
 * and returns it without sending anything. When the call later runs the executor, the executor
 * registers the task's parameter definitions, checks the supplied params through validateMethod,
 * builds the URL from a decoded prefix plus values taken from params, and hands everything to
 * processRequestV2. The HTTP verb and result type differ per method: a list of Connection for the
 * GET, one Connection for the POST, Void for the DELETE.
 */
package com.altazo.sdk.api.common;

import ch.boye.httpclientandroidlib.entity.ContentType;

import com.google.gson.reflect.TypeToken;
import com.altazo.playfield.networkcore.PFLogListener;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.data.Connection;
import com.altazo.sdk.data.AltazoKeys;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutorV2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DependentApi extends AltazoApi {


    /**
     * TAG is assigned after super, so every call object built here receives this class's simple
     * name as its tag.
     */
    public DependentApi(Altazo altazo) {
        super(altazo);
        TAG = DependentApi.class.getSimpleName();
    }


    /**
     * Builds a GET call whose executor declares no individual parameters before addAllBuiltParams,
     * so validation rests on whatever that call registers.
     */
    public AltazoApiCallV2<List<Connection>> getDependents(Map<String, Object> paramsMap, Object... varArgs) {
        return new AltazoApiCallV2<>(altazo, TAG, paramsMap,
                TimedObjectHolder.decodeString(""),
                new IAltazoExecutorV2<List<Connection>>() {
                    @Override
                    public List<Connection> execute(AltazoTaskObjects task, Map<String, Object> params) throws AltazoException {
                        // Registration is skipped when builtApiParams reports the task already has
                        // its definitions, so executing the same task again does not rebuild them.
                        if (!builtApiParams(task))
                            //define and add params
                            builder(task)
                                    .addAllBuiltParams();

                        if (validateMethod(altazo, task, params)) {
                            // A generic list type cannot be passed as a Class because of erasure,
                            // so Gson's TypeToken captures ArrayList<Connection> as a Type
                            // instead.
                            Type type = new TypeToken<ArrayList<Connection>>() {}.getType();
                            StringBuilder urlBuilder = new StringBuilder();
                            // Inserting at index 0 into an empty builder puts the decoded prefix
                            // first, and the value from params is then appended after it.
                            urlBuilder.insert(0, PFLogListener.decryptString(""));
                            urlBuilder.append(params.get(""));

                            // Passes a null Class and the list Type; create and remove pass a
                            // Class and a null Type instead.
                            return processRequestV2(altazo, task, urlBuilder.toString(),
                                    params, RequestType.REQUEST_TYPE_GET, null, type);

                        }
                        // A failed validation ends here with null, and no request is sent.
                        return null;
                    }
                },
                varArgs);

    }


        /**
         * Builds a POST call that declares exactly one parameter before addAllBuiltParams, and
         * that parameter is required.
         */
        public AltazoApiCallV2<Connection> create(Map<String, Object> paramsMap, Object... varArgs) {
        return new AltazoApiCallV2<>(altazo, TAG, paramsMap, MachTimer.decodeString(""),
                new IAltazoExecutorV2<Connection>() {
                    @Override
                    public Connection execute(AltazoTaskObjects task, Map<String, Object> params) throws AltazoException {

                        if (!builtApiParams(task)) {
                            //define and add params
                            ParamBuilder b = builder(task);
                            // The parameter is marked to travel as an application/json request
                            // body.
                            b.buildParam("", String.class)
                                    .isRequired()
                                    .isBody(ContentType.APPLICATION_JSON);
                            b.addAllBuiltParams();
                        }

                        if (validateMethod(altazo, task, params)) {
                            StringBuilder urlBuilder = new StringBuilder();
                            urlBuilder.insert(0, AltazoKeys.decodeString(""));
                            urlBuilder.append(params.get(""));
                            return processRequestV2(altazo, task, urlBuilder.toString(),
                                    params, RequestType.REQUEST_TYPE_POST, Connection.class, null);
                        }

                        return null;
                    }
                }, varArgs);

    }

    /**
     * Builds a DELETE call whose result type is Void, so a success carries no payload for the
     * caller.
     */
    public AltazoApiCallV2<Void> remove(Map<String, Object> paramsMap, Object... varArgs) {
        return new AltazoApiCallV2<>(altazo, TAG, paramsMap, MachTimer.decodeString(""),
                new IAltazoExecutorV2<Void>() {
                    @Override
                    public Void execute(AltazoTaskObjects task, Map<String, Object> params) throws AltazoException {

                        if (!builtApiParams(task))
                            //define and add params
                            builder(task)
                                    .addAllBuiltParams();


                        if (validateMethod(altazo, task, params)){
                            StringBuilder urlBuilder = new StringBuilder();
                            urlBuilder.insert(0, ApiManager.decodeString(""));
                            urlBuilder.append(params.get(""));
                            // A second decoded fragment sits between two values taken from params,
                            // giving the URL the shape prefix, value, fragment, value.
                            urlBuilder.append(PFPortableData.decodeString(""));
                            urlBuilder.append(params.get(""));
                            return processRequestV2(altazo, task, urlBuilder.toString(),
                                    params, RequestType.REQUEST_TYPE_DELETE, Void.class, null);
                        }
                        // As in the other executors, failed validation returns null without a
                        // request.
                        return null;
                    }
                }, varArgs);

    }





}
