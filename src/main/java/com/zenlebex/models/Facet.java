/*
 * One named facet and its values, marked for Parceler and built either directly or from an
 * ApiFacet's name. It also serves as a ListHolder whose items are the values. Equality and hash
 * cover the name and the full value list. Membership is tested by facet name and by FacetValue
 * equality, which compares ids only.
 */
package com.zenlebex.models;

import com.zenlebex.service.model.ApiFacet;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Facet implements ListHolder<FacetValue> {
    public final String name;
    public final List<FacetValue> facetValues;

    public Facet(String name, List<FacetValue> facetValues) {
        this.name = name;
        this.facetValues = facetValues;
    }

    public Facet(ApiFacet facet, List<FacetValue> facetValueList) {
        this(facet.name, facetValueList);
    }

    @Override public String toString() {
        return name;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Facet facet = (Facet) o;

        if (!name.equals(facet.name)) return false;
        // Throws NullPointerException if facetValues is null; the parcel reader can produce a null
        // list from a -1 count.
        return facetValues.equals(facet.facetValues);

    }

    @Override public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + facetValues.hashCode();
        return result;
    }

    @Override public List<FacetValue> getItems() {
        return facetValues;
    }

    /**
     * Returns true only if the value's facetName equals this facet's name and some value in the
     * list has the same id. For example, a value with facetName "Size" is rejected by a facet
     * named "Color" without scanning the list.
     */
    public boolean contains(FacetValue facetValue) {
        if (!name.equals(facetValue.facetName)) {
            return false;
        }
        for (FacetValue facetValue1 : facetValues) {
            if (facetValue1.equals(facetValue)) {
                return true;
            }
        }
        return false;
    }
}
