package app.returns

/**
 * How a return is handed in: a QR code shown at the parcel shop, or a printed return label.
 */
enum class ReturnType {
    QR_CODE, LABEL
}
