/*
 * Binds reminder notifications into rows made of an image, a title and a description. Each
 * ReminderBundle's reminder type chooses the text: types 5 and 6 show a message or an event. Any
 * other type needs at least one refill, whose first entry supplies a label or name, a description
 * and an optional local image file. The reminder's read flag then sets normal or bold text on both
 * views.
 */
package qa.wellcare.online.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import app.utils.AppUtils;

import java.io.File;
import java.util.List;

import app.reminder.task.ReminderBundle;

import qa.wellcare.online.R;
import qa.wellcare.online.controller.AppController;

public class NotificationViewAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference; counting and binding read the caller's list as it is at that moment.
     */
    public List<ReminderBundle> items;

    public NotificationViewAdapter(List<ReminderBundle> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        ReminderBundle bundle = items.get(position);
        if (bundle.reminder.type == 5) {

            // Strips every asterisk from the message string resource before using it as the title.
            h.title.setText(context.getString(R.string.message).replace("*", ""));
            h.description.setText(bundle.reminder.message);
            h.imageView.setVisibility(View.GONE);

        } else if (bundle.reminder.type == 6) {

            h.imageView.setVisibility(View.GONE);
            h.title.setText(R.string.event);
            h.description.setText(bundle.reminder.event);

        } else if (bundle.refills.size() > 0) {

            // Types 3, 4 and 2 show a fixed label with the first refill's name; any other type
            // shows that refill's name, Arabic in non-English mode, with its description.
            if (bundle.reminder.type == 3) {
                h.title.setText(R.string.menu_brand);
                h.description.setText(bundle.refills.get(0).name);
            } else if (bundle.reminder.type == 4) {
                h.title.setText(R.string.categories);
                h.description.setText(bundle.refills.get(0).name);
            } else if (bundle.reminder.type == 2) {
                h.title.setText(R.string.promotion);
                h.description.setText(bundle.refills.get(0).name);
            } else {

                h.title.setText(AppController.isNonEnglish ? bundle.refills.get(0).nameArabic : AppUtils.capitalizeWords(bundle.refills.get(0).name, true));
                h.description.setText(bundle.refills.get(0).description);
            }

            // Hidden first, so a reused holder does not keep an earlier row's image when this
            // refill has no file.
            h.imageView.setVisibility(View.GONE);

            // Loads only from a path that exists as a file on the device; a null, empty or missing
            // path leaves the image hidden.
            if (bundle.refills.get(0).imagePath != null && !bundle.refills.get(0).imagePath.isEmpty() &&
                    new File(bundle.refills.get(0).imagePath).exists()) {
                h.imageView.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(new File(bundle.refills.get(0).imagePath))
                        .into(h.imageView);
            }

        }

        // Applied to every row, including one whose type is neither 5 nor 6 and that has no
        // refills, where title, description and image stay as the holder last had them.
        // Typeface.create starts from the current typeface, so a read row turns an earlier bold
        // back to normal.
        h.title.setTypeface(Typeface.create(h.title.getTypeface(), bundle.reminder.isRead ? Typeface.NORMAL : Typeface.BOLD));
        h.description.setTypeface(Typeface.create(h.description.getTypeface(), bundle.reminder.isRead ? Typeface.NORMAL : Typeface.BOLD));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one, and does not attach,
        // leaving that to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_notification_items, parent, false));
    }


    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public ImageView imageView;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.description)
        public TextView description;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
