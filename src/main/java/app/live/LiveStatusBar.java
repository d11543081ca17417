/*
 * Keeps the status strip of the LiveActivity in step with app state: network and transaction
 * icons, device name, coordinates, nearest work location and sync progress. bindStatusViews sets
 * the fixed texts, hides parts by configuration, then calls refreshStatus. refreshStatus builds
 * one StatusItem per text and compares each with the text last shown. Only when one differs does
 * it post a runnable to the UI thread that writes all four and stores them as the new last texts.
 */
package app.live;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.employee.AppUtils;
import app.employee.WorkLocation;
import app.jaldador.AppState;

import com.bridelor.facerecognition.LiveActivity;

import app.config.AppConfig;

import location.LocationSync;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import strings.StringHelper;

public  final class LiveStatusBar {
    public LiveActivity   activity;
    public final int redColor       = Color.rgb(255, 0, 0);
    public final int grayColor      = Color.parseColor("#F8F5F5");
    /**
     * Texts last written to the four status views, null until the first update; lastCountText
     * holds the coordinates text.
     */
    public       String lastBarText      = null;
    public       String lastCountText    = null;
    public       String lastLocationText = null;
    public       String lastSyncText     = null;

    /**
     * Exceptions from binding are logged rather than thrown out of the constructor.
     */
    public LiveStatusBar(LiveActivity activity) {
        try {
            this.activity = activity;
            bindStatusViews();
        }
        catch (Exception e)
        {
            AppState.logError("LiveStatusBar", e);
        }
    }

    public final void bindStatusViews() {
        LiveActivity parent = this.activity;
        parent.binding.versionText.setText(" " +
                AppState.versionName + " ");
        parent.binding.deviceIdText.setText(" " +
                AppState.deviceId + " ");
        if (!AppConfig.showBanner) {
            parent.binding.bannerLayout.setVisibility(View.GONE);
        }
        if (!AppConfig.showLocationText) {
            parent.binding.locationText.setVisibility(View.GONE);
        }
        if (!AppConfig.showSyncText) {
            parent.binding.syncText.setVisibility(View.GONE);
        }

        AppState.refreshTransCount();

        if (!AppConfig.showDetails) {
            parent.binding.versionText.setVisibility(View.GONE);
            parent.binding.deviceIdText.setVisibility(View.GONE);
            parent.binding.coordsText.setVisibility(View.GONE);
        }

        this.refreshStatus();
    }

