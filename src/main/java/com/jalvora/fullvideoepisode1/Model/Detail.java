/*
 * Gson fills feed from the top-level member; without one it stays null.
 */
package com.jalvora.fullvideoepisode1.Model;

/** The root of the blog's JSON posts feed. */
public class Detail {

    private Feed feed;

    public Feed getFeed() {
        return feed;
    }
}
