/*
 * Gson fills the field by reflection from the JSON member of the same name.
 */
package com.jalvora.fullvideoepisode1.Model;

/** A text of the feed, such as a post's title or its HTML content: the value is in "$t". */
public class Content {

    private String $t;

    public String get$t() {
        return $t;
    }
}
