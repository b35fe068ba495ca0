/*
 * Shows a list of Strings through the List interface without copying it. get and size read the
 * backing list, so later changes to it show here. The add, set and remove methods inherited from
 * AbstractList throw UnsupportedOperationException.
 */
package app.core;

import java.util.AbstractList;
import java.util.List;
import java.util.ListIterator;

/**
 * A read-only view of a list of Strings.
 */
public final class StringListView extends AbstractList<String> {
    public final List<String> strings;

    public StringListView(List<String> strings) {
        this.strings = strings;
    }

    @Override
    public final String get(int index) {
        return strings.get(index);
    }

    @Override
    public final int size() {
        return strings.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ListIterator<String> listIterator(int index) {
        // Iteration goes through StringListIteratorAdapter, starting at the given index.
        return new StringListIteratorAdapter(this, index);
    }
}
