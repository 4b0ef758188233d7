/*
 * Holds one photo's original URL and thumbnail URL as plain strings; VisitPhotosModel passes the
 * thumbnail value to each web tile as its picUrl and uses it as that tile's map key.
 */
package com.belneza.Visit.bean;

public class PhotoBean {
    private String originalUrlList;
    private String thumbnailUrlList;

    public String getOriginalUrlList() {
        return originalUrlList;
    }

    public void setOriginalUrlList(String originalUrlList) {
        this.originalUrlList = originalUrlList;
    }

    public String getThumbnailUrlList() {
        return thumbnailUrlList;
    }

    public void setThumbnailUrlList(String thumbnailUrlList) {
        this.thumbnailUrlList = thumbnailUrlList;
    }
}
