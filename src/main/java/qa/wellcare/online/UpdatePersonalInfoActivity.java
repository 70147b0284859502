/*
 * Shows the personal info layout under a toolbar with an empty title and an up arrow, and the up
 * arrow returns to the previous screen.
 */
package qa.wellcare.online;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

public class UpdatePersonalInfoActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_personal_info);
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The title is set to an empty string so the toolbar shows no activity label next to the
        // arrow.
        getSupportActionBar().setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Returns true for every item, so no menu selection ever reaches the superclass handler.
        return true;
    }
}