    /**
     * The two icons are set on every call, while the four texts go through the change check below.
     */
    public final void refreshStatus() {
        if (AppState.isFirstRun)
            activity.binding.networkIcon.setImageBitmap(AppState.iconWirelessOnline);
        else
            activity.binding.networkIcon.setImageBitmap(AppState.iconNetworkOffline);
        if (AppState.transCountUnsent > 0)
            activity.binding.transIcon.setImageBitmap(AppState.iconTransSendError);
        else
            activity.binding.transIcon.setImageBitmap(AppState.iconTransSendOk);

        StatusItem deviceItem   = new StatusItem();
        StatusItem coordsItem   = new StatusItem();
        LocationSync location = AppState.locationAndDeviceInfo;

        {
            // The read lock is held only while deviceAlias is read, and it is released on both the
            // normal and the exception path.
            ReentrantReadWriteLock lock = location.lock;
            String deviceAlias;
            try {
                lock.readLock().lock();
                deviceAlias = location.deviceAlias;
                lock.readLock().unlock();
            } catch (Exception e) {
                lock.readLock().unlock();
                throw e;
            }
            // A blank alias falls back to the device id, and a blank id falls back to a
            // placeholder shown without highlight.
            boolean isBlankAlias = AppUtils.isBlank(deviceAlias);
            if (isBlankAlias) {
                if (AppUtils.isBlank(AppState.deviceId)) {
                    deviceItem.text = " Unknown device Id ";
                    deviceItem.highlight = false;
                } else {
                    deviceItem.text = " "
                            + AppState.deviceId + " ";

                    deviceItem.highlight = true;
                }
            } else {
                deviceItem.text = StringHelper.wrap(" ", deviceAlias, " ");
                deviceItem.highlight = true;
            }
        }
        {
            coordsItem.text = StringHelper.wrap(" "
                    , AppUtils.formatLocation(false), " ");
            coordsItem.highlight = true;
        }
        StatusItem nameItem = new StatusItem();

        WorkLocation locationItem = location.getNearestLocation();
        if (locationItem == null) {
            nameItem.highlight = false;
            nameItem.text = " Unknown location ";
        } else {
            // A location without a name is shown by its id, so id 12 gives " Location:12 ".
            String locationName = locationItem.name;
            if (AppUtils.isBlank(locationName))
                locationName = "Location:" + locationItem.id;
            nameItem.text = StringHelper.wrap(" ",locationName, " ");
            nameItem.highlight = true;
        }

        StatusItem syncItem = new StatusItem();
        String syncText;
        // In appMode 2 currentEmployeeId is shown as a command number, or "--" when negative, so 0
        // gives "Cmd# 0". In other modes any value above 0 shows "Synching", and 0 or below shows
        // "Done".
        if (AppConfig.appMode == 2) {
            if (AppState.currentEmployeeId < 0)
                syncText = "Cmd# --";
            else
                syncText = "Cmd# " + AppState.currentEmployeeId;
        }
        else {
            if (AppState.currentEmployeeId <= 0)
                syncText = "Done";
            else
                syncText = "Synching";
        }
        syncText = StringHelper.wrap(" ", syncText, " ");
        syncItem.text = syncText;
        syncItem.highlight = true;
        final StatusItem device    = deviceItem;
        final StatusItem coords    = coordsItem;
        final StatusItem locationO = nameItem;
        final StatusItem sync      = syncItem;
        // The checks stop at the first difference. The last texts change only inside the runnable,
        // so a call made before a posted update runs still compares against the older texts.
        boolean hasChanged = false;
        if (!AppUtils.equalsOrBothEmpty(device.text, this.lastBarText))
            hasChanged = true;
        else if (!AppUtils.equalsOrBothEmpty(coords.text, this.lastCountText))
            hasChanged = true;
        else if (!AppUtils.equalsOrBothEmpty(locationO.text, this.lastLocationText))
            hasChanged = true;
        else if (!AppUtils.equalsOrBothEmpty(sync.text, this.lastSyncText))
            hasChanged = true;

        if (hasChanged) {
            activity.runOnUiThread(
            new Runnable() {
                @Override
                public void run()
                {
                    LiveStatusBar o = LiveStatusBar.this;
                    LiveActivity activity = o.activity;
                    TextView barText = activity.binding.deviceIdText;
                    applyStatus(o, deviceItem, barText);
                    TextView locationText = activity.binding.locationText;
                    applyStatus(o, nameItem, locationText);
                    TextView countText = activity.binding.coordsText;
                    applyStatus(o, coordsItem, countText);
                    TextView syncText = activity.binding.syncText;
                    applyStatus(o, syncItem, syncText);
                    o.lastBarText      = deviceItem.text;
                    o.lastLocationText = nameItem.text;
                    o.lastCountText    = coordsItem.text;
                    o.lastSyncText     = syncItem.text;
                    // Outside appMode 2 the sync text turns red while currentEmployeeId is above 0
                    // and gray otherwise; in appMode 2 its color is not changed here.
                    if (AppConfig.appMode != 2) {
                        if (AppState.currentEmployeeId <= 0) {
                            activity.binding.syncText.setTextColor(Color.rgb(128, 128, 128));
                        } else {
                            activity.binding.syncText.setTextColor(Color.RED);
                        }
                    }
                }
            });

        }
    }

    /**
     * Highlighted items get the light gray background and the others the red one, so the unknown
     * device id and unknown location placeholders appear on red.
     */
    public static void applyStatus(LiveStatusBar status, StatusItem item, TextView textView) {
        textView.setText(item.text);
        if (item.highlight)
            textView.setBackgroundColor(status.grayColor);
        else
            textView.setBackgroundColor(status.redColor);
    }



    /**
     * One status text and whether it is shown with the normal gray background.
     */
    public final static class StatusItem {
         public String text = null;
         public boolean highlight = false;
     }
}
