/*
 * Exposes the employee endpoints as deferred calls: each public method wraps the caller's params
 * map and extra arguments with an anonymous executor inside an AltazoApiCall and returns it
 * unsent. When the call runs, the executor declares the task's parameters through ParamBuilder,
 * validates the supplied params against them with validateMethod, and on success sends them to a
 * fixed /employee route through processRequest, which turns the reply into the method's response
 * class. Every method uses POST, including the reads, the search and the delete, so only the route
 * path distinguishes the operations. Failed validation yields null instead of a request.
 */
package com.altazo.sdk.api.common;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoBaseObject;
import com.altazo.sdk.comparators.DistanceComparator;
import com.altazo.sdk.enums.AccountApiMap;
import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.AudienceGender;
import com.altazo.sdk.enums.CellPhoneCarrierMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.EmployeeSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedAccountResponse;
import com.altazo.sdk.responses.WrappedEmployeeResponse;

import java.util.Map;

/**
 * Methods keep no state of their own between calls; each one builds a fresh call object from the
 * inherited altazo and TAG.
 */
public class EmployeeApi extends AltazoApi {
    /**
     * Create objects for the given SDK
     *
     * @param altazo the Altazo instance this object is under
     */
    public EmployeeApi(Altazo altazo) {
        super(altazo);
        // Set after super, so the tag passed into each call is this class's simple name.
        TAG = EmployeeApi.class.getSimpleName();
    }

    /**
     * Creates an employee under a manager; accountId, managerAccountId, username and password are
     * required and all the other fields are optional.
     */
    public AltazoApiCall<WrappedEmployeeResponse> addEmployee(Map<String, Object> paramsMap, Object... varArgs) {
        return new AltazoApiCall<WrappedEmployeeResponse>(altazo, TAG, paramsMap,
                DistanceComparator.xorDecode(""),
                new IAltazoExecutor<WrappedEmployeeResponse>() {
                    @Override
                    public WrappedEmployeeResponse execute(AltazoTaskObjects task, Map<String, Object> params) throws AltazoException {

                        // Definitions are built only when builtApiParams reports they are missing
                        // for this task, so rerunning a task reuses them; the same guard opens
                        // every method below.
                        if (!builtApiParams(task)) {
                            //define and add params
                            ParamBuilder b = builder(task);
                            b.buildParam("accountId", Long.class)
                                    .isRequired();
                            b.buildParam("managerAccountId", Long.class)
                                    .isRequired();
                            b.buildParam("name", String.class);
                            b.buildParam("prefixName", String.class);
                            b.buildParam("firstName", String.class);
                            b.buildParam("middleName", String.class);
                            b.buildParam("lastName", String.class);
                            b.buildParam("suffixName", String.class);
                            b.buildParam("title", String.class);
                            b.buildParam("username", String.class)
                                    .isRequired();
                            b.buildParam("password", String.class)
                                    .isRequired();
                            b.buildParam("assetId", Long.class);
                            // gender, cellPhoneCarrier and role are declared with enum classes
                            // rather than String, so their values are typed by those enums.
                            b.buildParam("gender", AudienceGender.class);
                            b.buildParam("homePhone", String.class);
                            b.buildParam("cellPhone", String.class);
                            b.buildParam("cellPhoneCarrier", CellPhoneCarrierMap.class);
                            b.buildParam("businessPhone", String.class);
                            b.buildParam("emailAddress", String.class);
                            b.buildParam("streetAddress", String.class);
                            b.buildParam("streetAddress2", String.class);
                            b.buildParam("city", String.class);
                            b.buildParam("state", String.class);
                            b.buildParam("zipcode", String.class);
                            b.buildParam("country", String.class);
                            b.buildParam("role", AccountType.class);
                            b.buildParam("active", Boolean.class);
                            // isList lets retailerLocationIds carry several Long ids, for example
                            // 3, 7 and 12, instead of a single value.
                            b.buildParam("retailerLocationIds", Long.class)
                                    .isList();
                            // addAllBuiltParams must come after every buildParam call, since it is
                            // the step that hands the declared set to the task.
                            b.addAllBuiltParams();
                        }

                        // Without braces, only the return depends on validation; when
                        // validateMethod is false, control falls through to return null.
                        if (validateMethod(altazo, task, params))
                            return processRequest(altazo, task, "/employee/create",
                                    params, RequestType.REQUEST_TYPE_POST, WrappedEmployeeResponse.class);

                        return null;
                    }
                },
                varArgs);

    }

