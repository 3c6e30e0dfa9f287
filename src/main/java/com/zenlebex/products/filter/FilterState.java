/*
 * Holds the product filter for one product set: the category tree and facet groups on offer, the
 * selected category, and the selected facet values. The selected values are kept both as a set and
 * as lists keyed by facet group name. Package-level mutators change the selection and dispatch
 * typed events to registered FilterObservers, and reset and updateFacetGroups swap the data on
 * offer. Adding a value also notifies the app-wide facet value listener. The observable is not
 * parceled; FilterState$$Parcelable rebuilds the state through the protected constructor.
 */
package com.zenlebex.products.filter;

import com.zenlebex.core.B4FApp;
import com.zenlebex.models.Facet;
import com.zenlebex.models.FacetGroup;
import com.zenlebex.models.FacetValue;
import com.zenlebex.models.ProductCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.parceler.Parcel;

@Parcel
public class FilterState {

    /**
     * Each constructor gets a fresh observable, so observers registered on one instance are not
     * carried over to a copy restored from a Parcel.
     */
    private transient FilterObservable observable = new FilterObservable();

    /* package */ Set<FacetValue> selectedFacetValues = new HashSet<FacetValue>();
    /* package */ Map<String, List<FacetValue>> selectedFacetValuesByGroup = new HashMap<>();
    /* package */ ProductCategory selectedCategory;

    /* package */ int currentFilterPage;
    /* package */ ProductCategory rootCategory;
    /* package */ List<FacetGroup> facetGroups;

    /* package */ String productSetId;

    /**
     * Used when restoring from a Parcel. Any collection argument may be null, and the caller sets
     * productSetId afterwards.
     */
    protected FilterState(ProductCategory selectedCategory,
                          Set<FacetValue> selectedFacetValues,
                          Map<String, List<FacetValue>> selectedFacetValuesByGroup,
                          int currentFilterPage,
                          ProductCategory rootCategory,
                          List<FacetGroup> facetGroups) {
        this.selectedCategory = selectedCategory;
        this.selectedFacetValues = selectedFacetValues;
        this.selectedFacetValuesByGroup = selectedFacetValuesByGroup;
        this.currentFilterPage = currentFilterPage;
        this.rootCategory = rootCategory;
        this.facetGroups = facetGroups;
    }

    /**
     * Starts with no selected facet values and the root selected, so with a non-null root isActive
     * is false until something changes.
     */
    public FilterState(String productSetId, ProductCategory rootCategory, List<FacetGroup> facetGroups) {
        this.productSetId = productSetId;
        this.rootCategory = rootCategory;
        this.facetGroups = facetGroups;

        this.selectedCategory = rootCategory;
    }

    /* package */ void setRootCategory(ProductCategory rootCategory) {
        // Only the tree is replaced; the selected category is left as it is.
        this.rootCategory = rootCategory;

        observable.dispatch(new CategoryTreeChangedEvent(this));
    }

    /* package */ ProductCategory getRootCategory() {
        return rootCategory;
    }

    public ProductCategory getSelectedCategory() {
        return selectedCategory;
    }

    /**
     * sets the selected category
     *
     * @param category the selected category
     * @return <code>true</code> if the selectedCategory was changed, <code>false</code> if was already the selected category
     */
    /* package */ boolean setSelectedCategory(ProductCategory category) {
        // category must be non-null. An equal but distinct object counts as unchanged and fires no
        // event.
        if (category.equals(selectedCategory)) {
            return false;
        }

        selectedCategory = category;
        observable.dispatch(new CategoryChangedEvent(category, this));

        return true;
    }

    /* package */ boolean isFacetValueSelected(FacetValue facetValue) {
        return selectedFacetValues.contains(facetValue);
    }


    /**
     * removes the facetValue from the selected facetvalues
     *
     * @return <code>true</code> if the facetValue was in the list of selected facets, <code>false</code> otherwise
     */
    /* package */ boolean removeSelectedFacetValue(FacetValue facetValue) {
        boolean removed = selectedFacetValues.remove(facetValue);
        // The group list is cleaned even when the set lacked the value, keeping both views
        // aligned; the event fires only if the set changed.
        if (selectedFacetValuesByGroup.containsKey(facetValue.facetGroupName)) {
            selectedFacetValuesByGroup.get(facetValue.facetGroupName).remove(facetValue);
        }

        if (!removed) {
            return false;
        }

        observable.dispatch(FacetValueChangedEvent.removedEvent(facetValue, this));
        return true;
    }

