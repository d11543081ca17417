package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.bridelor.facerecognition.R;

/**
 * Binding of activity_locations: a list under a "Delete all" button. The crash report list uses
 * the same layout for its files.
 */
public final class LocationsBinding {
    public final View rootLayout;
    public final Button deleteAllButton;
    public final RecyclerView locationsRecycler;

    public LocationsBinding(View rootLayout, Button deleteAllButton, RecyclerView locationsRecycler) {
        this.rootLayout = rootLayout;
        this.deleteAllButton = deleteAllButton;
        this.locationsRecycler = locationsRecycler;
    }

    public static LocationsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_locations, null, false);
        return new LocationsBinding(root, root.findViewById(R.id.deleteAllButton), root.findViewById(R.id.locationsRecycler));
    }
}
