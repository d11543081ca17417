/*
 * Offers content that an input method commits, such as an image, to a view before the wrapped
 * connection sees it. commitContent wraps the platform InputContentInfo and requests read
 * permission when the flags carry that grant. It then builds a ContentInfoCompat whose clip holds
 * the content URI and whose source is the input method, and hands it to
 * ViewCompat.performReceiveContent on the target's view. It returns true itself only when the view
 * consumes all of the content. A refused permission or leftover content goes to the wrapped
 * connection's commitContent with the original arguments.
 */
package input;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import androidx.core.view.inputmethod.ViewContentListener;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final InputConnectionCompat.OnCommitContentListener target;

    public ContentInputConnection(InputConnection wrapperTarget, ViewContentListener targetHolder) {
        // The false argument makes the wrapper non-mutable, so the connection it wraps is fixed at
        // construction.
        super(wrapperTarget, false);
        this.target = targetHolder;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputContentInfoCompat contentInfo = inputContentInfo == null
                ? null
                : new InputContentInfoCompat(new InputContentInfoCompat.InputContentInfoCompatApi25Impl(inputContentInfo));
        // The field is typed as the listener interface, so it is cast back to ViewContentListener
        // to reach the view that receives the content.
        View targetView = ((ViewContentListener)this.target).view;
        boolean handled = false;
        receive: {
            Bundle extras;
            if ((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
               try {
                  contentInfo.mImpl.requestPermission();
               } catch (Exception e) {
                  // If the permission request throws, nothing is offered to the view and the call
                  // falls through to super.commitContent.
                  break receive;
               }

               InputContentInfo info = (InputContentInfo)contentInfo.mImpl.getInputContentInfo();
               if (opts == null) {
                  extras = new Bundle();
               } else {
                  // A new Bundle is built so that adding the content-info extra leaves the
                  // caller's opts untouched; without the permission flag, the caller's opts are
                  // passed on as they are.
                  extras = new Bundle(opts);
               }

               extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
            } else {
               extras = opts;
            }

            InputContentInfoCompat.InputContentInfoCompatApi25Impl impl = contentInfo.mImpl;
            ClipData clip = new ClipData(impl.mObject.getDescription(), new ClipData.Item(impl.mObject.getContentUri()));
            ContentInfoCompat.BuilderCompat builder;
            // The content is marked as coming from the input method
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
               builder = new ContentInfoCompat.BuilderCompat31Impl(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
            } else {
               builder = new ContentInfoCompat.BuilderCompatImpl(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
            }

            builder.setLinkUri(impl.mObject.getLinkUri());
            builder.setExtras(extras);
            // performReceiveContent returns whatever the view did not consume, so null means the
            // view took all of it.
            if (ViewCompat.performReceiveContent(targetView, builder.build()) == null) {
               handled = true;
            }
         }

         if (handled) {
            return true;
         }

         return super.commitContent(inputContentInfo, flags, opts);
      }
    }
