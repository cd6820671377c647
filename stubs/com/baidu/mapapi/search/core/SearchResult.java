// Stand-in for Baidu search's com.baidu.mapapi.search.core.SearchResult: base of the search results, with
// their error state.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        /**
         * Only two codes here; the Baidu ERRORNO has many more, such as NETWORK_ERROR.
         */
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
