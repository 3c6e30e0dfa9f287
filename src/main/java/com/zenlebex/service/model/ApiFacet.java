/*
 * One facet node: id, display name, optional colour code and image name, plus child facets read
 * from the JSON key children, which makes the structure a tree.
 */
package com.zenlebex.service.model;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ApiFacet {

    public final String id;

    public final String name;

    public final String colorCode;

    public final String imageName;

    @SerializedName("children")
    public final List<ApiFacet> facetValues;

    /**
     * No-arg constructor that gives an empty name, an empty child list and null id, colour code
     * and image name; these are the values a field keeps when nothing else sets it.
     */
    @SuppressWarnings("unused")
    private ApiFacet() {
        this(null, "", null, null, Collections.emptyList());
    }

    public ApiFacet(
            String id,
            String name,
            String colorCode,
            String imageName,
            List<ApiFacet> facetValues) {
        this.id = id;
        this.name = name;
        this.colorCode = colorCode;
        this.imageName = imageName;
        this.facetValues = facetValues;
    }
}
