/*
 * Writes a Filter to a Parcel and reads it back, field by field, in one fixed order. The order is:
 * an int id, the selected category, the selected facet values, the per-group map, the current
 * page, the root category, the facet groups and the sorting name. Collections are written as a
 * count followed by their items, with -1 standing for null. read must consume exactly what write
 * produced, so the two methods change together. CREATOR and writeToParcel each start from a fresh
 * identityMap, and the category, facet value and facet group helpers share it.
 */
package com.zenlebex.products.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlebex.models.FacetGroup;
import com.zenlebex.models.FacetGroup$$Parcelable;
import com.zenlebex.models.FacetValue;
import com.zenlebex.models.FacetValue$$Parcelable;
import com.zenlebex.models.ProductCategory;
import com.zenlebex.models.ProductCategory$$Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;

import shared.app.products.Sorting;

import z1.c.a;
import z1.c.z1_2;

public class Filter$$Parcelable
    implements Parcelable, z1_2<Filter> {

  /**
   * Every unparcel gets its own new identityMap, so the ids read are scoped to that single parcel.
   */
  public static final Creator<Filter$$Parcelable> CREATOR = new Creator<Filter$$Parcelable>() {

    @Override
    public Filter$$Parcelable createFromParcel(Parcel parcel) {
      return new Filter$$Parcelable(read(parcel, new a()));
    }

    @Override
    public Filter$$Parcelable[] newArray(int size) {
      return new Filter$$Parcelable[size];
    }
  };
  /**
   * This is the wrapped object. writeToParcel serializes it and getParcel returns it.
   */
  public Filter filter;

  public Filter$$Parcelable(Filter filter) {
    this.filter = filter;
  }

  public static Filter read(Parcel parcel, a identityMap) {
    int id = parcel.readInt();
    // When identityMap.a(id) is true, no fields are read and the object from identityMap.b(id) is
    // returned. If identityMap.c(id) is also true, reading stops with an exception instead.
    if (identityMap.a(id)) {
      if (identityMap.c(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Filter) identityMap.b(id);
    } else {
      // toReserve is taken before any nested reads. At the end, both toReserve and id are given
      // the finished filter.
      int toReserve = identityMap.a();
      ProductCategory selectedCategory =
          ProductCategory$$Parcelable.read(parcel, identityMap);
      HashSet<FacetValue> selectedFacetValues;
      int facetValueCount = parcel.readInt();
      // A negative count stands for a null set, matching the -1 that write emits. A count of 0
      // gives an empty set.
      if (facetValueCount < 0) {
        selectedFacetValues = null;
      } else {
        selectedFacetValues = new HashSet<FacetValue>(
            facetValueCount);
        for (int i = 0; i < facetValueCount; i++) {
          selectedFacetValues
              .add((FacetValue) FacetValue$$Parcelable.read(parcel, identityMap));
        }
      }
      HashMap<String, List<FacetValue>> selectedFacetValuesByGroup;
      int groupCount = parcel.readInt();
      if (groupCount < 0) {
        selectedFacetValuesByGroup = null;
      } else {
        if (groupCount < 0) {
          throw new ParcelerRuntimeException("Expected size must be non-negative");
        }
        // Capacity that holds the expected size at the default load factor
        selectedFacetValuesByGroup = new HashMap<String, List<FacetValue>>(
            groupCount < 3 ? groupCount + 1
                : groupCount < 1073741824 ? (int) (groupCount / 0.75F + 1.0F) : Integer.MAX_VALUE);
        // With groupCount 8, the capacity above is (int)(8 / 0.75 + 1) = 11, and with 2 it is 3.
        // Each of the groupCount entries then reads a name followed by its own counted list.
        for (int i = 0; i < groupCount; i++) {
          // readString can return null, and HashMap accepts a null key, so a null group name
          // written by write comes back as a null key.
          String groupName = parcel.readString();
          ArrayList<FacetValue> groupFacetValues;
          int groupValueCount = parcel.readInt();
          // A group whose list was null is written as -1 and is restored as a null list, not as an
          // empty one.
          if (groupValueCount < 0) {
            groupFacetValues = null;
          } else {
            groupFacetValues = new ArrayList<FacetValue>(
                groupValueCount);
            for (int j = 0; j < groupValueCount; j++) {
              groupFacetValues
                  .add((FacetValue) FacetValue$$Parcelable.read(parcel, identityMap));
            }
          }
          selectedFacetValuesByGroup.put(groupName, groupFacetValues);
        }
      }
      // The page is read between the map and the root category, mirroring write.
      int currentFilterPage = parcel.readInt();
      ProductCategory rootCategory =
          ProductCategory$$Parcelable.read(parcel, identityMap);
      ArrayList<FacetGroup> facetGroups;
      int facetGroupCount = parcel.readInt();
      if (facetGroupCount < 0) {
        facetGroups = null;
      } else {
        facetGroups = new ArrayList<FacetGroup>(
            facetGroupCount);
        for (int i = 0; i < facetGroupCount; i++) {
          facetGroups
              .add((FacetGroup) FacetGroup$$Parcelable.read(parcel, identityMap));
        }
      }
      Sorting sorting;
      String sortingName = parcel.readString();
      // The enum is restored by name. A null name gives null, and a name with no matching Sorting
      // constant makes Enum.valueOf throw IllegalArgumentException.
      sorting = sortingName == null ? null : Enum.valueOf(Sorting.class, sortingName);
      // The constructor's argument order is not the read order. It matches Filter's seven-argument
      // constructor.
      Filter filter = new Filter(selectedCategory,
          selectedFacetValues, selectedFacetValuesByGroup, currentFilterPage,
          rootCategory,
          facetGroups, sorting);
      identityMap.a(toReserve, filter);
      identityMap.a(id, filter);
      return filter;
    }
  }

  public static void write(Filter filter, Parcel parcel, int flags,
      a identityMap) {
    // A result of -1 means the filter is not yet in identityMap. Any other value is written alone
    // as a back-reference, with no fields.
    int id = identityMap.a(filter);
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      identityMap.a.add(filter);
      // The id is the filter's index in identityMap.a after it is appended. For example, the first
      // object written in a fresh map gets 0.
      parcel.writeInt(identityMap.a.size() - 1);
      ProductCategory$$Parcelable
          .write(filter.selectedCategory, parcel, flags, identityMap);
      if (filter.selectedFacetValues == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(filter.selectedFacetValues.size());

        for (FacetValue facetValue : filter.selectedFacetValues) {
          FacetValue$$Parcelable
              .write(facetValue, parcel, flags, identityMap);
        }
      }
      if (filter.selectedFacetValuesByGroup == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(filter.selectedFacetValuesByGroup.size());

        // Entries go out in the map's iteration order, after a count equal to its size, so read
        // knows how many name-and-list pairs follow.
        for (Map.Entry<String, List<FacetValue>> entry : filter.selectedFacetValuesByGroup
            .entrySet()) {
          parcel.writeString(entry.getKey());

          if (entry.getValue() == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(entry.getValue().size());

            for (FacetValue facetValue : entry
                .getValue()) {
              FacetValue$$Parcelable
                  .write(facetValue, parcel, flags, identityMap);
            }
          }
        }
      }
      parcel.writeInt(filter.currentFilterPage);
      ProductCategory$$Parcelable.write(filter.rootCategory, parcel, flags,
          identityMap);
      if (filter.facetGroups == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(filter.facetGroups.size());

        for (FacetGroup facetGroup : filter.facetGroups) {
          FacetGroup$$Parcelable
              .write(facetGroup, parcel, flags, identityMap);
        }
      }
      // The enum is stored by name(), so renaming a Sorting constant makes parcels that carry the
      // old name fail when they are read.
      parcel.writeString(filter.sorting == null ? null : filter.sorting.name());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh identityMap per write means ids start at 0 for each parcel.
    write(filter, parcel, flags, new a());
  }

  @Override
  public Filter getParcel() {
    return filter;
  }
}
