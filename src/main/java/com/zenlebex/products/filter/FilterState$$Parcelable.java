/*
 * Writes a FilterState into an Android Parcel and reads it back, walking the category tree,
 * selected facet values, per-group selections, facet groups and product set id by hand. Every
 * nullable object is preceded by an int marker, -1 for null and 1 for present, and every
 * collection by its size, or -1 for null. Each read method must therefore consume exactly the
 * values its write counterpart produced, in the same order. writeToParcel and the Parcel
 * constructor are the entry points, CREATOR lets Android rebuild the wrapper, and getParcel hands
 * the restored state back.
 */
package com.zenlebex.products.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlebex.models.Facet;
import com.zenlebex.models.FacetGroup;
import com.zenlebex.models.FacetValue;
import com.zenlebex.models.ProductCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;

public class FilterState$$Parcelable implements Parcelable, ParcelWrapper<FilterState> {
	
	/**
	 * The wrapped state may be null; a null state round-trips as a single -1.
	 */
	private FilterState filterState;

	public FilterState$$Parcelable(Parcel parcel) {
		// Mirrors writeToParcel: the first int is the null marker for the whole state.
		filterState = parcel.readInt() == -1 ? null : readFilterState(parcel);
 	}

	public FilterState$$Parcelable(FilterState filterState) {
		this.filterState = filterState;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (filterState == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeFilterState(filterState , parcel , flags);
		}
	}

	private FilterState readFilterState(Parcel parcel) {
		Set<FacetValue> selectedFacetValues$1070;
		List<FacetGroup> facetGroups;
		int count$96;
		Map<java.lang.String, List<FacetValue>> selectedFacetValuesByGroup$1071;
		int i$1071$0;
		int i$96$0;
		FilterState filterState;
		int i$1070$0;
		FacetValue facetValue$1108;
		int count$1071;
		ProductCategory rootCategory;
		List<FacetValue> valuesOfGroup1;
		ProductCategory selectedCategory;
		int count$1070;
		List<FacetGroup> facetGroups0;
		int currentFilterPage;
		Set<FacetValue> selectedFacetValues;
		Map<java.lang.String, List<FacetValue>> selectedFacetValuesByGroup;
		// The read order is fixed by writeFilterState: selected category, selected set, per-group
		// map, page, root category, facet groups, then product set id.
		selectedCategory = parcel.readInt() == -1 ? null : readProductCategory(parcel);
		count$1070 = parcel.readInt();
		// A negative count restores null, while a count of zero yields an empty set.
		if (count$1070 < 0) {
			selectedFacetValues = null;
		} else {
			// The values go into a HashSet, so values that are equal collapse, and the final size
			// can be smaller than the count read.
			selectedFacetValues$1070 = new HashSet<FacetValue>();
			for (i$1070$0 = 0; i$1070$0 < count$1070; i$1070$0++) {
				facetValue$1108 = parcel.readInt() == -1 ? null : readFacetValue(parcel);
				selectedFacetValues$1070.add(facetValue$1108);
			}
			selectedFacetValues = selectedFacetValues$1070;
		}
		count$1071 = parcel.readInt();
		if (count$1071 < 0) {
			selectedFacetValuesByGroup = null;
		} else {
			selectedFacetValuesByGroup$1071 = new HashMap<java.lang.String, List<FacetValue>>();
			// Each map entry is a key string followed by that group's counted list. For example,
			// one group "Color" with two values reads as 1, "Color", 2, then two marker-prefixed
			// values.
			for (i$1071$0 = 0; i$1071$0 < count$1071; i$1071$0++) {
				java.lang.String key$429;
				key$429 = parcel.readString();
				int count$429;
				int i$429$0;
				count$429 = parcel.readInt();
				if (count$429 < 0) {
					valuesOfGroup1 = null;
				} else {
					// Restored group lists are ArrayLists, although
					// FilterState.addSelectedFacetValue creates LinkedLists for new groups.
					valuesOfGroup1 = new ArrayList<FacetValue>();
					for (i$429$0 = 0; i$429$0 < count$429; i$429$0++) {
						FacetValue facetValue$429;
						facetValue$429 = parcel.readInt() == -1 ? null : readFacetValue(parcel);
						valuesOfGroup1.add(facetValue$429);
					}
				}
				// valuesOfGroup1 is reassigned on every pass, so each key gets its own list, or
				// null.
				selectedFacetValuesByGroup$1071.put(key$429, valuesOfGroup1);
			}
			selectedFacetValuesByGroup = selectedFacetValuesByGroup$1071;
		}
		// The page is a plain int with no null marker.
		currentFilterPage = parcel.readInt();
		rootCategory = parcel.readInt() == -1 ? null : readProductCategory(parcel);
		count$96 = parcel.readInt();
		if (count$96 < 0) {
			facetGroups = null;
		} else {
			facetGroups0 = new ArrayList<FacetGroup>();
			for (i$96$0 = 0; i$96$0 < count$96; i$96$0++) {
				FacetGroup facetGroup$96;
				facetGroup$96 = parcel.readInt() == -1 ? null : readFacetGroup(parcel);
				facetGroups0.add(facetGroup$96);
			}
			facetGroups = facetGroups0;
		}
		// productSetId is not a constructor parameter, so it is set after construction and must
		// remain the last value read, matching the last write.
		filterState = new FilterState(selectedCategory, selectedFacetValues, selectedFacetValuesByGroup, currentFilterPage, rootCategory, facetGroups);
		filterState.productSetId = parcel.readString();
		return filterState;
	}

