/*
 * Base class with a string id, set to "" by the constructor.
 */
package com.zenlebex.service.model;

public class BaseResult {

    public final String id;

    public BaseResult() {
        this.id = "";
    }

    public String getId() {
        return id;
    }
}
