/*
 * Supplier that returns the object given at construction on every get call. It is also declared as
 * a barcode Writer whose encode methods never produce a matrix: both overloads end in an
 * IllegalArgumentException, the hints version by delegating and ignoring its hints.
 */
package app.inject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

import provider.Supplier;

public final class ConstantFactory implements Supplier, Writer {

    public final Object value;

    public ConstantFactory(final Object value) {
        this.value = value;
    }

    @Override
    public BitMatrix encode(final String contents, final BarcodeFormat format, final int width, final int height) {
        throw new IllegalArgumentException("Can only encode UPC-A, but got " + BarcodeFormat.QR_CODE);
    }

    @Override
    public BitMatrix encode(final String contents, final BarcodeFormat format, final int width, final int height,
                            final Map<EncodeHintType, ?> hints) {
        return encode(contents, format, width, height);
    }

    @Override
    public Object get() {
        return value;
    }

}