	/**
	 * Recursive, because each child carries its own marker and subtree; reading and writing both
	 * recurse once per tree level.
	 */
	private ProductCategory readProductCategory(Parcel parcel) {
		java.lang.String name;
		List<ProductCategory> children;
		java.lang.String id;
		int i$774$0;
		int count$774;
		List<ProductCategory> children0;
		id = parcel.readString();
		name = parcel.readString();
		count$774 = parcel.readInt();
		if (count$774 < 0) {
			children0 = null;
		} else {
			children = new ArrayList<ProductCategory>();
			for (i$774$0 = 0; i$774$0 < count$774; i$774$0++) {
				ProductCategory productCategory$774;
				productCategory$774 = parcel.readInt() == -1 ? null : readProductCategory(parcel);
				children.add(productCategory$774);
			}
			children0 = children;
		}
		ProductCategory productCategory = new ProductCategory(id, name, children0);
		return productCategory;
	}

	/**
	 * Seven fixed fields and no collections; index is the only int and sits between facetName and
	 * name.
	 */
	private FacetValue readFacetValue(Parcel parcel) {
		java.lang.String name;
		int index;
		java.lang.String colorCode;
		java.lang.String id;
		java.lang.String facetGroupName;
		java.lang.String imageName;
		java.lang.String facetName;
		id = parcel.readString();
		facetGroupName = parcel.readString();
		facetName = parcel.readString();
		index = parcel.readInt();
		name = parcel.readString();
		colorCode = parcel.readString();
		imageName = parcel.readString();
		FacetValue facetValue = new FacetValue(id, facetGroupName, facetName, index, name, colorCode, imageName);
		return facetValue;
	}

	/**
	 * A group is its name followed by a counted list of marker-prefixed facets, each read by
	 * readFacet.
	 */
	private FacetGroup readFacetGroup(Parcel parcel) {
		java.lang.String name;
		List<Facet> facets;
		List<Facet> facets0;
		int i$550$0;
		int count$550;
		name = parcel.readString();
		count$550 = parcel.readInt();
		if (count$550 < 0) {
			facets0 = null;
		} else {
			facets = new ArrayList<Facet>();
			for (i$550$0 = 0; i$550$0 < count$550; i$550$0++) {
				Facet facet$550;
				facet$550 = parcel.readInt() == -1 ? null : readFacet(parcel);
				facets.add(facet$550);
			}
			facets0 = facets;
		}
		FacetGroup facetGroup = new FacetGroup(name, facets0);
		return facetGroup;
	}

	/**
	 * Same shape one level down: a name, then a counted list of marker-prefixed facet values.
	 */
	private Facet readFacet(Parcel parcel) {
		java.lang.String name;
		List<FacetValue> facetValues;
		List<FacetValue> facetValues0;
		int count$96;
		int i$96$0;
		name = parcel.readString();
		count$96 = parcel.readInt();
		if (count$96 < 0) {
			facetValues0 = null;
		} else {
			facetValues = new ArrayList<FacetValue>();
			for (i$96$0 = 0; i$96$0 < count$96; i$96$0++) {
				FacetValue facetValue$96;
				facetValue$96 = parcel.readInt() == -1 ? null : readFacetValue(parcel);
				facetValues.add(facetValue$96);
			}
			facetValues0 = facetValues;
		}
		Facet facet = new Facet(name, facetValues0);
		return facet;
	}

