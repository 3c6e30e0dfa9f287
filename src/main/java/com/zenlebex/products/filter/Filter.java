/*
 * Holds the product-filter state: the root and selected categories, the available facet groups,
 * the selected facet values, the sorting and the current filter page. Selected values are kept
 * twice, in a set and in lists keyed by facetGroupName, and the add and remove methods keep the
 * two in step. Most mutators update the fields and then call informChangeListener, which passes a
 * FilterState built from the selected category id, the selected facet ids and the sorting to
 * subject.a. They also dispatch a typed FilterChangeEvent to every registered FilterObserver. The
 * request methods only dispatch events and leave the state unchanged.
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

import shared.app.products.Sorting;
import shared.app.products.filter.BaseObservable;
import shared.app.products.filter.CategoryChangeRequestedEvent;
import shared.app.products.filter.CategoryTreeUpdatedEvent;
import shared.app.products.filter.FacetGroupsUpdatedEvent;
import shared.app.products.filter.FacetValueAddedEvent;
import shared.app.products.filter.FacetValueRemovedEvent;
import shared.app.products.filter.FilterChangeEvent;
import shared.app.products.filter.FilterState;
import shared.app.products.filter.ResetRequestedEvent;
import shared.app.products.filter.SortingChangedEvent;

import t1.a.g0.d;
import t1.a.k;

public class Filter {

  /**
   * Being transient, this field is created by its initializer in each constructor. A Filter
   * rebuilt from a parcel therefore starts with no observers.
   */
  public transient FilterObservable observable = new FilterObservable();

  public transient d<FilterState> subject = new d<>();
  /**
   * Obtained once from subject at construction and handed out unchanged by getFilterObservable.
   */
  public transient k<FilterState> filterStateObservable = subject.a();

  public ProductCategory rootCategory;

  public Set<FacetValue> selectedFacetValues = new HashSet<>();
  public Map<String, List<FacetValue>> selectedFacetValuesByGroup = new HashMap<>();
  /**
   * Recommendation is the default, and it is the one value that isActive treats as unfiltered.
   */
  public Sorting sorting = Sorting.Recommendation;
  public int currentFilterPage;

  public ProductCategory selectedCategory;

  public List<FacetGroup> facetGroups;

  /**
   * selectedCategory starts as the root, so a new filter with no selections reports isActive()
   * false.
   */
  public Filter(ProductCategory rootCategory, List<FacetGroup> facetGroups) {
    this.rootCategory = rootCategory;
    this.facetGroups = facetGroups;
    this.selectedCategory = rootCategory;
  }

  /*
   * Constructor for Parcelable
   */
  public Filter(ProductCategory selectedCategory, Set<FacetValue> selectedFacetValues,
      Map<String, List<FacetValue>> selectedFacetValuesByGroup, int currentFilterPage,
      ProductCategory rootCategory, List<FacetGroup> facetGroups, Sorting selectedSort) {
    // Every field is taken as given, including nulls. A null selectedSort overrides the
    // Recommendation default.
    this.selectedCategory = selectedCategory;
    this.selectedFacetValues = selectedFacetValues;
    this.selectedFacetValuesByGroup = selectedFacetValuesByGroup;
    this.currentFilterPage = currentFilterPage;
    this.rootCategory = rootCategory;
    this.facetGroups = facetGroups;
    this.sorting = selectedSort;
  }

  private void informChangeListener() {
    // selectedCategory must be non-null here, because its id is read. Every state-changing method
    // that notifies depends on this.
    subject.a(new FilterState(selectedCategory.id,
        getSelectedFacets(), sorting));
  }

  /**
   * Returns true as soon as any group contains the value. An empty facetGroups list gives false.
   */
  public boolean contains(FacetValue facetValue) {
    for (FacetGroup fg : facetGroups) {
      if (fg.contains(facetValue)) {
        return true;
      }
    }
    return false;
  }

  public Collection<Facet> getFacetsForFacetGroup(String facetGroupName) {
    for (FacetGroup fv : facetGroups) {
      // The first group whose name matches wins. With no match, an immutable empty list is
      // returned.
      if (fv.name.equals(facetGroupName)) {
        return fv.facets;
      }
    }
    return Collections.emptyList();
  }

  public int getFacetGroupCount() {
    return facetGroups.size();
  }

  public String getFacetGroupName(int facetGroup) {
    return getFacetGroup(facetGroup).name;
  }

  private FacetGroup getFacetGroup(int facetGroup) {
    // List.get throws IndexOutOfBoundsException for an index outside 0 to size()-1.
    return facetGroups.get(facetGroup);
  }

  public int getCurrentFilterPage() {
    return currentFilterPage;
  }

  public void setCurrentFilterPage(int position) {
    // Only the field changes. No FilterState is sent and no event is dispatched.
    this.currentFilterPage = position;
  }

  public boolean addSelectedFacetValue(FacetValue facetValue) {
    // A value already in the set makes add return false. The method then stops with no list
    // change, no events and no tracking, so adding the same value twice yields true and then
    // false.
    if (!selectedFacetValues.add(facetValue)) {
      return false;
    }

    List<FacetValue> facets = selectedFacetValuesByGroup.get(facetValue.facetGroupName);
    // The group's list is created on the first selection from that group and then reused.
    if (facets == null) {
      facets = new LinkedList<>();
      selectedFacetValuesByGroup.put(facetValue.facetGroupName, facets);
    }
    facets.add(facetValue);
    informChangeListener();
    observable.dispatch(new FacetValueAddedEvent(facetValue));
    B4FApp.getTracker().trackFacetValueSelected(facetValue);
    return true;
  }

  public boolean flipSelectedFacetValue(FacetValue facetValue) {
    // The return value is the new selection state (true means now selected), not whether anything
    // changed.
    if (selectedFacetValues.contains(facetValue)) {
      removeSelectedFacetValue(facetValue);
      return false;
    } else {
      addSelectedFacetValue(facetValue);
      return true;
    }
  }

  public boolean isFacetValueSelected(FacetValue facetValue) {
    return selectedFacetValues.contains(facetValue);
  }

  public boolean removeSelectedFacetValue(FacetValue facetValue) {
    boolean removed = selectedFacetValues.remove(facetValue);
    // The value is taken out of its group list even when it was not in the set. A group list that
    // ends up empty stays in the map.
    if (selectedFacetValuesByGroup.containsKey(facetValue.facetGroupName)) {
      List<FacetValue> selectedFacets = selectedFacetValuesByGroup.get(facetValue.facetGroupName);
      selectedFacets.remove(facetValue);
    }
    // Notification and the removal event happen only when the set actually held the value.
    if (!removed) {
      return false;
    }
    informChangeListener();
    observable.dispatch(new FacetValueRemovedEvent(facetValue));
    return true;
  }

  public void requestCategoryChange(ProductCategory categoryId) {
    // Only observers are told. selectedCategory stays the same until updateCategoryTree is called.
    observable.dispatch(new CategoryChangeRequestedEvent(categoryId));
  }

  public void requestReset() {
    observable.dispatch(ResetRequestedEvent.INSTANCE);
  }

  public void reset(ProductCategory rootCategory, List<FacetGroup> facetGroups) {
    this.rootCategory = rootCategory;
    this.facetGroups = facetGroups;
    sorting = Sorting.Recommendation;
    // All state is cleared before any notification, so the FilterState and each event reflect the
    // reset. The sorting event is sent even if sorting was already Recommendation.
    selectedFacetValues.clear();
    selectedFacetValuesByGroup.clear();
    selectedCategory = rootCategory;
    informChangeListener();
    observable.dispatch(new SortingChangedEvent(sorting));
    observable.dispatch(new CategoryTreeUpdatedEvent(rootCategory,
        selectedCategory));
    observable.dispatch(FacetGroupsUpdatedEvent.INSTANCE);
  }

  public Sorting getSorting() {
    return sorting;
  }

  /**
   * Active means any one of these differs from the defaults. For example, Recommendation sorting,
   * no selected values and the root selected gives false, while selecting one value gives true.
   */
  public boolean isActive() {
    return sorting != Sorting.Recommendation
        || !selectedFacetValues.isEmpty()
        || !selectedCategory.equals(rootCategory);
  }

  public void setSorting(Sorting sorting) {
    // Setting the current value again returns early, with no FilterState, event or tracking.
    if (this.sorting == sorting) {
      return;
    }
    this.sorting = sorting;
    informChangeListener();
    observable.dispatch(new SortingChangedEvent(sorting));
    B4FApp.getTracker().trackSortingChanged(sorting);
  }

  public ProductCategory getSelectedCategory() {
    return selectedCategory;
  }

  public void updateCategoryTree(ProductCategory rootCategory, ProductCategory selectedCategory) {
    this.rootCategory = rootCategory;
    this.selectedCategory = selectedCategory;
    // Here the tree event is dispatched before the FilterState is sent, the reverse of the other
    // mutators.
    observable.dispatch(new CategoryTreeUpdatedEvent(rootCategory,
        selectedCategory));
    informChangeListener();
  }

  /**
   * Builds a new list of ids on each call, in the set's iteration order.
   */
  public ArrayList<String> getSelectedFacets() {
    ArrayList<String> ids = new ArrayList<>();
    for (FacetValue facetValue : selectedFacetValues) {
      ids.add(facetValue.id);
    }
    return ids;
  }

  public void updateFacetGroups(List<FacetGroup> facetGroups) {
    // Selected values are kept as they are even when they are not among the new groups.
    this.facetGroups = facetGroups;
    informChangeListener();
    observable.dispatch(FacetGroupsUpdatedEvent.INSTANCE);
  }

  public ProductCategory getRootCategory() {
    return rootCategory;
  }

  public List<FacetValue> getSelectedFacetValuesByGroup(String facetGroupName) {
    // A present list is returned as the map's own object, so a caller that changes it alters the
    // selection index. An absent group gives an immutable empty list.
    List<FacetValue> facets = selectedFacetValuesByGroup.get(facetGroupName);
    if (facets == null) {
      return Collections.emptyList();
    }
    return facets;
  }

  public int getFacetGroupPosition(String facetGroupName) {
    // Returns the index of the first group with this name, or -1 when none matches.
    for (int i = 0; i < facetGroups.size(); i++) {
      FacetGroup facetGroup = facetGroups.get(i);
      if (facetGroup.name.equals(facetGroupName)) {
        return i;
      }
    }
    return -1;
  }

  public interface FilterObserver {

    void onFilterChanged(FilterChangeEvent filterChangeEvent);
  }

  public static class FilterObservable extends BaseObservable<FilterObserver> {

    /**
     * The constructor is private, so only the enclosing Filter can create this observable.
     */
    private FilterObservable() {
    }

    public void dispatch(FilterChangeEvent filterValueChangeEvent) {
      // The loop walks indices from last to first, so an observer that removes its own entry
      // during the callback leaves the lower indices still to be visited unchanged.
      for (int i = mObservers.size() - 1; i >= 0; --i) {
        mObservers.get(i).onFilterChanged(filterValueChangeEvent);
      }
    }
  }

  /**
   * Registration goes to this instance's observable, which is not carried through parceling.
   */
  public void registerObserver(FilterObserver observer) {
    observable.registerObserver(observer);
  }

  public void unregisterObserver(FilterObserver observer) {
    observable.unregisterObserver(observer);
  }

  public k<FilterState> getFilterObservable() {
    return filterStateObservable;
  }
}
