/*
 * Lists the screens of the app, each with a name used for analytics and a display label.
 * AnalyticsTracker.trackScreenView logs analyticsName as the screen name and skips UNKNOWN. The
 * value and tracking properties are read-only aliases of label and analyticsName. Some entries
 * share an analyticsName, so the tracked name alone does not always identify one entry.
 */
package com.zenlebex.tracking

/**
 * analyticsName is the string sent as the screen name; label is the text returned by value.
 */
enum class ScreenName constructor(val analyticsName: String, val label: String) {

    ADDRESSES("addresses", "Adressen"),
    DELIVERY_ADDRESS_SELECT("select shipping address", "Lieferadresse auswählen"),
    DELIVERY_ADDRESS_EDIT("edit shipping address", "Lieferadresse bearbeiten"),
    DELIVERY_ADDRESS_ADD("add shipping address", "Lieferadresse eingeben"),
    BILLING_ADDRESS_SELECT("select billing address", "Rechnungsadresse auswählen"),
    BILLING_ADDRESS_EDIT("edit billing address", "Rechnungsadresse bearbeiten"),
    BILLING_ADDRESS_ADD("add billing address", "Rechnungsadresse eingeben"),
    /**
     * CAMPAIGNS and CAMPAIGNS_OVERVIEW both track as "campaign overview", so analytics cannot tell
     * them apart; only their labels differ.
     */
    CAMPAIGNS("campaign overview", "Aktionen"),
    CAMPAIGNS_OVERVIEW("campaign overview", "Aktionsübersicht"),
    BEST_FRIENDS("best friends", "Best-Friends-Treueprogramm"),
    ORDER_CONFIRMATION("order confirmation", "Bestellbestätigung"),
    ORDER_DETAILS("order details", "Bestelldetails"),
    CHECKOUT("checkout", "Checkout"),
    VOUCHERS("voucher balance", "Dein Gutscheinkonto"),
    VOUCHERS_ADD("redeem voucher", "Gutschein einlösen"),
    ACCOUNT("account", "Dein Konto"),
    DATA("personal data", "Deine Daten"),
    NOTIFICATIONS("notifications", "Benachrichtigungen"),
    ORDERS("orders", "Bestellungen"),
    FAVORITES("favorites", "Favoriten"),
    INVITE_FRIENDS("invite friends", "Freunde einladen"),
    IMPRINT("imprint", "Impressum"),
    CATEGORIES("categories", "Kategorien"),
    CREDIT_CARDS_SELECT("select credit card", "Kreditkarte auswählen"),
    CREDIT_CARDS_ADD("add credit card", "Kreditkarte eingeben"),
    LEGAL("legal", "Legal"),
    LOGIN("login", "Login"),
    FORGOT_PASSWORD("forgot password", "Passwort vergessen"),
    MORE("more", "Mehr"),
    AGB("terms and conditions", "Allgemeine Geschäftsbedingungen"),
    OPEN_ORDER("open order", "Offene Bestellung"),
    OUTLET("sale", "Outlet"),
    PACK_STATION_EDIT("edit packstation", "Packstation bearbeiten"),
    PACK_STATION_ADD("add packstation", "Packstation eingeben"),
    PAYMENT("payment", "Payment"),
    PRODUCT_DETAILS("product details", "Produktdetails"),
    PRODUCT_LIST("product list", "Produktübersicht"),
    LAST_SEEN_PRODUCTS("last visited", "Zuletzt angeschaut"),
    REGISTRATION("registration", "Registrierung"),
    SEARCH("search", "Suche"),
    BASKET("basket", "Warenkorb"),
    RESTORE_BASKET("still available", "Noch verfügbar"),
    FAQ("faq", "Faq"),
    SETTINGS("settings", "Einstellungen"),
    TERMS_OF_USE("terms of use", "Nutzungsbedingungen"),
    /**
     * Each category entry pairs its own tracked name with a short label; for example,
     * CAMPAIGNS_HOUSEHOLD tracks as "home and living campaigns" and shows "Wohnen".
     */
    CAMPAIGNS_ALL("all campaigns", "Alle"),
    CAMPAIGNS_BEAUTY("beauty campaigns", "Beauty"),
    CAMPAIGNS_WOMEN("women campaigns", "Damen"),
    CAMPAIGNS_ELECTRONICS("electronics campaigns", "Elektro"),
    CAMPAIGNS_MEN("men campaigns", "Herren"),
    CAMPAIGNS_KIDS("kids campaigns", "Kinder"),
    CAMPAIGNS_SPORTS("sport campaigns", "Sport"),
    CAMPAIGNS_HOUSEHOLD("home and living campaigns", "Wohnen"),
    /**
     * CAMPAIGNS_UPCOMING and CAMPAIGNS_GONE_SOON have empty names and labels. Unlike UNKNOWN,
     * trackScreenView does not skip them, so they log an empty screen name.
     */
    CAMPAIGNS_UPCOMING("", ""),
    CAMPAIGNS_GONE_SOON("", ""),
    REGISTRATION_BENEFITS("registration benefits", "Registration Benefits"),
    SWIPE_TO_DISCOVER_BEST_SELLERS("discover best sellers", "Derzeit beliebt"),
    RATE_APP_DIALOG("rate our app", "Bewerte unsere App"),
    PRODUCT_IMAGE_GALLERY("full screen product image", "Produktvollbild"),

    TRACKING_SETTINGS("tracking settings", "Diagnose & Nutzung"),

    EXTEND_ORDER_SCREEN("extend order", "Bestellung erweitern"),

    GAME_PAGE("game page", "game4friends"),

    ORDER_DETAILS_RETURNS("returns", "Retouren"),
    ORDER_DETAILS_CANCELLATIONS("cancellations", "Storno"),
    SHOP_TERMS("shop terms", "Shopbestimmungen"),
    PRIVACY_POLICY("privacy policy", "Datenschutzerklärung"),
    NEWSLETTER("newsletter", "Newsletter"),
    DELETE_ACCOUNT("delete account", "Kundenkonto löschen"),

    /**
     * UNKNOWN is the one entry that trackScreenView never logs.
     */
    UNKNOWN("", "")
    ;

    /** Title of the screen. */
    val value: String get() = label

    /** Name the screen is tracked under. */
    val tracking: String get() = analyticsName

    /**
     * Aliases for Java callers. Each JvmField holds the same enum instance as the entry it names,
     * so LEGAL_TERMS and AGB are identical by reference.
     */
    companion object {
        @JvmField val LEGAL_TERMS = AGB
        @JvmField val LEGAL_SHOP_REGULATIONS = SHOP_TERMS
        @JvmField val LEGAL_DATA_PRIVACY = PRIVACY_POLICY
        @JvmField val LEGAL_TERMS_OF_USE = TERMS_OF_USE
    }
}
