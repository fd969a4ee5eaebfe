/*
 * Gson fills entry with one Entry per element of the JSON array.
 */
package com.jalvora.fullvideoepisode1.Model;

import java.util.List;

/** The feed object: its posts are in entry. */
public class Feed {

    private List<Entry> entry;

    public List<Entry> getEntry() {
        return entry;
    }
}
