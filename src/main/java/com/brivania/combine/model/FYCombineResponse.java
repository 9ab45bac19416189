/*
 * Carries one result back to the host: an int status that defaults to 0, plus data values kept in
 * a LinkedHashMap so that toString lists them in the order they were set.
 */
package com.brivania.combine.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A result for the host: a status and named data values.
 */
public class FYCombineResponse {
    private int mStatus;
    private final Map<String, Object> mData = new LinkedHashMap<>();

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public Object getDataValue(String key) {
        return mData.get(key);
    }

    /**
     * A repeated key replaces the earlier value and keeps its original position.
     */
    public void setDataValue(String key, Object value) {
        mData.put(key, value);
    }

    @Override
    public String toString() {
        return "FYCombineResponse{status=" + mStatus + ", data=" + mData + "}";
    }
}
