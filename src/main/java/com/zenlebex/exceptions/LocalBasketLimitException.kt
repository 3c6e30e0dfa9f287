/*
 * Exception for a basket limit reached locally; it carries no message.
 */
package com.zenlebex.exceptions

class LocalBasketLimitException : Exception()
