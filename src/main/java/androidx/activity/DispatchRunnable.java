/*
 * Runs one of many small actions, picked by the kind code, on the single target object given at
 * construction. Each branch casts target to the type that kind expects, so a mismatched pairing
 * fails with ClassCastException only when run() executes. Both fields are final, so an instance
 * performs the same action every time it runs. Most kinds make one call and return; a few take
 * locks, loop, or branch on API level, and kind 21 hands off to the emoji metadata loader below.
 * Any kind without its own case, such as 25, takes the dropdown path in default.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.Surface;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TooltipCompatHandler;
import androidx.camera.core.n_2;
import androidx.camera.core.q_2;
import androidx.core.app.ActivityRecreator;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataListReader;
import androidx.emoji2.text.MetadataRepo;

import com.bridelor.facerecognition.TransListActivity;
import com.bridelor.facerecognition.communication.BackSyncService;
import com.bridelor.facerecognition.crashreport.ApplicationClass;
import com.bridelor.facerecognition.uihelper.ScreenSaverController;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

import app.config.AppConfig;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.concurrent.ExecutorService;

import n.b0_2;
import n.q1_2;
import androidx.camera.camera2.internal.Camera2CameraImpl;
import n.z1_2;

import o.y_2;

import app.jaldador.AppState;

import v.f0_2;
import v.x_2;

public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch in run(). The values 0 to 24 and 26 have their own cases.
     */
    public final int kind;
    /**
     * Never type-checked when stored; each branch casts it when run() executes.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.kind;
        // Stays 1 unless the pre-28 reflective relaunch in kind 20 does not complete. In that case
        // it is set to 0, which triggers a plain recreate().
        int status = 1;
        androidx.appcompat.view.menu.MenuItemImpl menuItem = null;
        switch (type) {
            case 0: {
                ((ComponentActivity) this.target).invalidateOptionsMenu();
                return;
            }
            case 1: {
                ((OnBackPressedDispatcher) this.target).onBackPressed();
                return;
            }
            case 2: {
                // mExpandedMenuPresenter can be null, and so can its mCurrentExpandedItem, so the
                // item is collapsed only when both are present.
                Toolbar.ExpandedActionViewMenuPresenter expanded = ((Toolbar) this.target).mExpandedMenuPresenter;
                if (expanded != null) {
                    menuItem = expanded.mCurrentExpandedItem;
                }
                if (menuItem != null) {
                    menuItem.collapseActionView();
                }
                return;
            }
            case 3: {
                ((TooltipCompatHandler) this.target).show(false);
                return;
            }
            case 4: {
                ((n.m_2) this.target).r();
                return;
            }
            case 5: {
                ((v.j_2) this.target).a();
                return;
            }
            case 6: {
                ((b0_2.d_2) this.target).c();
                return;
            }
            case 7: {
                // Listeners are called in the list's iteration order. An exception from one
                // listener stops the rest from being called.
                for (f0_2 listener : ((q1_2) this.target).e) {
                    listener.b();
                }
                return;
            }
            case 8: {
                z1_2.u((z1_2) this.target);
                return;
            }
            case 9: {
                o.e_2.a(((y_2.a_2) this.target).b);
                return;
            }
            case 10: {
                ((androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.target).set(null);
                return;
            }
            case 11: {
                androidx.camera.core.ImageAnalysisNonBlockingAnalyzer camera = (androidx.camera.core.ImageAnalysisNonBlockingAnalyzer) this.target;
                // Under mLock, mPostedImage is cleared and the pending mCachedImage is handed to
                // onValidImageAvailable. mCachedImage is nulled before
                // the call, so the same item is never kept for a later run.
                synchronized (camera.mLock) {
                    camera.mPostedImage = null;
                    androidx.camera.core.ImageProxy pending = camera.mCachedImage;
                    if (pending != null) {
                        camera.mCachedImage = null;
                        camera.onValidImageAvailable(pending);
                    }
                    return;
                }
            }
            case 12: {
                ((n_2) this.target).b();
                return;
            }
            case 13: {
                ((ExecutorService) this.target).shutdown();
                return;
            }
            case 14: {
                ((HandlerThread) this.target).quitSafely();
                return;
            }
            case 15: {
                ((q_2) this.target).e.cancel(true);
                return;
            }
            case 16: {
                ((Surface) this.target).release();
                return;
            }
            case 17: {
                // The target must be an x_2.b_2 that is also a Camera2CameraImpl.StateCallback;
                // otherwise this cast throws ClassCastException.
                Camera2CameraImpl.StateCallback callback = (Camera2CameraImpl.StateCallback) ((x_2.b_2) this.target);
                // tryOpenCameraDevice(false) runs only while mState equals 2; in any other state this task
                // does nothing.
                if (callback.this$0.mState == 2) {
                    callback.this$0.tryOpenCameraDevice(false);
                }
                return;
            }
            case 18: {
                ((e5.a_2) this.target).cancel(true);
                return;
            }
            case 19: {
                ((e0.b_2) this.target).getClass();
                return;
            }
            case 20: {
                Activity activity = (Activity) this.target;
                int flags = u0.a_2.b;
                // A finishing activity is left alone, and no recreate is attempted.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    done:
                    {
                        // From API 28 the platform recreate() is used directly. status stays 1, so
                        // the fallback below does not run a second time.
                        if (sdkInt >= 28) {
                            // Reading this static field initializes ActivityRecreator if that has
                            // not already happened.
                            Class<?> hiddenClass = ActivityRecreator.activityThreadClass;
                            activity.recreate();
                        } else {
                            Class<?> hiddenClass = ActivityRecreator.activityThreadClass;
                            // On API 26 and 27 the reflective path needs requestRelaunchActivityMethod.
                            // On other versions below 28 it only needs a performStopActivity method.
                            int flag = sdkInt != 26 && sdkInt != 27 ? 0 : 1;
                            Method method = ActivityRecreator.requestRelaunchActivityMethod;
                            guarded:
                            {
                                // Below API 28, the reflective path needs one of the two
                                // performStop methods, and on 26 or 27 it also needs the relaunch
                                // method. For example, on API 26 with
                                // requestRelaunchActivityMethod null, this test fails and control
                                // reaches status = 0.
                                if ((flag == 0 || method != null) && (ActivityRecreator.performStopActivity2ParamsMethod != null || ActivityRecreator.performStopActivity3ParamsMethod != null)) {
                                    attempt:
                                    {
                                        Object value1;
                                        Object value2;
                                        Application application;
                                        ActivityRecreator.LifecycleCheckCallbacks callbacks;
                                        Throwable failure;
                                        try {
                                            value1 = ActivityRecreator.tokenField.get(activity);
                                            if (value1 == null) {
                                                // A missing token or main thread leaves the guarded
                                                // block, so the plain recreate fallback runs
                                                // instead.
                                                break guarded;
                                            }
                                            value2 = ActivityRecreator.mainThreadField.get(activity);
                                            if (value2 == null) {
                                                break guarded;
                                            }
                                            application = activity.getApplication();
                                            callbacks = new ActivityRecreator.LifecycleCheckCallbacks(activity);
                                            application.registerActivityLifecycleCallbacks(callbacks);
                                        } catch (Throwable caught) {
                                            failure = caught;
                                            // A failure before any task is posted goes straight to
                                            // the fallback recreate.
                                            break attempt;
                                        }
                                        Handler handler = ActivityRecreator.mainHandler;
                                        try {
                                            // SetTokenTask is posted with the callbacks before the
                                            // recreate is attempted.
                                            handler.post(new ActivityRecreator.SetTokenTask(callbacks, value1));
                                            // Uses the same rule as flag, so on 26 and 27 the
                                            // reflective relaunch is invoked, and on other pre-28
                                            // levels recreate() is used.
                                            int flag2 = sdkInt != 26 && sdkInt != 27 ? 0 : 1;
                                            try {
                                                if (flag2 != 0) {
                                                    // The relaunch call receives the token first. The
                                                    // other eight slots hold fixed null, 0 and false
                                                    // values.
                                                    Object[] args = new Object[9];
                                                    args[0] = value1;
                                                    args[1] = null;
                                                    args[2] = null;
                                                    args[3] = 0;
                                                    Boolean falseValue = Boolean.FALSE;
                                                    args[4] = falseValue;
                                                    args[5] = null;
                                                    args[6] = null;
                                                    args[7] = falseValue;
                                                    args[8] = falseValue;
                                                    method.invoke(value2, args);
                                                } else {
                                                    activity.recreate();
                                                }
                                            } finally {
                                                // Posted in finally, so UnregisterCallbacksTask gets the application
                                                // and callbacks even when invoke or recreate throws.
                                                handler.post(new ActivityRecreator.UnregisterCallbacksTask(application, callbacks));
                                            }
                                            // On success, status = 0 is skipped, so recreate() is
                                            // not called again below.
                                            break done;
                                        } catch (Throwable caught) {
                                            // Any exception from posting, invoke or recreate falls
                                            // through to status = 0, and then to one more plain
                                            // recreate().
                                            failure = caught;
                                        }
                                    }
                                }
                            }
                            status = 0;
                        }
                    }
                    // status is 0 only below API 28, when the reflective path could not be used or
                    // threw.
                    if (status == 0) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 21: {
                loadEmojiMetadata();
                return;
            }
            case 22: {
                TransListActivity activity = ((TransListActivity.SelectionCallback) this.target).activity;
                try {
                    ((TextView) activity.binding.selectionText).setText("Selected " + Math.min(activity.totalCount - activity.pageOffset, 10) + " From " + activity.totalCount);
                    TransListActivity.refreshList(activity);
                } catch (Exception ex) {
                    AppState.showException(activity, ex);
                }
                return;
            }
            case 23: {
                BackSyncService service = (BackSyncService) this.target;
                // Only the stopped flag ends the loop. An InterruptedException from sleep is
                // caught, and the loop keeps going.
                while (!service.stopped) {
                    InterruptedException interrupted;
                    // Sync runs only when no activity is counted as active and
                    // AppConfig.syncEnableBackgroundService is set. It polls every 500 ms when idle and backs off
                    // to 3000 ms while an activity is active.
                    if (ApplicationClass.activeActivityCount <= 0) {
                        if (AppConfig.syncEnableBackgroundService) {
                            try {
                                // A sync failure is logged, and the loop continues with the next
                                // pass.
                                service.syncManager.process();
                            } catch (Exception ex) {
                                AppState.logError("BackSyncService.doTasks", ex);
                            }
                        }
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException ex) {
                            interrupted = ex;
                        }
                    } else {
                        try {
                            Thread.sleep(3000L);
                        } catch (InterruptedException ex) {
                            interrupted = ex;
                        }
                    }
                }
                return;
            }
            case 24: {
                ScreenSaverController controller = (ScreenSaverController) this.target;
                controller.getClass();
                try {
                    // A failure is logged, not propagated.
                    controller.activity.binding.screenSaverView.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    AppState.logError("ScreenSaver", ex);
                }
                return;
            }
            case 26: {
                // The target is reused for any later re-post made through continueSettlingToState.
                SideSheetBehavior.StateSettlingTracker callback = (SideSheetBehavior.StateSettlingTracker) this.target;
                // isContinueSettlingRunnablePosted is cleared before either branch, so a later
                // post of this callback is not blocked by it.
                callback.isContinueSettlingRunnablePosted = false;
                SideSheetBehavior behavior = callback.behavior;
                ViewDragHelper dragHelper = behavior.viewDragHelper;
                // While the drag helper's continueSettling() reports true, the callback runs again
                // with the same targetState. Otherwise setStateInternal(targetState) is applied
                // only while the state is STATE_SETTLING.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    callback.continueSettlingToState(callback.targetState);
                } else if (behavior.state == SideSheetBehavior.STATE_SETTLING) {
                    behavior.setStateInternal(callback.targetState);
                }
                return;
            }
            default: {
                DropdownMenuEndIconDelegate dropdown = (DropdownMenuEndIconDelegate) this.target;
                boolean popupShowing = dropdown.autoCompleteTextView.isPopupShowing();
                // setEndIconChecked receives the current popup state, and it is then cached in dropdownPopupDirty.
                dropdown.setEndIconChecked(popupShowing);
                dropdown.dropdownPopupDirty = popupShowing;
                return;
            }
        }
    }

    /**
     * Builds the emoji metadata from a font request and reports the outcome through loader.mCallback. With
     * no callback registered, nothing is loaded.
     */
    private final void loadEmojiMetadata() {
        FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader = (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) this.target;
        // The callback is checked under mLock. If there is none, the method returns before any
        // font lookup and without calling cleanUp().
        synchronized (loader.mLock) {
            if (loader.mCallback == null) {
                return;
            }
        }
        try {
            // Exceptions thrown by retrieveFontInfo also reach the catch below and are reported
            // through onFailed.
            FontsContractCompat.FontInfo result = loader.retrieveFontInfo();
            int statusCode = result.mResultCode;
            if (statusCode == 2) {
                synchronized (loader.mLock) {
                }
            }
            // Any status other than 0 throws. The catch below turns it into a failure report
            // through mCallback.onFailed.
            if (statusCode != 0) {
                // For example, a status of 1 produces "fetchFonts result is not OK. (1)", which
                // the catch hands to onFailed.
                throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
            }
            MetadataRepo repo;
            try {
                int traceId = TraceCompat.a;
                // Each trace section beginSection() is closed by endSection() in a finally. The two nested sections
                // stay balanced even when loading throws.
                TraceCompat.Api18Impl.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontRequestEmojiCompatConfig.FontProviderHelper helper = loader.mFontProviderHelper;
                Context context = loader.mContext;
                helper.getClass();
                FontsContractCompat.FontInfo[] results = {result};
                // The typeface is built from the one retrieved font, with style 0.
                Typeface typeface = TypefaceCompat.sTypefaceCompatImpl.createFromFontInfo(context, results, 0);
                // The font file at result.mUri is memory-mapped. If either the buffer or the
                // typeface is null, loading ends with "Unable to open file.".
                MappedByteBuffer buffer = TypefaceCompatUtil.mmap(loader.mContext, result.mUri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    TraceCompat.Api18Impl.beginSection("EmojiCompat.MetadataRepo.create");
                    // MetadataListReader.read parses the mapped buffer. If it throws, the finally
                    // blocks still close both trace sections, and the error goes to the outer
                    // catch.
                    repo = new MetadataRepo(typeface, MetadataListReader.read(buffer));
                } finally {
                    int unusedId = TraceCompat.a;
                    TraceCompat.Api18Impl.endSection();
                }
            } finally {
                int traceId = TraceCompat.a;
                TraceCompat.Api18Impl.endSection();
            }
            synchronized (loader.mLock) {
                // mCallback is re-read under the lock because it may have been cleared while loading ran
                // unlocked.
                EmojiCompat.MetadataRepoLoaderCallback callback = loader.mCallback;
                if (callback != null) {
                    callback.onLoaded(repo);
                }
            }
            // loader.cleanUp() is reached on both the success and the failure path.
            loader.cleanUp();
        } catch (Throwable t) {
            // The failure is delivered under mLock, and only if a callback is still set at that
            // moment.
            synchronized (loader.mLock) {
                EmojiCompat.MetadataRepoLoaderCallback callback = loader.mCallback;
                if (callback != null) {
                    callback.onFailed(t);
                }
            }
            loader.cleanUp();
        }
    }
}
