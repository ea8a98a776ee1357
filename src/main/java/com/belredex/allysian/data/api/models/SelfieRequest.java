package com.belredex.allysian.data.api.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Completes the selfie tasks (by hashkey) for the user.
 */
public class SelfieRequest extends BaseRequest {
    public List<String> tasks = new ArrayList<>();
}
