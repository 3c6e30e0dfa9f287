/*
 * Pairs the info cards for first-party and third-party return details.
 */
package app.orders

data class OrderReturnInfoCards(val firstPartyReturnDetails: InfoOrderGroupCard, val thirdPartyReturnDetails: InfoOrderGroupCard)
