/*
 * Read-only view of a product's analytics metadata, brand, name and position.
 */
package com.zenlebex.models;

import com.zenlebex.service.model.AnalyticsMetadata;

public interface IProduct {
    AnalyticsMetadata getAnalytics();

    String getBrand();

    String getName();

    int getPosition();
}
