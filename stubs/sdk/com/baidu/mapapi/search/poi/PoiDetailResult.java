// Stand-in for a Baidu POI detail search result.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
