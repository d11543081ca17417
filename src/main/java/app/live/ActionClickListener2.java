package app.live;

import android.view.View;

import app.employee.FaceEntry;
import app.ui.ItemViewHolder;

import com.bridelor.facerecognition.uihelper.ImageList;

/**
 * One listener class for two kinds of click, chosen by actionType.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int actionType; // 0 selects a photo, any other value forwards the click to an item holder
    public final Object actionContext; // Holds ImageViewHolder or ItemViewHolder instance
    public final Object actionData; // Holds FaceEntry or clicked item
    public ActionClickListener2(Object actionContext, int actionType, Object actionData) {
        this.actionType = actionType; this.actionContext = actionContext; this.actionData = actionData;
    } // _constructor end
    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0: // selectPhoto action
                // Type 0 requires an ImageViewHolder context and FaceEntry data; anything else
                // fails these casts.
                ImageList.ImageAdapter.ImageViewHolder holder = (ImageList.ImageAdapter.ImageViewHolder) actionContext;
                FaceEntry entry = (FaceEntry) actionData;
                // Read at click time; with no listener the selection is dropped.
                ImageList.ClickCallback listener = holder.adapter.imageList.listener; // get current callback
                if (listener != null) {
                    listener.onPhotoSelected(entry);
                } // if
                break;
            default: // item click action
                ((ItemViewHolder) actionContext).adapter.listener.onItemClicked(actionData); // forward clicked item
                break;
        } // switch
    } // _onClick end
} // class end
