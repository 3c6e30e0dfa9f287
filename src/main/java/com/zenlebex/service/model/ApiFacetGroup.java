/*
 * A named group of facets whose list is read from the JSON key children.
 */
package com.zenlebex.service.model;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ApiFacetGroup {

    public final String name;

    @SerializedName("children")
    public final List<ApiFacet> facets;

    /**
     * No-arg constructor leaving an empty name and an empty facet list when nothing else sets
     * them.
     */
    @SuppressWarnings("unused")
    private ApiFacetGroup() {
        this("", Collections.emptyList());
    }

    public ApiFacetGroup(String name, List<ApiFacet> facets) {
        this.name = name;
        this.facets = facets;
    }
}
