package app.jaldador;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.employee.EmbeddingLoader;
import app.employee.Employee;
import app.ui.ColumnDataResolver;

/**
 * This resolves table cells for an Employee item. Columns 0 to 4 are id, display name, email,
 * roles and active, and any other column is an empty string.
 */
public final class EmployeeColumnResolver extends ColumnDataResolver {
   public EmployeeColumnResolver() {
      super(0);
   }

   @Override
   public final Bitmap getBitmap(int column) {
      try {
         // The picture comes from the first stored embedding bytes. The result is null when there
         // are none, when they don't decode, or when an error occurs.
         byte[] bytes = EmbeddingLoader.findFirstPhoto(((Employee) this.item).id);
         if (bytes != null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
         }
      } catch (Exception e) {
         AppState.logError("EmployeesActivity.ColumnDataResolve.getBitmap(" + column + ")", e);
      }
      return null;
   }

   @Override
   public final String getString(int column) {
      try {
         switch (column) {
         case 0:
            return "" + ((Employee) this.item).id;
         case 1:
            return ((Employee) this.item).getDisplayName();
         case 2:
            // A null email or roles value is returned as null rather than an empty string.
            return ((Employee) this.item).email;
         case 3:
            return ((Employee) this.item).roles;
         case 4:
            return "" + ((Employee) this.item).active;
         default:
            return "";
         }
      } catch (Exception e) {
         AppState.logError("EmployeesActivity.ColumnDataResolve.getString(" + column + ")", e);
      }
      return "";
   }
}