    /**
     * Assigns an employee to a retailer location; accountId and retailerLocationId are required,
     * while employeeAccountId is optional here, unlike in the other employee calls.
     */
    public AltazoApiCall<AltazoResponse> assignEmployeeToRetailerLocation(Map<String, Object> paramsMap, Object... varArgs) {
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, paramsMap,
                AltazoBaseObject.xorDecode(""),
                new IAltazoExecutor<AltazoResponse>() {
                    @Override
                    public AltazoResponse execute(AltazoTaskObjects task, Map<String, Object> params) throws AltazoException {

                        if (!builtApiParams(task)) {
                            //define and add params

                            ParamBuilder b = builder(task);
                            b.buildParam("accountId", Long.class)
                                    .isRequired();
                            b.buildParam("employeeAccountId", Long.class);
                            b.buildParam("retailerLocationId", Long.class)
                                    .isRequired();
                            // assign defaults to true, so leaving it out behaves as if true had
                            // been sent.
                            b.buildParam("assign", Boolean.class)
                                    .defaultValue(true);
                            b.addAllBuiltParams();
                        }

                        // The reply is read as a plain AltazoResponse, with no wrapped employee or
                        // account.
                        if (validateMethod(altazo, task, params))
                            return processRequest(altazo, task, "/employee/assignToLocation",
                                    params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);

                        return null;
                    }
                },
                varArgs);

    }

    /**
     * Links an employee to a manager; both account ids are required, role is optional, and the
     * reply is an account wrapper rather than an employee wrapper.
     */
    public AltazoApiCall<WrappedAccountResponse> assignEmployee(Map<String, Object> paramsMap, Object... varArgs) {
        return new AltazoApiCall<WrappedAccountResponse>(altazo, TAG, paramsMap,
                AltazoBaseObject.xorDecode(""),
                new IAltazoExecutor<WrappedAccountResponse>() {
                    @Override
                    public WrappedAccountResponse execute(AltazoTaskObjects task, Map<String, Object> params) throws AltazoException {

                        if (!builtApiParams(task)) {
                            //define and add params
                            ParamBuilder b = builder(task);
                            b.buildParam("managerAccountId", Long.class)
                                    .isRequired();
                            b.buildParam("employeeAccountId", Long.class)
                                    .isRequired();
                            b.buildParam("role", AccountType.class);
                            b.addAllBuiltParams();
                        }

                        // Sent to /employee/assign, a different route from the location assignment
                        // above, even though both names start with assign.
                        if (validateMethod(altazo, task, params))
                            return processRequest(altazo, task, "/employee/assign",
                                    params, RequestType.REQUEST_TYPE_POST, WrappedAccountResponse.class);

                        return null;
                    }
                },
                varArgs);

    }

    /**
     * Reverses a manager link; unlike assignEmployee, it keys the owner as accountId rather than
     * managerAccountId and accepts no role.
     */
    public AltazoApiCall<WrappedAccountResponse> unassignEmployee(Map<String, Object> paramsMap, Object... varArgs) {
        return new AltazoApiCall<WrappedAccountResponse>(altazo, TAG, paramsMap,
                DistanceComparator.xorDecode(""),
                new IAltazoExecutor<WrappedAccountResponse>() {
                    @Override
                    public WrappedAccountResponse execute(AltazoTaskObjects task, Map<String, Object> params) throws AltazoException {

                        if (!builtApiParams(task)) {
                            //define and add params

                            ParamBuilder b = builder(task);
                            b.buildParam("accountId", Long.class)
                                    .isRequired();
                            b.buildParam("employeeAccountId", Long.class)
                                    .isRequired();
                            b.addAllBuiltParams();
                        }

                        // The reply is read as WrappedAccountResponse, the same type
                        // assignEmployee returns.
                        if (validateMethod(altazo, task, params))
                            return processRequest(altazo, task, "/employee/unassign",
                                    params, RequestType.REQUEST_TYPE_POST, WrappedAccountResponse.class);

                        return null;
                    }
                },
                varArgs);

    }

    /**
     * Reads one employee; accountId and employeeAccountId are required, and settingsAppKey
     * optionally narrows what is returned alongside it.
     */
    public AltazoApiCall<WrappedEmployeeResponse> getEmployee(Map<String, Object> paramsMap, Object... varArgs) {
        return new AltazoApiCall<WrappedEmployeeResponse>(altazo, TAG, paramsMap,
                AltazoBaseObject.xorDecode(""),
                new IAltazoExecutor<WrappedEmployeeResponse>() {
                    @Override
                    public WrappedEmployeeResponse execute(AltazoTaskObjects task, Map<String, Object> params) throws AltazoException {

                        if (!builtApiParams(task)) {
                            //define and add params
                            ParamBuilder b = builder(task);
                            b.buildParam("accountId", Long.class)
                                    .isRequired();
                            b.buildParam("employeeAccountId", Long.class)
                                    .isRequired();
                            b.buildParam("settingsAppKey", String.class);
                            b.addAllBuiltParams();
                        }

                        // Even this read goes out as POST, matching every other method in the
                        // class.
                        if (validateMethod(altazo, task, params))
                            return processRequest(altazo, task, "/employee/get",
                                    params, RequestType.REQUEST_TYPE_POST, WrappedEmployeeResponse.class);

                        return null;
                    }
                },
                varArgs);

    }

    /**
     * Deletes an employee identified by accountId and employeeAccountId, both required; the reply
     * carries only the generic response fields.
     */
    public AltazoApiCall<AltazoResponse> removeEmployee(Map<String, Object> paramsMap, Object... varArgs) {
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, paramsMap,
                AltazoBaseObject.xorDecode(""),
                new IAltazoExecutor<AltazoResponse>() {
                    @Override
                    public AltazoResponse execute(AltazoTaskObjects task, Map<String, Object> params) throws AltazoException {

                        if (!builtApiParams(task)) {
                            //define and add params
                            ParamBuilder b = builder(task);
                            b.buildParam("accountId", Long.class)
                                    .isRequired();
                            b.buildParam("employeeAccountId", Long.class)
                                    .isRequired();
                            b.addAllBuiltParams();
                        }

                        // The /employee/delete route is reached with POST, not with a DELETE
                        // request.
                        if (validateMethod(altazo, task, params))
                            return processRequest(altazo, task, "/employee/delete",
                                    params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);

                        return null;
                    }
                },
                varArgs);

    }

    /**
     * Searches employees; accountId is the only required parameter, and every filter, sort and
     * paging value is optional.
     */
    public AltazoApiCall<EmployeeSearchResponse> searchEmployees(Map<String, Object> paramsMap, Object... varArgs) {
        return new AltazoApiCall<EmployeeSearchResponse>(altazo, TAG, paramsMap,
                DistanceComparator.xorDecode(""),
                new IAltazoExecutor<EmployeeSearchResponse>() {
                    @Override
                    public EmployeeSearchResponse execute(AltazoTaskObjects task, Map<String, Object> params) throws AltazoException {

                        if (!builtApiParams(task)) {
                            //define and add params
                            ParamBuilder b = builder(task);
                            b.buildParam("accountId", Long.class)
                                    .isRequired();
                            b.buildParam("role", AccountType.class);
                            b.buildParam("retailerId", Long.class);
                            b.buildParam("retailerLocationId", Long.class);
                            b.buildParam("", String.class)
                                    .isDeprecated();
                            b.buildParam("keyword", String.class);
                            // sortField takes AccountApiMap values, and descending then chooses
                            // the direction, defaulting to false.
                            b.buildParam("sortField", AccountApiMap.class);
                            b.buildParam("descending", Boolean.class)
                                    .defaultValue(false);
                            b.buildParam("", Integer.class)
                                    .isDeprecated();
                            // When paging values are omitted, start becomes 0 and limit 20, so a
                            // bare search asks for the window beginning at 0 with at most 20
                            // entries.
                            b.buildParam("start", Integer.class)
                                    .defaultValue(0);
                            b.buildParam("", Integer.class)
                                    .isDeprecated();
                            b.buildParam("limit", Integer.class)
                                    .defaultValue(20);
                            // activeOnly defaults to true, so inactive employees are excluded
                            // unless the caller sends false; managedOnly has no default.
                            b.buildParam("activeOnly", Boolean.class)
                                    .defaultValue(true);
                            b.buildParam("managedOnly", Boolean.class);
                            b.buildParam("settingsAppKey", String.class);
                            // categoryIds accepts several Long ids as a list, like
                            // retailerLocationIds in add and update.
                            b.buildParam("categoryIds", Long.class)
                                    .isList();
                            b.addAllBuiltParams();
                        }

                        // Results come back as EmployeeSearchResponse, not as a list of wrapped
                        // employees.
                        if (validateMethod(altazo, task, params))
                            return processRequest(altazo, task, "/employee/search",
                                    params, RequestType.REQUEST_TYPE_POST, EmployeeSearchResponse.class);

                        return null;
                    }
                },
                varArgs);

    }

    /**
     * Updates an existing employee; only accountId and employeeAccountId are required, and every
     * profile field may be left out.
     */
    public AltazoApiCall<WrappedEmployeeResponse> updateEmployee(Map<String, Object> paramsMap, Object... varArgs) {
        return new AltazoApiCall<WrappedEmployeeResponse>(altazo, TAG, paramsMap,
                DistanceComparator.xorDecode(""),
                new IAltazoExecutor<WrappedEmployeeResponse>() {
                    @Override
                    public WrappedEmployeeResponse execute(AltazoTaskObjects task, Map<String, Object> params) throws AltazoException {

                        if (!builtApiParams(task)) {
                            //define and add params
                            ParamBuilder b = builder(task);
                            b.buildParam("accountId", Long.class)
                                    .isRequired();
                            b.buildParam("employeeAccountId", Long.class)
                                    .isRequired();
                            // managerAccountId is optional here, though addEmployee requires it.
                            b.buildParam("managerAccountId", Long.class);
                            b.buildParam("name", String.class);
                            b.buildParam("prefixName", String.class);
                            b.buildParam("firstName", String.class);
                            b.buildParam("middleName", String.class);
                            b.buildParam("lastName", String.class);
                            b.buildParam("suffixName", String.class);
                            b.buildParam("title", String.class);
                            b.buildParam("assetId", Long.class);
                            b.buildParam("gender", AudienceGender.class);
                            b.buildParam("homePhone", String.class);
                            b.buildParam("cellPhone", String.class);
                            b.buildParam("cellPhoneCarrier", CellPhoneCarrierMap.class);
                            b.buildParam("businessPhone", String.class);
                            b.buildParam("emailAddress", String.class);
                            b.buildParam("streetAddress", String.class);
                            b.buildParam("streetAddress2", String.class);
                            b.buildParam("city", String.class);
                            b.buildParam("state", String.class);
                            b.buildParam("zipcode", String.class);
                            b.buildParam("country", String.class);
                            b.buildParam("role", AccountType.class);
                            b.buildParam("active", Boolean.class);
                            // password is optional on update, though addEmployee requires it, and
                            // username is not declared here at all.
                            b.buildParam("password", String.class);
                            // retailerLocationIds is again a list of Long ids, as in addEmployee.
                            b.buildParam("retailerLocationIds", Long.class)
                                    .isList();
                            b.addAllBuiltParams();
                        }

                        // On success, the reply is read into the same WrappedEmployeeResponse type
                        // that addEmployee and getEmployee return.
                        if (validateMethod(altazo, task, params))
                            return processRequest(altazo, task, "/employee/update",
                                    params, RequestType.REQUEST_TYPE_POST, WrappedEmployeeResponse.class);

                        return null;
                    }
                },
                varArgs);

    }

}
