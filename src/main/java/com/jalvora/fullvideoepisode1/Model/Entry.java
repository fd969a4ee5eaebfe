/*
 * Gson fills each field from the member of the same name, so media$thumbnail keeps the feed's "$";
 * an absent member stays null.
 */
package com.jalvora.fullvideoepisode1.Model;

/** One post of the feed, in the feed's own field names. */
public class Entry {

    private Content title;
    private Content content;
    private Thumbnail media$thumbnail;

    public Content getTitle() {
        return title;
    }

    public Content getContent() {
        return content;
    }

    public Thumbnail getMedia$thumbnail() {
        return media$thumbnail;
    }
}
