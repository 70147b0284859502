/*
 * Shows the user's saved addresses in a RecyclerView, one address_loggeduser row per Banner in the
 * given list. Each row maps Banner fields onto address parts: title to the name, imageUrl to the
 * mobile number after a prefix string, body to the area and linkUrl to the landmark. A selection
 * icon is shown for addresses marked active. The adapter keeps the caller's list, so the caller
 * must notify it after any change.
 */
package qa.wellcare.online.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import app.model.Banner;

import qa.wellcare.online.R;
import qa.wellcare.online.controller.AppController;

/**
 * Every row uses a single view type, so onBindViewHolder can always cast to
 * AddressOfUserViewHolder.
 */
public class AddressOfUserAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public List<Banner> addresses;
    public Context context;

    public AddressOfUserAdapter(List<Banner> addresses, Context context) {
        this.addresses = addresses;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public static class AddressOfUserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userName)
        public TextView userName;
        @BindView(R.id.mobileNumber)
        public TextView mobileNumber;
        @BindView(R.id.userArea)
        public TextView userArea;
        @BindView(R.id.userLandmark)
        public TextView userLandmark;
        @BindView(R.id.selectAddress)
        public ImageView selectAddress;

        public AddressOfUserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddressOfUserViewHolder addressOfUserViewHolder = (AddressOfUserViewHolder)holder;

        // set the user name
        addressOfUserViewHolder.userName.setText(addresses.get(position).title);
        // The mobile number is shown after the number_prefix string resource.
        addressOfUserViewHolder.mobileNumber.setText(context.getString(R.string.number_prefix) + addresses.get(position).imageUrl);
        // Gravity is only set to END when isNonEnglish is true; it is never set back here.
        if(AppController.isNonEnglish) {
            addressOfUserViewHolder.userName.setGravity(Gravity.END);
            addressOfUserViewHolder.userLandmark.setGravity(Gravity.END);
            addressOfUserViewHolder.userArea.setGravity(Gravity.END);
        }

        addressOfUserViewHolder.userArea.setText(addresses.get(position).body);
        addressOfUserViewHolder.userLandmark.setText(addresses.get(position).linkUrl);

        if(addresses.get(position).read || addresses.size() == 1) {
            addressOfUserViewHolder.selectAddress.setVisibility(View.VISIBLE);
        }

        // Checking if the address is active to be shown
        if(addresses.get(position).active){
            addressOfUserViewHolder.selectAddress.setVisibility(View.VISIBLE);
        }
        else{
            addressOfUserViewHolder.selectAddress.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false keeps the row's layout params without adding
        // it twice.
        View view = LayoutInflater.from(context).inflate(R.layout.address_loggeduser, viewGroup, false);

        return new AddressOfUserViewHolder(view);
    }
}
