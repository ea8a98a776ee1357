package com.altazo.common.api;

import com.altazo.sdk.enums.AudienceApiMap;
import com.altazo.sdk.enums.AudienceGender;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.OfferListResponse;
import com.altazo.sdk.responses.WrappedAudienceListResponse;
import com.altazo.sdk.responses.WrappedAudienceResponse;

import java.util.List;

/** APIs to GET and CREATE an Audience, and to retrieve a filtered set of Offers based on gender, age and categories. */

public class AudienceApiHelper extends BaseApiHelper{
    
    public AudienceApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    /** Add a new Audience record with the given name for the current application key. */
    public void performCreateAudience(String name, IOnFinished<WrappedAudienceResponse> finished){
        // Like the other helpers, this returns without calling finished if a call is already
        // running.
        if (isRunning()) return;processCommonParams();

        add("name", name);
        // The app key comes from the SDK instance rather than from an argument, so the audience is
        // created for the current application.
        add("appKey", altazo().getAppKey());

        processApiCall(altazo().api().audienceApi().createAudience(params()), finished);
    
    }
    
    /**This API call is used to GET an Audience record. The App provides the audience id to GET additional details about the Audience record.*/
    public void performGetAudience(long audienceId, IOnFinished<WrappedAudienceResponse> finished){
        
        if (isRunning()) return;
        processCommonParams();
        
        // audienceId is a primitive long, so it is always sent.
        add("audienceId", audienceId);
        
        processApiCall(altazo().api().audienceApi().getAudience(params()), finished);	
        
    }

    /** This API call is used to get an Audience list, filtered by keyword and sorted by the given field.*/
    public void performGetAudienceList(String keyword, AudienceApiMap sortField, Boolean descending, Integer start, Integer limit, Boolean activeOnly, IOnFinished<WrappedAudienceListResponse> finished){
        
        if (isRunning()) return;
        processCommonParams();

        add("keyword", keyword);
        add("sortField", sortField);
        add("descending", descending);
        add("start", start);
        add("limit", limit);
        add("activeOnly", activeOnly);

        processApiCall(altazo().api().audienceApi().getAudienceList(params()), finished);
    }

    /** This API call is used to get an Offer list by audience. The App provides optional gender, age and categories to filter the returned list.  */
    public void performGetOfferListByAudience(AudienceGender genderFilter, Integer ageFilter, List<Long> categoryIds, Integer limit, IOnFinished<OfferListResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("gender", genderFilter);
        add("age", ageFilter);
        add("categoryIds", categoryIds);
        add("limit", limit);

        processApiCall(altazo().api().audienceApi().getOfferListByAudience(params()), finished);
    }

}
