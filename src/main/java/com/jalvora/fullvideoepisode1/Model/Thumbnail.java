/*
 * Gson fills url from the member of that name; the adapter hands it to Picasso.
 */
package com.jalvora.fullvideoepisode1.Model;

/** A post's thumbnail image, media$thumbnail in the feed. */
public class Thumbnail {

    private String url;

    public String getUrl() {
        return url;
    }
}
