// Stand-in for the Baidu map SDK (not served): no map service; searches find nothing; coordinate conversion is done here.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR, SEARCH_SERVER_INTERNAL_ERROR
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
