/*
 * Two ways a flow can end: by continuing or by cancelling.
 */
package com.zenlebex.service.model;

public enum CompletionType {
    CONTINUANCE,
    CANCELATION
}
