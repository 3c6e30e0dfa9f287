/*
 * Represents a node in a category tree: an id, a name, its facet groups and child categories of
 * the same type, so nesting has no fixed depth. The no-arg constructor yields empty strings and
 * immutable empty lists, never null.
 */
package com.zenlebex.service.model;

import java.util.Collections;
import java.util.List;

public class ProductCategoryModel {
    public final String id;
    public final String name;
    public final List<ApiFacetGroup> facetGroups;
    public final List<ProductCategoryModel> children;

    public ProductCategoryModel() {
        this(
                "",
                "",
                Collections.emptyList(),
                Collections.emptyList());
    }

    public ProductCategoryModel(
            String id,
            String name,
            List<ApiFacetGroup> facetGroups,
            List<ProductCategoryModel> children) {
        this.id = id;
        this.name = name;
        this.facetGroups = facetGroups;
        this.children = children;
    }
}
