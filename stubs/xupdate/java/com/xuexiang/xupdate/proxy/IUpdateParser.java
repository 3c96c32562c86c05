/* Stand-in for the unserved library XUpdate (com.github.xuexiangjys:XUpdate): turns the server's answer into an UpdateEntity. */
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParser {
    UpdateEntity parseJson(String json) throws Exception;
}
