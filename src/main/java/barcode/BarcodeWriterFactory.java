/*
 * Picks a concrete BarcodeWriter for the requested format and forwards the call to it, so callers
 * need only this one entry point. A new encoder instance is built on every encode call and nothing
 * is kept between calls.
 */
package barcode;

import a2.p_2;

import ch.f_2;
import ch.h;
import ch.j_2;
import ch.k_2;
import ch.l_2;
import ch.n_2;

import com.google.zxing.WriterException;

import app.basket3.r_2;

import java.util.EnumMap;

public final class BarcodeWriterFactory implements BarcodeWriter {
    @Override
    public final zg.b_2 encode(String contents, BarcodeFormat format, EnumMap hints) throws WriterException {
        final BarcodeWriter encoder;
        // Selection uses the enum ordinal, so reordering BarcodeFormat constants changes which
        // encoder runs; ordinals 9, 12, 13 and anything above 15 reach the default and throw.
        switch (format.ordinal()) {
            case 0:
                encoder = new p_2(null);
                break;
            case 1:
                encoder = new ch.b_2();
                break;
            case 2:
                encoder = new f_2();
                break;
            case 3:
                encoder = new h();
                break;
            case 4:
                encoder = new ch.d_2();
                break;
            case 5:
                encoder = new r_2(5);
                break;
            case 6:
                encoder = new k_2();
                break;
            case 7:
                encoder = new j_2();
                break;
            case 8:
                encoder = new l_2();
                break;
            case 10:
                encoder = new dh.a_2();
                break;
            case 11:
                encoder = new fh.a_2();
                break;
            case 14:
                encoder = new n_2();
                break;
            case 15:
                encoder = new ch.r_2();
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // Contents, format and hints go through unchanged, and a WriterException from the chosen
        // encoder propagates to the caller.
        return encoder.encode(contents, format, hints);
    }
}
