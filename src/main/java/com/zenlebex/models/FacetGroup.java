/*
 * A named group of facets, marked for Parceler, that can be built from an ApiFacetGroup. The API
 * constructor treats an ApiFacet with a null id as a facet whose child entries become values. It
 * treats an ApiFacet with an id as a value that sits directly under the group. contains delegates
 * to each Facet, and equality covers the name and the facet list.
 */
package com.zenlebex.models;

import com.zenlebex.service.model.ApiFacet;
import com.zenlebex.service.model.ApiFacetGroup;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FacetGroup {
    public final String name;
    public final List<Facet> facets;

    public FacetGroup(String name, List<Facet> facets) {
        this.name = name;
        this.facets = facets;
    }

    /**
     * Example: in group "Color" with entries A(id 1), B(no id, children x and y) and C(id 3),
     * facets becomes [Facet "B" holding x at index 0 and y at index 1, Facet "" holding A and C].
     * Direct values always come last, and the "" facet is added only if there is at least one.
     */
    public FacetGroup(ApiFacetGroup apiFacetGroup) {
        this(apiFacetGroup.name, new ArrayList<>());

        List<FacetValue> facetValuesWithoutFacet = new ArrayList<>();
        String facetGroup = apiFacetGroup.name;

        for (ApiFacet apiFacet : apiFacetGroup.facets) {
            if (apiFacet.id != null) {
                // A direct value gets an empty facet name and index 0. This matches the "" name of
                // the facet it is put into, so Facet.contains accepts it.
                FacetValue facetValue = new FacetValue(apiFacet, facetGroup, "", 0);
                facetValuesWithoutFacet.add(facetValue);
            } else {

                List<FacetValue> facetValueList = new ArrayList<>();
                String facet = apiFacet.name;

                // The index records each child's position within its parent facet. A child with a
                // null id makes FacetValue throw IllegalArgumentException, and that aborts the
                // whole constructor.
                for (int index = 0; index < apiFacet.facetValues.size(); index++) {
                    ApiFacet apiFacetValue = apiFacet.facetValues.get(index);
                    facetValueList.add(new FacetValue(apiFacetValue, facetGroup, facet, index));
                }

                this.facets.add(new Facet(apiFacet, facetValueList));
            }
        }

        if (!facetValuesWithoutFacet.isEmpty()) {
            this.facets.add(new Facet("", facetValuesWithoutFacet));
        }
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FacetGroup that = (FacetGroup) o;

        if (!name.equals(that.name)) return false;
        return facets.equals(that.facets);
    }

    @Override public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + facets.hashCode();
        return result;
    }

    /**
     * Checks the group name first and then each facet in turn, so a value matches only if its
     * group name, its facet name and its id all line up.
     */
    public boolean contains(FacetValue facetValue) {
        if (!name.equals(facetValue.facetGroupName)) {
            return false;
        }
        for (Facet facet : facets) {
            if (facet.contains(facetValue)) {
                return true;
            }
        }
        return false;
    }

}
