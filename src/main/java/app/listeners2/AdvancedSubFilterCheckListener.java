/*
 * Records a sub-filter as selected in its adapter's list when the check box at the row position
 * fixed at construction is turned on.
 */
package app.listeners2;

import android.widget.CompoundButton;

import qa.wellcare.online.adapter.AdvancedSubFilterAdapter;

public class AdvancedSubFilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AdvancedSubFilterAdapter adapter;
    public final int position;

    public AdvancedSubFilterCheckListener(AdvancedSubFilterAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking writes nothing, so selected keeps whatever value it had.
        if(isChecked) {
            adapter.subFilters.get(position).selected = true;
        }
    }
}
