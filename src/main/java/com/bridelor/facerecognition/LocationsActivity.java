/*
 * Lists stored work locations in a recycler under a header row and offers a button that deletes
 * them all. loadLocations reads the list from the database and installs a new LocationAdapter on
 * each call; onResume and the delete button both call it. The adapter shifts data down by one
 * position so row 0 is a header built from a location with id -1, which bindLocation turns into
 * column titles.
 */
package com.bridelor.facerecognition;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.employee.AppUtils;
import app.employee.WorkLocation;

import app.jaldador.AppState;

import viewbinding.LocationsBinding;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class LocationsActivity extends AppCompatActivity {

  //region Constants
  public static final int NO_ID = 0;

  //endregion

  //region View binding
  public LocationsBinding binding;

  //endregion

  //region Work Data functions


  public final void loadLocations() {
    // Each call queries the database again and replaces the adapter, so the table follows the
    // current rows.
    ArrayList<WorkLocation> locations = AppState.databaseHelper.getLocations();

    LocationAdapter adapter = new LocationAdapter(locations);
    binding.locationsRecycler.setAdapter(adapter);
    binding.locationsRecycler.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
  }
  //endregion

  //region Lifecycle Methods

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    try {
      super.onCreate(savedInstanceState);

      binding = LocationsBinding.inflate(getLayoutInflater());
      setContentView(binding.rootLayout);

      getSupportActionBar().hide();
      // Hiding only removes the button from view; it still gets its click listener below.
      if (AppConfig.showDeleteAllButton == false) {
        binding.deleteAllButton.setVisibility(View.GONE);
      }
      binding.deleteAllButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          LocationsActivity context = LocationsActivity.this;

          try {
            // Locations are cleared in the database first, then the flag is set and the list
            // reloaded, which leaves only the header row.
            AppState.databaseHelper.clearLocations();
            // isLoading makes the next shouldDetectFaces call in LiveActivity refresh its locations, and
            // that call returns false.
            AppState.isLoading = true;

            context.loadLocations();
          } catch (Exception e) {
            AppState.logError("LocationsActivity.deleteAll", e);
            Toast.makeText(context, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
          }
        }
      });
    } catch (Exception e) {
      AppState.logError("LocationsActivity.onCreate", e);
      Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public final void onResume() {
    try {
      super.onResume();

      loadLocations();
    } catch (Exception ex) {
      AppState.logError("LocationsActivity.onResume", ex);
      Toast.makeText(this, "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }
  //endregion

  //region Inner Classes
  /// ---------------------------------
  /// ------------- LocationAdapter  -------------
  /// ---------------------------------
  public final class LocationAdapter extends RecyclerView.Adapter {

    /**
     * Indexes in this list are one lower than adapter positions because of the header row.
     */
    public final List<WorkLocation> locations;

    /**
     * The list is kept by reference, not copied. It may be null, which getItemCount() handles.
     */
    public LocationAdapter(ArrayList<WorkLocation> locations) {
      this.locations = locations;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent) {
      ViewHolder viewHolder = null;
      try {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.location_list_item, parent, false);
        viewHolder = new ViewHolder(itemView);
      } catch (Exception ex) {
        AppState.logError("LocationsActivity.LocationAdapter.onCreateViewHolder", ex);
      }
      return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ViewHolder viewHolder = (ViewHolder) holder;
      try {
        WorkLocation location;
        // Position 0 is the header; data position p reads locations.get(p - 1), so with 3
        // locations positions 1 to 3 map to indexes 0 to 2.
        if (position == 0) {
          // header row
          location = new WorkLocation(-1L, null, null, 0.0, 0.0, 0.0, null);
        } else {
          location = locations.get(position - 1);
        }

        viewHolder.bindLocation(location);

      } catch (Exception ex) {
        AppState.logError("LocationsActivity.LocationAdapter.onBindViewHolder", ex);
      }
    }

    @Override
    public final int getItemCount() {
      // A null list still yields 1 so the header row shows; otherwise the count is size plus one,
      // for example 4 for 3 locations.
      if (locations == null) {
        return 1;
      }
      return locations.size() + 1;
    }

    /// ---------------------------------
    /// ------------- ViewHolder  -------------
    /// ---------------------------------
    public final class ViewHolder extends RecyclerView.ViewHolder {
      public TextView idText;
      public TextView nameText;
      public TextView addressText;
      public TextView latitudeText;
      public TextView longitudeText;
      public TextView radiusText;
      public TextView timezoneText;

      /**
       * Looks up all seven text views once per row view; a failed lookup is logged and leaves the
       * remaining fields null.
       */
      public ViewHolder(View itemView) {
        super(itemView);
        //region try {..
        try {
          //region Reader data
          idText = itemView.findViewById(R.id.idLocationTextView);
          nameText = itemView.findViewById(R.id.nameLocationTextView);
          addressText = itemView.findViewById(R.id.addressLocationTextView);
          latitudeText = itemView.findViewById(R.id.latitudeLocationTextView);
          longitudeText = itemView.findViewById(R.id.longitudeLocationTextView);
          radiusText = itemView.findViewById(R.id.radiusLocationTextView);
          timezoneText = itemView.findViewById(R.id.timezoneLocationTextView);
          //endregion
        } catch (Exception ex) {
          AppState.logError("LocationsActivity.LocationAdapter.ViewHolder", ex);
        }
        //endregion
      }
      //region viewHolder.bindLocation
      public final void bindLocation(WorkLocation location) {
        try {
          //region Populate the data into the template view using the data object
          if (location.id == -1L) {
            idText.setText("Id");
            nameText.setText("Name");
            addressText.setText("Address");
            latitudeText.setText("Latitude");
            longitudeText.setText("Longitude");
            radiusText.setText("Radius");
            timezoneText.setText("Timezone");
          } else {
            idText.setText("" + location.id);
            nameText.setText(location.name);
            addressText.setText(location.address);
            latitudeText.setText(AppUtils.formatSixDecimals(location.latitude));
            longitudeText.setText(AppUtils.formatSixDecimals(location.longitude));
            // The radius is cast to int, dropping the fraction: 25.9 shows as "25".
            radiusText.setText("" + (int) location.radius);
            timezoneText.setText(location.timezone);
          }
          //endregion Populate the data into the template view using the data object
        } catch (Exception ex) {
          AppState.logError("LocationsActivity.LocationAdapter.ViewHolder.SetData", ex);
        }
      }
      //endregion
    }
  } //End class
  //endregion
}
