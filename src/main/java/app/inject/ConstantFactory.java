package app.inject;

import barcode.CodeFormat;
import barcode.CodeWriter;
import matrix.BitGrid;
import provider.Supplier;

/**
 * Supplier that always returns the value given at construction.
 */
public final class ConstantFactory implements Supplier, CodeWriter {

    public final Object value;

    public ConstantFactory(final Object value) {
        this.value = value;
    }

    @Override
    public BitGrid encode(final String contents, final CodeFormat format) {
        // Encoding is not supported here and always throws.
        throw new IllegalArgumentException("Can only encode UPC-A, but got " + CodeFormat.QR_CODE);
    }

    @Override
    public Object get() {
        return value;
    }

}
