/*
 * Page number and page size accessors for paged requests; ModuleListReq implements it.
 */
package com.cyrovio.data.api.req;

public interface PageReq {

    int getPageNo();

    void setPageNo(int pageNo);

    int getPageSize();

    void setPageSize(int pageSize);
}
