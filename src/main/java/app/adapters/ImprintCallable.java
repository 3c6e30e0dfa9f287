/*
 * Supplies an Imprint through Callable. Each call reads the imprint entry from the repository's
 * preferences and wraps it in a new Imprint, so the stored text is looked up fresh on every call
 * rather than captured when the object is built.
 */
package app.adapters;

import com.zenlebex.repository.remote.api.ShopRepository;
import com.zenlebex.service.model.Imprint;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

// Reads the stored imprint HTML, falling back to the built-in default.
public final class ImprintCallable implements Callable {
    /**
     * HTML used only when the preferences hold no imprint entry; it is returned wrapped, exactly
     * as written, with no further processing.
     */
    public final String defaultImprint = "<p><strong>Beispielhandel KG</strong><br />Beispielstra&szlig;e 1<br />12345 Musterstadt</p>\n<p><strong>Kundenservice</strong></p>\n<p>Schreibe uns eine Nachricht<br />Fax: +49 (0)00 000 000 000<br /><a href=\"\\&quot;mailto:service@shop.example\\&quot;\">service@shop.example</a><br /><a title=\"Kontaktformular\" href=\"https://support.shop.example/support/tickets/new\">Kontaktformular</a><br /><br /></p>\n<p>Ruf uns an Mo-Fr: 10-15 Uhr<br />Aus Deutschland: 0800 000 00 00 (kostenfrei)<br />Aus &Ouml;sterreich: 0800 000 000 (kostenfrei)</p>\n<p>Amtsgericht Musterstadt: HRB 000000 B<br />Umsatzsteueridentnummer: DE 000000000<br />Gesch&auml;ftsf&uuml;hrer: Max Mustermann<br />Sitz: Musterstadt</p>\n<p>Online-Streitbeilegung gem&auml;&szlig; Art. 14 Abs. 1 ODR-VO und &sect; 36 VSBG: Die Europ&auml;ische Kommission stellt eine Plattform zur Online-Streitbeilegung (OS-Plattform) bereit. Du erreichst diese unter <a href=\"\\&quot;http://ec.europa.eu/consumers/odr/\\&quot;\">http://ec.europa.eu/consumers/odr/</a>. Zur Teilnahme an einem Streitbeilegungsverfahren vor einer Verbraucherschlichtungsstelle sind wir nicht verpflichtet und grunds&auml;tzlich nicht bereit.</p>";
    public final ShopRepository api;

    public ImprintCallable(ShopRepository api) {
        this.api = api;
    }

    @Override
    public final Object call() {
        // Throws before any preference lookup when the object was built without a repository, so
        // the failure shows up at call time, not at construction.
        Intrinsics.checkNotNullParameter(this.api, "this$0");
        // The constant is the second argument of getString, so a missing imprint key yields the
        // built-in HTML, while a stored value replaces it entirely.
        return new Imprint(this.api.getPreferences().getString("imprint", defaultImprint));
    }
}
