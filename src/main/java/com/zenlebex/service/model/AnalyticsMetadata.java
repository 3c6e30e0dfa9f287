/*
 * Carries a group id, item id and path list, and can be put in a Parcel through its wrapper or
 * passed with Java Serializable.
 */
package com.zenlebex.service.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class AnalyticsMetadata implements Serializable {

    /**
     * Shared instance with null ids and an empty path, built by the private constructor.
     */
    public static final AnalyticsMetadata EMPTY = new AnalyticsMetadata();

    public final String groupId;
    public final String itemId;

    public final List<String> path;

    private AnalyticsMetadata() {
        this.groupId = null;
        this.itemId = null;
        this.path = Collections.emptyList();
    }

    /**
     * Keeps the given list reference as it is, and accepts a null path; the parcel wrapper
     * restores a null path through this constructor.
     */
    public AnalyticsMetadata(String groupId, String itemId, List<String> path) {
        this.groupId = groupId;
        this.itemId = itemId;
        this.path = path;
    }
}
