/*
 * Keeps the device's work locations and identity fields in memory and matches a reported position
 * against those locations. fillDeviceInfo reloads everything from AppState.databaseHelper under
 * the write lock and clears the current match. countNearbyLocations records the position in static
 * fields, may upload it, then sets nearestLocation for any stored location whose radius holds the
 * position. getNearestLocation, getDeviceCode and describe read that state under the read lock.
 * One fair read-write lock guards the instance fields; lastLatitude and lastLongitude are static,
 * shared by every instance and written outside the lock.
 */
package location;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.command.LocationSyncCallback;
import app.command.UpdateLocationRequest;

import app.employee.AppUtils;
import app.employee.DeviceInfo;
import app.employee.WorkLocation;

import app.jaldador.AppState;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.config.AppConfig;

import app.command.UnboxedEnum;

public final class LocationSync {
   /**
    * Fair lock: waiting threads acquire it roughly in arrival order, so a stream of readers cannot
    * starve fillDeviceInfo or countNearbyLocations.
    */
   public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);
   public final ArrayList locations = new ArrayList();
   /**
    * Set by countNearbyLocations and cleared by fillDeviceInfo; null means nothing has matched
    * since the last reload.
    */
   public WorkLocation nearestLocation = null;
   public String deviceGroup = null;
   public String deviceAlias = null;
   public String macAddress = null;
   public String deviceCode = null;
   public static double lastLatitude;
   public static double lastLongitude;
   public static Date lastMatchTime;

   public final void fillDeviceInfo() {
      this.lock.writeLock().lock();

      try {
         this.locations.clear();
         this.nearestLocation = null;
         Iterator iterator = AppState.databaseHelper.getLocations().iterator();

         while(iterator.hasNext()) {
            this.locations.add((WorkLocation)iterator.next());
         }

         DeviceInfo info = new DeviceInfo(null, null, null, null, null);
         ArrayList infos = AppState.databaseHelper.getDeviceInfos();
         // Exactly one DeviceInfo row is expected. With zero or several rows, the error is logged
         // and the all-null placeholder leaves the four identity fields null.
         if (infos.size() != 1) {
            AppState.logErrorMessage("fillDeviceInfo", "info should have one record", null);
         } else {
            info = (DeviceInfo)infos.get(0);
         }

         this.deviceGroup = info.groupName;
         this.deviceAlias = info.name;
         this.macAddress = info.mac;
         this.deviceCode = info.groupId;
         if (AppUtils.isBlank(this.macAddress)) {
            // No stored MAC yet: persist the current one
            SQLiteOpenHelper helper = AppState.databaseHelper;
            String currentMac = AppState.deviceId;
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            try {
               ContentValues values = new ContentValues();
               values.put("MAC", currentMac);
               // With a null where clause, the update writes the MAC column of every DeviceInfo
               // row; macAddress itself stays blank until the next fillDeviceInfo.
               db.update("DeviceInfo", values, null, null);
               db.setTransactionSuccessful();
               db.endTransaction();
            } catch (Exception e) {
               // The transaction is ended on failure too before the exception is rethrown, so the
               // database is not left inside an open transaction.
               db.endTransaction();
               throw e;
            }
         } else {
            // A stored MAC replaces the process-wide device id, so the database value wins over
            // the current one.
            AppState.deviceId = this.macAddress;
         }
      } catch (Exception e) {
         this.lock.writeLock().unlock();
         throw e;
      }

      this.lock.writeLock().unlock();
      AppState.logDebug("LocationBuffer.fillLocationsAndDeviceInfo", "fillLocationsAndDeviceInfo");
   }

   public final WorkLocation getNearestLocation() {
      WorkLocation location;
      try {
         this.lock.readLock().lock();
         // A match from countNearbyLocations takes priority; a new WorkLocation is built from it
         // rather than returning the shared instance.
         if (this.nearestLocation != null) {
            location = new WorkLocation(this.nearestLocation);
            this.lock.readLock().unlock();
            return location;
         }

         // With requireMatchedLocation set, having no match gives null instead of a fallback.
         if (AppConfig.requireMatchedLocation) {
            this.lock.readLock().unlock();
            return null;
         }

         location = null;
      } catch (Exception e) {
         this.lock.readLock().unlock();
         throw e;
      }

      try {
         if (this.locations.size() > 0) {
            location = new WorkLocation((WorkLocation)this.locations.get(0));
         }

         // With no stored locations, a built-in location is returned. Its radius, 6.371E9, is
         // larger than any distance countNearbyLocations can compute (at most about 2.0E7 m),
         // though this location is not in the list that method matches against.
         if (location == null) {
            location = new WorkLocation(1L, "Anywhere", "Erath", 30.0, 30.0, 6.371E9, "1");
         }
      } catch (Exception e) {
         this.lock.readLock().unlock();
         throw e;
      }

      this.lock.readLock().unlock();
      return location;
   }

   public final String getDeviceCode() {
      this.lock.readLock().lock();

      String result;
      try {
         String code = this.deviceCode;
         if (code != null) {
            // A new String with the same characters is returned; null stays null.
            code = new String(code);
         } else {
            code = null;
         }

         result = code;
      } catch (Exception e) {
         this.lock.readLock().unlock();
         throw e;
      }

      this.lock.readLock().unlock();
      return result;
   }

   public final String describe() {
      this.lock.readLock().lock();

      String result;
      try {
         StringBuilder builder = new StringBuilder();
         // Example: two locations give "Sync provided 2 locations: (a, b, r=x), (c, d, r=y)." and
         // none gives "Sync provided 0 locations: .", with coordinates in six-decimal form.
         builder.append("Sync provided ");
         builder.append(this.locations.size());
         builder.append(" locations: ");
         String text = builder.toString();
         Iterator iterator = this.locations.iterator();
         boolean first = true;

         while(iterator.hasNext()) {
            WorkLocation location = (WorkLocation)iterator.next();
            if (!first) {
               text = text + ", ";
            } else {
               first = false;
            }

            String latitudeText = AppUtils.formatSixDecimals(location.latitude);
            String longitudeText = AppUtils.formatSixDecimals(location.longitude);
            double radius = location.radius;
            builder = new StringBuilder();
            builder.append(text);
            builder.append("(");
            builder.append(latitudeText);
            builder.append(", ");
            builder.append(longitudeText);
            builder.append(", r=");
            builder.append(AppUtils.twoDecimalFormat.format(radius));
            builder.append(")");
            text = builder.toString();
         }

         StringBuilder finalBuilder = new StringBuilder();
         finalBuilder.append(text);
         finalBuilder.append(".");
         result = finalBuilder.toString();
      } catch (Exception e) {
         this.lock.readLock().unlock();
         throw e;
      }

      this.lock.readLock().unlock();
      return result;
   }

   public final int countNearbyLocations(double latitude, double longitude) {
      int matched;
      try {
         // With useTestLocation on, fixed coordinates are stored and uploaded instead, while the
         // matching loop below still uses the latitude and longitude arguments.
         if (AppConfig.useTestLocation) {
            lastLatitude = 1.234444;
            lastLongitude = 5.678888;
         } else {
            lastLatitude = latitude;
            lastLongitude = longitude;
         }

         // The position is uploaded only when the sync mode's ordinal is 1; an upload failure is
         // logged and matching still runs.
         if (UnboxedEnum.ordinal(AppConfig.locationSyncMode) == 1) {
            double syncLatitude = lastLatitude;
            double syncLongitude = lastLongitude;

            try {
               String latitudeText = AppUtils.formatSixDecimals(syncLatitude);
               String longitudeText = AppUtils.formatSixDecimals(syncLongitude);
               new UpdateLocationRequest(new LocationSyncCallback(), latitudeText, longitudeText).send();
            } catch (Exception e) {
               AppState.logError("HttpLocation.syncLocation", e);
            }
         }

         try {
            // Taken and released for the stamp; the match below takes it again, as it writes
            // nearestLocation.
            this.lock.writeLock().lock();
            lastMatchTime = new Date();
            this.lock.writeLock().unlock();
         } catch (Exception e) {
            this.lock.writeLock().unlock();
            AppState.logError("matchDeviceLocation.updatedate", e);
         }

         // Any exception up to this point is logged and 0 is returned instead of the exception
         // being thrown.
         this.lock.writeLock().lock();
         matched = 0;
      } catch (Exception e) {
         this.lock.writeLock().unlock();
         AppState.logError("matchDeviceLocation", e);
         return 0;
      }

      try {
         for (int index = 0; index < this.locations.size(); index++) {
            WorkLocation location = (WorkLocation)this.locations.get(index);
            // Haversine distance in metres between the given point and the stored location
            double latitudeDelta = Math.toRadians(latitude - location.latitude);
            double longitudeDelta = Math.toRadians(longitude - location.longitude);
            double halfLatitudeSin = Math.sin(latitudeDelta / 2.0);
            double cosProduct = Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(location.latitude));
            double halfLongitudeSin = Math.sin(longitudeDelta / 2.0);
            double haversine = halfLongitudeSin * (halfLongitudeSin * cosProduct) + halfLatitudeSin * halfLatitudeSin;
            // Example: two points one degree of latitude apart on the same meridian give a
            // haversine value of about 7.615E-5 and a distance of about 111,195 m, so they match
            // only if the location's radius exceeds that.
            double distance = Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0 - haversine)) * 2.0 * 6371.0 * 1000.0;
            // Every location within its radius is counted, and nearestLocation ends up as the last
            // match in list order, not the closest one; with no match, it keeps its earlier value.
            if (distance < location.radius) {
               this.nearestLocation = location;
               matched++;
            }
         }
      } catch (Exception e) {
         this.lock.writeLock().unlock();
         AppState.logError("matchDeviceLocation", e);
         // A failure partway through the loop is logged and the count so far is returned.
         return matched;
      }

      this.lock.writeLock().unlock();
      return matched;
   }
}
