/*
 * Holds an error code set when the error is constructed; message stays null unless something else
 * fills it.
 */
package com.zenlebex.service.model;

public class ApiError {

    public final String code;

    public final String message = null;

    public ApiError(String code) {
        this.code = code;
    }
}
