// Stand-in for NetResponse of the networklibs library (the envelope of a content server answer).
package com.bazooka.networklibs.core.network;

import com.bazooka.networklibs.core.model.Data;

/**
 * JSON shape: {"data": {...}}. The type parameter names what the caller reads out of data; the
 * body itself is always a Data.
 */
public class NetResponse<T> {
    private Data data;

    public Data getData() {
        return data;
    }
}