	private void writeFilterState(FilterState filterState, Parcel parcel, int flags) {
		// Each nullable reference writes -1 alone, or 1 followed by its content; readFilterState
		// checks the same marker before calling the matching reader.
		if (filterState.selectedCategory == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeProductCategory(filterState.selectedCategory , parcel , flags);
		}
		if (filterState.selectedFacetValues == null) {
			parcel.writeInt(-1);
		} else {
			// The size goes first so the reader knows how many marker-plus-value records follow.
			parcel.writeInt(filterState.selectedFacetValues.size());
			for (FacetValue facetValue$1070 : filterState.selectedFacetValues) {
				if (facetValue$1070 == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(1);
					writeFacetValue(facetValue$1070 , parcel , flags);
				}
			}
		}
		if (filterState.selectedFacetValuesByGroup == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(filterState.selectedFacetValuesByGroup.size());
			// Entries are written in whatever order the map yields; the reader puts them back by
			// key, so the order does not affect the result.
			for (Map.Entry<java.lang.String, List<FacetValue>> facetValues$1071 : filterState.selectedFacetValuesByGroup.entrySet()) {
				parcel.writeString(facetValues$1071.getKey());
				if (facetValues$1071.getValue() == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(facetValues$1071.getValue().size());
					for (FacetValue facetValue$1070 : facetValues$1071.getValue()) {
						if (facetValue$1070 == null) {
							parcel.writeInt(-1);
						} else {
							parcel.writeInt(1);
							writeFacetValue(facetValue$1070 , parcel , flags);
						}
					}
				}
			}
		}
		parcel.writeInt(filterState.currentFilterPage);
		if (filterState.rootCategory == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeProductCategory(filterState.rootCategory , parcel , flags);
		}
		if (filterState.facetGroups == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(filterState.facetGroups.size());
			for (FacetGroup facetValues$96 : filterState.facetGroups) {
				if (facetValues$96 == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(1);
					writeFacetGroup(facetValues$96 , parcel , flags);
				}
			}
		}
		// Written last with no marker, because Parcel.writeString accepts null itself.
		parcel.writeString(filterState.productSetId);
	}

	private void writeProductCategory(ProductCategory productCategory, Parcel parcel, int flags) {
		parcel.writeString(productCategory.id);
		parcel.writeString(productCategory.name);
		// Children are written depth-first. A category with one child whose children list is null
		// writes id, name, 1, 1, child id, child name, -1.
		if (productCategory.children == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(productCategory.children.size());
			for (ProductCategory productCategory$774 : productCategory.children) {
				if (productCategory$774 == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(1);
					writeProductCategory(productCategory$774 , parcel , flags);
				}
			}
		}
	}

	/**
	 * This field order must match readFacetValue; adding a field means changing both methods.
	 */
	private void writeFacetValue(FacetValue facetValue, Parcel parcel, int flags) {
		parcel.writeString(facetValue.id);
		parcel.writeString(facetValue.facetGroupName);
		parcel.writeString(facetValue.facetName);
		parcel.writeInt(facetValue.index);
		parcel.writeString(facetValue.name);
		parcel.writeString(facetValue.colorCode);
		parcel.writeString(facetValue.imageName);
	}

	private void writeFacetGroup(FacetGroup facetGroup, Parcel parcel, int flags) {
		parcel.writeString(facetGroup.name);
		if (facetGroup.facets == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(facetGroup.facets.size());
			for (Facet facet$550 : facetGroup.facets) {
				if (facet$550 == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(1);
					writeFacet(facet$550 , parcel , flags);
				}
			}
		}
	}

	private void writeFacet(Facet facet, Parcel parcel, int flags) {
		parcel.writeString(facet.name);
		if (facet.facetValues == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(facet.facetValues.size());
			for (FacetValue facetValue$96 : facet.facetValues) {
				if (facetValue$96 == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(1);
					writeFacetValue(facetValue$96 , parcel , flags);
				}
			}
		}
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the contents flag is 0.
		return 0;
	}

	@Override
	public FilterState getParcel() {
		return filterState;
	}
	
	/**
	 * Android looks up this static CREATOR field to rebuild the wrapper from a Parcel.
	 */
	public static final FilterStateCreator CREATOR = new FilterStateCreator();

	public static final class FilterStateCreator implements Parcelable.Creator<FilterState$$Parcelable> {
		@Override
		public FilterState$$Parcelable createFromParcel(Parcel parcel) {
			return new FilterState$$Parcelable(parcel);
		}

		@Override
		public FilterState$$Parcelable[] newArray(int size) {
			return new FilterState$$Parcelable[size];
		}
	}

}
