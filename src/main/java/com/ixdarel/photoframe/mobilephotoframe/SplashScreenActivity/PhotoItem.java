/*
 * Data holder for one frame, filled from the server JSON; Gson stores it by field name, so
 * renaming a field leaves it null in lists saved earlier.
 */
package com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity;

public class PhotoItem {
    String acLink;
    String imageUrl;
    String link;
    String title;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAcLink(String acLink) {
        this.acLink = acLink;
    }
}
