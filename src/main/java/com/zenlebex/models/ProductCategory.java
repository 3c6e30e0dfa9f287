package com.zenlebex.models;

import java.util.List;

/**
 * A node of the category tree as the categories call returns it. Two categories are equal when
 * their ids are.
 */
public class ProductCategory {
    public final String id;
    public final String name;
    public final List<ProductCategory> children;

    public ProductCategory(String id, String name, List<ProductCategory> children) {
        this.id = id;
        this.name = name;
        this.children = children;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductCategory)) {
            return false;
        }
        ProductCategory other = (ProductCategory) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
