/*
 * Checked exception with no fields or message of its own, thrown to report a resource that was not
 * found.
 */
package com.zenlebex.service.error;

public class ResourceNotFoundException extends Exception {
}
