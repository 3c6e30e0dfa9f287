/*
 * Contract for turning text into a zg.b_2 for one format and hint map.
 */
package barcode;

import com.google.zxing.WriterException;

import java.util.EnumMap;

public interface BarcodeWriter {
    zg.b_2 encode(String contents, BarcodeFormat format, EnumMap hints) throws WriterException;
}
