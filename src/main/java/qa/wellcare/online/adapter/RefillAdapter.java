/*
 * Lists refill reminders, each with a title, a formatted date and an on/off switch. Each Refill's
 * date string is split on dashes into numeric parts, rebuilt as a day-month-year hour:minute
 * string and parsed. It is then shown as day, short month and time in the device's 12- or 24-hour
 * style. The switch shows the stored enabled flag, and a RefillCheckListener holding this adapter
 * and the row position is attached only after that state is set.
 */
package qa.wellcare.online.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.listeners2.RefillCheckListener;
import app.reminder.model.Refill;

import qa.wellcare.online.R;

public class RefillAdapter extends RecyclerView.Adapter<RefillAdapter.RefillViewHolder> {

    public List<Refill> refills;

    public Context context;

    public RefillAdapter(List<Refill> refills, Context context) {
        this.refills = refills;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return refills.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RefillViewHolder holder, int position) {
        holder.title.setText(refills.get(position).title);
        Date date;
        try {
            // The parts are read as day, month, year, hour and minute. Integer.valueOf drops
            // leading zeros, so 05, 03, year, 09, 07 become "5-3-year 9:7", which the parser still
            // reads. Fewer than five parts or a non-numeric part throws, and the catch below
            // leaves the date view unchanged.
            date = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH).parse(String.format(Locale.ENGLISH, "%d-%d-%d %d:%d", Integer.valueOf(splitDateParts(refills.get(position).date)[0]), Integer.valueOf(splitDateParts(refills.get(position).date)[1]), Integer.valueOf(splitDateParts(refills.get(position).date)[2]), Integer.valueOf(splitDateParts(refills.get(position).date)[3]), Integer.valueOf(splitDateParts(refills.get(position).date)[4])));
            // The pattern follows the device setting, so 9:07 in the evening shows as 21:07 in
            // 24-hour mode or 09:07 PM otherwise.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateFormat.is24HourFormat(context) ? "dd MMM, HH:mm" : "dd MMM, hh:mm aa", Locale.ENGLISH);
            holder.date.setText(simpleDateFormat.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The old listener is removed first, so setChecked on a recycled holder does not fire a
        // listener bound to another position.
        holder.refillSwitch.setOnCheckedChangeListener(null);
        holder.refillSwitch.setChecked(refills.get(position).isEnable);
        holder.refillSwitch.setOnCheckedChangeListener(new RefillCheckListener(this, position));
    }

    @NonNull
    @Override
    public RefillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RefillViewHolder(LayoutInflater.from(context).inflate(R.layout.refill_view, parent, false));
    }

    public static class RefillViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.date)
        public TextView date;

        @BindView(R.id.refillSwitch)
        public SwitchMaterial refillSwitch;

        public RefillViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Trims the whole string, then splits on every dash; an empty string gives a single empty
     * part, which makes the parse in the bind fail.
     */
    public final String[] splitDateParts(String s) {
        return s.trim().split("-");
    }
}
