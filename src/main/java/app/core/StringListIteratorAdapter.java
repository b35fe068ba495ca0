/*
 * Read-only ListIterator over the strings of a StringListView, starting at a given position.
 * Movement and index calls go to the wrapped iterator, while add, set and remove always throw
 * UnsupportedOperationException.
 */
package app.core;

import java.util.ListIterator;

public final class StringListIteratorAdapter implements ListIterator {
    public ListIterator<String> delegate;

    /**
     * The index follows listIterator rules: 0 through the list size, where size starts past the
     * end.
     */
    public StringListIteratorAdapter(StringListView list, int index) {
        delegate = list.strings.listIterator(index);
    }

    @Override
    public final void add(Object obj) {
        // The cast runs before the throw, so a non-String argument fails with ClassCastException
        // instead of UnsupportedOperationException.
        String element = (String) obj;
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return delegate.hasPrevious();
    }

    @Override
    public final Object next() {
        return delegate.next();
    }

    @Override
    public final int nextIndex() {
        return delegate.nextIndex();
    }

    @Override
    public final Object previous() {
        return delegate.previous();
    }

    @Override
    public final int previousIndex() {
        return delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        // As in add, a non-String argument fails the cast first.
        String element = (String) obj;
        throw new UnsupportedOperationException();
    }
}