    /**
     * add the selected facet
     *
     * @return <code>true</code> if the facetValue was not already in the selected facets, <code>false</code> otherwise
     */
    /* package */ boolean addSelectedFacetValue(FacetValue facetValue) {
        // The set decides what counts as a duplicate: a value already selected is not added to its
        // group list again, and no event fires.
        boolean newValue = selectedFacetValues.add(facetValue);
        if (!newValue) {
            return false;
        }

        List<FacetValue> valuesOfGroup = selectedFacetValuesByGroup.get(facetValue.facetGroupName);
        if (valuesOfGroup == null) {
            // The first selection in a group creates that group's list. For example, selecting Red
            // in group "Color" with nothing selected gives {"Color": [Red]}.
            valuesOfGroup = new LinkedList<>();
            selectedFacetValuesByGroup.put(facetValue.facetGroupName, valuesOfGroup);
        }

        valuesOfGroup.add(facetValue);
        // Observers receive FACET_VALUE_ADDED before the app-wide listener gets the value.
        observable.dispatch(FacetValueChangedEvent.addedEvent(facetValue, this));
        B4FApp.getFacetValueListener().onFacetValueAdded(facetValue);
        return true;
    }

    /**
     * if the facetValue was already in the list of selectedFacets, its removed, otherwise its added.
     * subscribers to {@link FilterState#observable} will be notified of the change.
     *
     * @return <code>true</code> if the facetValue was not already in the selected facets, <code>false</code> otherwise
     */
    /* package */  boolean flipSelectedFacetValue(FacetValue facetValue) {
        // The return value reports the new state: true means the value is now selected.
        if (selectedFacetValues.contains(facetValue)) {
            removeSelectedFacetValue(facetValue);
            return false;
        } else {
            addSelectedFacetValue(facetValue);
            return true;
        }
    }

    /* package */ int getFacetGroupCount() {
        return facetGroups.size();
    }

    /* package */ String getFacetGroupName(int pos) {
        // pos must lie in 0..getFacetGroupCount()-1, or List.get throws.
        return getFacetGroup(pos).name;
    }

