/*
 * Holds an add-payment-method option: its type id, action texts and two URLs.
 */
package com.zenlebex.service.model

data class RawAddPaymentOption (
        val typeId: String,
        val actionTitle: String,
        val actionDescription: String,
        val actionUrl: String,
        val interceptUrl: String
)
