package app.live;

import android.view.View;

import com.bridelor.facerecognition.uihelper.ImageList;

public final class ImageListClickListener implements View.OnClickListener { // click listener for image list
    public final ImageList imageList; // reference to outer image list instance
    public ImageListClickListener(ImageList imageList) {
        this.imageList = imageList; // link to outer image list instance
    } // _constructor end
    @Override
    public void onClick(View v) {
        // The callback is read at click time, so a listener set after binding still gets the
        // click; with none set the click is ignored.
        ImageList.ClickCallback callback = imageList.listener; // get current callback
        if (callback != null) { callback.onEditRequested(); } // if
    } // _onClick end
} // class end