    /* package */ int getFacetGroupPosition(String name) {
        // Linear search by exact name, returning -1 when no group matches.
        for (int i = 0; i < facetGroups.size(); i++) {
            FacetGroup g = facetGroups.get(i);
            if (g.name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /* package */ Collection<Facet> getFacetsForFacetGroup(String groupName) {
        for (FacetGroup g : facetGroups) {
            if (g.name.equals(groupName)) {
                // Returns the group's own facets list, which may be null; an unknown name yields
                // an empty immutable list.
                return g.facets;
            }
        }
        return Collections.emptyList();
    }

    private FacetGroup getFacetGroup(int pos) {
        return facetGroups.get(pos);
    }

    public ArrayList<String> getSelectedFacets() {
        ArrayList<String> selectedFacets = new ArrayList<>();
        // Only ids are collected, in the HashSet's iteration order, which is unspecified.
        for (FacetValue selectedFacetValue : selectedFacetValues) {
            selectedFacets.add(selectedFacetValue.id);
        }
        return selectedFacets;
    }

    /* package */ List<FacetValue> getSelectedFacetValuesByGroup(String groupName) {
        List<FacetValue> facetValues = selectedFacetValuesByGroup.get(groupName);
        // A known group returns the live list, so changes to it alter the selection; an unknown
        // group returns an immutable empty list.
        return facetValues == null ? Collections.<FacetValue>emptyList() : facetValues;
    }

    /**
     * resets the filter to the given category tree and facet groups and clears the selection
     */
    /* package */ void reset(ProductCategory rootCategory, List<FacetGroup> facetGroups) {
        // Both selection views are cleared and the root is reselected. Observers then get tree
        // changed, category changed and selectable facets changed, in that order, with no removal
        // events for the cleared values.
        this.rootCategory = rootCategory;
        this.facetGroups = facetGroups;
        selectedFacetValues.clear();
        selectedFacetValuesByGroup.clear();
        selectedCategory = rootCategory;

        // dispatch events
        observable.dispatch(new CategoryTreeChangedEvent(this));
        observable.dispatch(new CategoryChangedEvent(rootCategory, this));
        observable.dispatch(new SelectableFacetsChangedEvent(this));
    }

    public boolean isActive() {
        // Active when any facet value is selected or the chosen category differs from the root.
        return !selectedFacetValues.isEmpty() || !selectedCategory.equals(rootCategory);
    }

    public void registerObserver(FilterObserver o) {
        observable.registerObserver(o);
    }

    /* package */ void unregisterObserver(FilterObserver o) {
        observable.unregisterObserver(o);
    }


    /* package */ int getCurrentFilterPage() {
        return currentFilterPage;
    }

    /* package */ void setCurrentFilterPage(int mCurrentFilterPage) {
        // Only stores the page; unlike the other setters, it dispatches no event.
        this.currentFilterPage = mCurrentFilterPage;
    }

    public boolean contains(FacetValue value) {
        // True when any available group contains the value, whether or not it is selected.
        for (FacetGroup facetGroup : facetGroups) {
            if (facetGroup.contains(value)) {
                return true;
            }
        }
        return false;
    }

    /*package*/ void updateFacetGroups(List<FacetGroup> facetGroups) {
        // The selection is kept even if the new groups no longer offer the selected values.
        this.facetGroups = facetGroups;
        observable.dispatch(new SelectableFacetsChangedEvent(this));
    }

    public static abstract class FilterStateEvent {
        public final FilterObserver.FilterChangeType type;
        public final FilterState filterState;

        FilterStateEvent(FilterObserver.FilterChangeType type, FilterState state) {
            this.type = type;
            filterState = state;
        }
    }

    public interface FilterObserver {
        public void onFilterChanged(FilterStateEvent event);

        /**
         * Each type pairs with one event class below, which observers can cast to by checking
         * type.
         */
        public enum FilterChangeType {
            CATEGORY_CHANGED,
            FACET_VALUE_ADDED,
            FACET_VALUE_REMOVED,
            SELECTABLE_FACETS_CHANGED,
            CATEGORY_TREE_CHANGED
        }
    }

    private static class FilterObservable extends SimpleObservable<FilterObserver> {
        void dispatch(FilterStateEvent event) {
            // Walks from the highest index down, so an observer that removes itself during its
            // callback does not shift the indices still to visit.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                final FilterObserver observer = mObservers.get(i);
                observer.onFilterChanged(event);
            }
        }

    }

    private static class CategoryChangedEvent extends FilterStateEvent {

        public final ProductCategory category;

        CategoryChangedEvent(ProductCategory category, FilterState filterState) {
            super(FilterObserver.FilterChangeType.CATEGORY_CHANGED, filterState);
            this.category = category;
        }

    }

    static class FacetValueChangedEvent extends FilterStateEvent {

        public final FacetValue facetValue;

        /**
         * These factories fix the type, so this event always carries FACET_VALUE_ADDED or
         * FACET_VALUE_REMOVED.
         */
        static FacetValueChangedEvent removedEvent(FacetValue facetValue, FilterState filterState) {
            return new FacetValueChangedEvent(FilterObserver.FilterChangeType.FACET_VALUE_REMOVED, facetValue, filterState);
        }

        static FacetValueChangedEvent addedEvent(FacetValue facetValue, FilterState filterState) {
            return new FacetValueChangedEvent(FilterObserver.FilterChangeType.FACET_VALUE_ADDED, facetValue, filterState);
        }

        private FacetValueChangedEvent(FilterObserver.FilterChangeType type, FacetValue facetValue, FilterState filterState) {
            super(type, filterState);
            this.facetValue = facetValue;
        }


    }

    private static class SelectableFacetsChangedEvent extends FilterStateEvent {

        SelectableFacetsChangedEvent(FilterState filterState) {
            super(FilterObserver.FilterChangeType.SELECTABLE_FACETS_CHANGED, filterState);
        }

    }

    private static class CategoryTreeChangedEvent extends FilterStateEvent {

        CategoryTreeChangedEvent(FilterState filterState) {
            super(FilterObserver.FilterChangeType.CATEGORY_TREE_CHANGED, filterState);
        }

    }
}
