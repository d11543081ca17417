/*
 * Holds the loaded employee records in memory and answers lookups on them for login, id, prefix
 * search and embedding counts. reload clears the list and has EmbeddingLoader.loadEmployees fill
 * it under the write lock. Every other method reads the list under the read lock, so queries never
 * see a half-loaded list. findOrLoad falls back to AppState.databaseHelper when no record has the
 * id, and copyRecords hands out a separate list that callers can iterate without holding the lock.
 */
package location;

import app.employee.AppUtils;
import app.employee.EmbeddingHolder;
import app.employee.EmbeddingLoader;
import app.employee.Employee;
import app.jaldador.AppState;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RecordList {
   /**
    * Fair, so a waiting reload is not held off indefinitely by a stream of readers.
    */
   public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);
   public ArrayList records = new ArrayList();
   public float[] vector = null;

   /**
    * True when any employee with role 5 (admin) is either not enrolled or has a non-blank
    * password.
    */
   public final boolean hasUnsynced() throws Exception {
      this.lock.readLock().lock();
      try {
         Iterator iterator = this.records.iterator();

         while(iterator.hasNext()) {
            Employee employee = (Employee)iterator.next();
            // The first qualifying record ends the scan; an empty list, or one with no role-5
            // records, gives false.
            if (employee.hasRole(5)) {
               boolean notEnrolled = !employee.isEnrolled();
               boolean hasPassword = !AppUtils.isBlank(employee.password);
               if (notEnrolled || hasPassword) {
                  this.lock.readLock().unlock();
                  return true;
               }
            }
         }
      } catch (Exception e) {
         this.lock.readLock().unlock();
         throw e;
      }

      this.lock.readLock().unlock();
      return false;
   }

   public final Employee findByLogin(String name, String password) {
      try {
         Employee found = null;
         String trimmedName;
         if (name == null) {
            trimmedName = null;
         } else {
            trimmedName = name.trim();
         }

         // A blank name or password returns null at once, before the lock is taken. The name is
         // trimmed, but the password is compared exactly as given.
         if (AppUtils.isBlank(trimmedName) || AppUtils.isBlank(password)) {
            return found;
         }

         this.lock.readLock().lock();
         Iterator iterator = this.records.iterator();

         while(iterator.hasNext()) {
            Employee employee = (Employee)iterator.next();
            boolean matches = false;
            if (employee != null) {
               String id = employee.id;
               if (!AppUtils.isBlank(id)) {
                  String trimmedId = id.trim();
                  if (!AppUtils.isBlank(trimmedId)) {
                     // Match either the id or the alias, then the password
                     if (trimmedId.toLowerCase().equals(trimmedName.toLowerCase())) {
                        String storedPassword = employee.password;
                        if (!AppUtils.isBlank(storedPassword) && storedPassword.equals(password)) {
                           matches = true;
                        }
                     } else {
                        String alias = employee.alias;
                        // The alias comparison is case-insensitive but the alias is not trimmed,
                        // and records with a blank id are skipped even when their alias would
                        // match.
                        if (!AppUtils.isBlank(alias) && alias.toLowerCase().equals(trimmedName.toLowerCase())) {
                           String storedPassword = employee.password;
                           if (!AppUtils.isBlank(storedPassword) && storedPassword.equals(password)) {
                              matches = true;
                           }
                        }
                     }
                  }
               }
            }

            // The first matching record in list order is returned, or null if none matches.
            if (matches) {
               found = employee;
               break;
            }
         }

         this.lock.readLock().unlock();
         return found;
      } catch (Exception e) {
         this.lock.readLock().unlock();
         throw e;
      }
   }

   public final int countVectors() {
      this.lock.readLock().lock();

      int count;
      try {
         count = 0;
         Iterator iterator = this.records.iterator();

         while(iterator.hasNext()) {
            Employee employee = (Employee)iterator.next();
            List embeddings = employee.embeddings;
            if (embeddings == null) {
               continue;
            }

            Iterator embeddingIterator = embeddings.iterator();

            while(embeddingIterator.hasNext()) {
               EmbeddingHolder holder = (EmbeddingHolder)embeddingIterator.next();
               if (holder != null) {
                  float[] embedding = holder.embedding;
                  // Only embeddings of exactly 512 floats count; null lists, null holders, null
                  // arrays and other lengths are skipped. Example: one employee with embeddings of
                  // lengths 512, 128 and null adds 1.
                  if (embedding != null && embedding.length == 512) {
                     ++count;
                  }
               }
            }
         }
      } catch (Exception e) {
         this.lock.readLock().unlock();
         throw e;
      }

      this.lock.readLock().unlock();
      return count;
   }

   /**
    * Matches ids exactly. Without an in-memory match, the database is queried.
    */
   public final Employee findOrLoad(String id) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      this.lock.readLock().lock();

      Employee employee;
      try {
         Iterator iterator = this.records.iterator();

         do {
            if (!iterator.hasNext()) {
               employee = null;
               break;
            }

            employee = (Employee)iterator.next();
         } while(!employee.id.equals(id));

         // The database lookup runs while the read lock is still held, so a reload waits for it to
         // finish.
         if (employee == null) {
            employee = AppState.databaseHelper.getUser(id);
         }
      } catch (Exception e) {
         this.lock.readLock().unlock();
         throw e;
      }

      this.lock.readLock().unlock();
      return employee;
   }

   public final int size() {
      this.lock.readLock().lock();

      int size;
      try {
         size = this.records.size();
      } catch (Exception e) {
         this.lock.readLock().unlock();
         throw e;
      }

      this.lock.readLock().unlock();
      return size;
   }

   public final void reload() {
      this.lock.writeLock().lock();

      try {
         // Clearing in place keeps the same list object. The write lock blocks all readers until
         // loading finishes, and a loader exception releases the lock and propagates.
         if (this.records == null) {
            this.records = new ArrayList();
         } else {
            this.records.clear();
         }

         EmbeddingLoader.loadEmployees(this.records);
      } catch (Exception e) {
         this.lock.writeLock().unlock();
         throw e;
      }

      this.lock.writeLock().unlock();
   }

   public final ArrayList copyRecords() {
      this.lock.readLock().lock();

      ArrayList copy;
      try {
         copy = new ArrayList();
         Iterator iterator = this.records.iterator();

         while(iterator.hasNext()) {
            // Only the list is new: the Employee objects are the same ones held in records, so
            // changes to them are seen through both lists.
            copy.add((Employee)iterator.next());
         }
      } catch (Exception e) {
         this.lock.readLock().unlock();
         throw e;
      }

      this.lock.readLock().unlock();
      return copy;
   }

   public final ArrayList findByPrefix(String prefix) {
      this.lock.readLock().lock();

      ArrayList result;
      try {
         result = new ArrayList();
         Iterator iterator = this.records.iterator();

         while(iterator.hasNext()) {
            Employee employee = (Employee)iterator.next();
            String displayName = employee.getDisplayName();
            if (!AppUtils.isBlank(displayName)) {
               displayName = displayName.trim();
               // Case-insensitive match on the trimmed display name; an empty prefix matches every
               // record with a non-blank display name.
               if (!AppUtils.isBlank(displayName) && displayName.toLowerCase().startsWith(prefix.toLowerCase())) {
                  result.add(employee);
               }
            }
         }
      } catch (Exception e) {
         this.lock.readLock().unlock();
         throw e;
      }

      this.lock.readLock().unlock();
      return result;
   }

   public final ArrayList findByNamePrefix(String prefix) {
      this.lock.readLock().lock();

      ArrayList result;
      try {
         result = new ArrayList();
         Iterator iterator = this.records.iterator();

         while(iterator.hasNext()) {
            Employee employee = (Employee)iterator.next();
            // Matches on the id rather than the display name, and unlike findByPrefix the id is
            // not trimmed.
            if (employee.id.toLowerCase().startsWith(prefix.toLowerCase())) {
               result.add(employee);
            }
         }
      } catch (Exception e) {
         this.lock.readLock().unlock();
         throw e;
      }

      this.lock.readLock().unlock();
      return result;
   }
}
