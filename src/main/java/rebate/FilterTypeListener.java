/*
 * Reacts to a pick in the type spinner: the position indexes the fragment's types list, the list
 * the spinner's adapter was built from, so the picked option and its value go onto the fragment
 * before a reload is started.
 */
package rebate;

import android.view.View;
import android.widget.AdapterView;

public final class FilterTypeListener implements AdapterView.OnItemSelectedListener {
    public final RebateTxnFragment fragment;

    public FilterTypeListener(RebateTxnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view,
        int position, long id) {
        fragment.selectedType = fragment.types.get(position);
        fragment.selectedTypeValue = fragment.selectedType.value;
        fragment.loadTransactions();
    }
}
