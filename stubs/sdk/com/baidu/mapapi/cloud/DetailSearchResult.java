// Stand-in for a Baidu LBS cloud detail search result (the code asks for none).
package com.baidu.mapapi.cloud;

public class DetailSearchResult {
}
