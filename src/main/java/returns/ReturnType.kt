package returns

/**
 * How a return is sent back: with a QR code shown at the parcel shop, or with a printed label.
 */
enum class ReturnType {
    QR_CODE,
    LABEL
}
