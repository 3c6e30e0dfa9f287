/*
 * One selectable value within a facet, marked for Parceler. It can be built from an ApiFacet entry
 * plus its group name, facet name and position, or from raw fields when unparcelling. Equality and
 * hash use only id, so two values with the same id count as equal even when their names, indexes
 * or images differ. toString returns the display name.
 */
package com.zenlebex.models;

import com.zenlebex.service.model.ApiFacet;

import org.parceler.Parcel;

@Parcel
public class FacetValue {
    public final String id;

    public final String facetGroupName;
    public final String facetName;
    public final int index;

    public final String name;
    public final String colorCode;
    public final String imageName;

    /**
     * Rejects an ApiFacet without an id, which FacetGroup treats as a facet container rather than
     * a value. For example, passing a container entry throws IllegalArgumentException.
     */
    public FacetValue(ApiFacet apiFacet, String facetGroupName, String facetName, int index) {
        if (apiFacet.id == null) {
            throw new IllegalArgumentException("ApiFacet argument can't be a group.");
        }
        this.id = apiFacet.id;
        this.index = index;
        this.facetGroupName = facetGroupName;
        this.facetName = facetName;
        this.name = apiFacet.name;
        this.colorCode = apiFacet.colorCode;
        this.imageName = apiFacet.imageName;
    }

    /**
     * Takes every field as given without checks; FacetValue$$Parcelable uses it to restore an
     * instance.
     */
    public FacetValue(String id,
                      String facetGroupName, String facetName, int index,
                      String name, String colorCode, String imageName) {
        this.id = id;

        this.index = index;
        this.facetGroupName = facetGroupName;
        this.facetName = facetName;

        this.name = name;
        this.colorCode = colorCode;
        this.imageName = imageName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FacetValue that = (FacetValue) o;

        // Throws NullPointerException if id is null, which is only possible through the raw-field
        // constructor.
        return id.equals(that.id);

    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }

}
