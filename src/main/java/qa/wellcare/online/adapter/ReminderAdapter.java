/*
 * Binds a list of Reminder objects into RecyclerView rows, each with a title, up to three time
 * slots and an on/off switch. onCreateViewHolder inflates the row layout, and ReminderViewHolder
 * binds its views. onBindViewHolder then fills those views from the reminder at the given
 * position. Each enabled slot's stored time text is split by splitTime, parsed as a 24-hour time
 * and shown in the device's 12- or 24-hour style. Switch changes go to a ReminderCheckListener
 * built with this adapter and the row position.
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

import app.listeners2.ReminderCheckListener;
import app.reminder.model.Reminder;

public class ReminderAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference, not copied; getItemCount and every bind read it directly, so it must not
     * be null.
     */
    public List<Reminder> reminders;
    
    public ReminderAdapter(List<Reminder> reminders, Context context){
        this.reminders = reminders;
        this.context = context;
    }
    
    @Override
    public int getItemCount() {
        return reminders.size();
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns a ReminderViewHolder whatever the
        // viewType.
        ReminderViewHolder viewHolder = (ReminderViewHolder) holder;
        viewHolder.title.setText(reminders.get(position).title);
        
        /* Configuring Set Time according to user Picked time */
        if (reminders.get(position).isMorningEnable) {
            // Visibility is set on both branches because rows are recycled; a row that once showed
            // this slot would otherwise keep showing it.
            viewHolder.mtime.setVisibility(View.VISIBLE);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                // Rebuilds the text from the split parts, so " 7:5 " becomes "7:5", which parses
                // as 07:05. A value without a colon, or with a non-numeric part, throws before any
                // text is set.
                Date j = sdf.parse(String.format(Locale.ENGLISH, "%d:%d", Integer.parseInt(splitTime(reminders.get(position).morningTime)[0]),
                        Integer.parseInt(splitTime(reminders.get(position).morningTime)[1])));
                // The output pattern follows the device setting on each bind, so 07:05 shows as
                // "07:05" or "07:05 AM". Locale.ENGLISH keeps the digits and the AM/PM marker in
                // English.
                sdf = new SimpleDateFormat(DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm aa", Locale.ENGLISH);
                viewHolder.mtime.setText(sdf.format(j));
            } catch (Exception e) {
                // A failed parse is only logged, so the slot stays visible with whatever text the
                // recycled view already had.
                e.printStackTrace();
            }
        } else {
            viewHolder.mtime.setVisibility(View.GONE);
        }
        if (reminders.get(position).isAfterNoonEnable) {
            viewHolder.atime.setVisibility(View.VISIBLE);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                Date j = sdf.parse(String.format(Locale.ENGLISH, "%d:%d", Integer.parseInt(splitTime(reminders.get(position).afterNoonTime)[0]), Integer.parseInt(splitTime(reminders.get(position).afterNoonTime)[1])));
                sdf = new SimpleDateFormat(DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm aa", Locale.ENGLISH);
                viewHolder.atime.setText(sdf.format(j));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.atime.setVisibility(View.GONE);
        }
        if (reminders.get(position).isNightEnable) {
            viewHolder.ntime.setVisibility(View.VISIBLE);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                Date j = sdf.parse(String.format(Locale.ENGLISH, "%d:%d", Integer.parseInt(splitTime(reminders.get(position).nightTime)[0]), Integer.parseInt(splitTime(reminders.get(position).nightTime)[1])));
                sdf = new SimpleDateFormat(DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm aa", Locale.ENGLISH);
                viewHolder.ntime.setText(sdf.format(j));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.ntime.setVisibility(View.GONE);
        }
        // Clearing the listener first keeps setChecked from firing the recycled row's old listener
        // for a different position.
        viewHolder.reminderSwitch.setOnCheckedChangeListener(null);
        viewHolder.reminderSwitch.setChecked(reminders.get(position).isEnable);
        // The position is fixed when the row is bound, and the listener receives it together with
        // the adapter.
        viewHolder.reminderSwitch.setOnCheckedChangeListener(new ReminderCheckListener(this, position));
        
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(qa.wellcare.online.R.layout.reminder_view, parent, false);
        return new ReminderViewHolder(view);
    }
    
    /**
     * Trims the text and splits it on ':', so "08:30" gives ["08", "30"]. A null time throws here.
     */
    public final String[] splitTime(String time) {
        String myTime;
        myTime = time.trim();
        return myTime.split(":");
    }
    
    /**
     * Static, so it keeps no reference to the adapter. ButterKnife fills the annotated views in
     * the constructor, and they are null until then.
     */
    public static class ReminderViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(qa.wellcare.online.R.id.reminderSwitch)
        public SwitchMaterial reminderSwitch;
        
        @BindView(qa.wellcare.online.R.id.title)
        public TextView title;
        
        @BindView(qa.wellcare.online.R.id.mtime)
        public TextView mtime;
        
        @BindView(qa.wellcare.online.R.id.atime)
        public TextView atime;
        
        @BindView(qa.wellcare.online.R.id.ntime)
        public TextView ntime;

        public ReminderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
