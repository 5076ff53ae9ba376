/*
 * Pairs a name with a URL. Both are set once in the constructor and only read after that.
 */
package com.zalnenex.pipcollege.model;

public class DownloadImage {
    private String name;
    private String url;

    public DownloadImage(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
