/*
 * Inserts clipboard or drag content into the TextView this listener is attached to. Each item of
 * the payload's clip becomes styled or plain text, depending on FLAG_CONVERT_TO_PLAIN_TEXT. The
 * first item that yields text replaces the current selection, and each later one is appended after
 * a newline.
 */
package app.content.receive;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.OnReceiveContentListener;
import androidx.core.view.ContentInfoCompat;

import java.util.Objects;

public final class RichContentReceiver implements OnReceiveContentListener
{
    @Override
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat contentPayload)
    {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG))
        {
            Objects.toString(contentPayload);
        }

        // Payloads from an input method are returned unchanged, so none of their items are inserted here.
        if (contentPayload.mCompat.getSource() == ContentInfo.SOURCE_INPUT_METHOD)
        {
            return contentPayload;
        }

        ContentInfoCompat.Compat details = contentPayload.mCompat;
        ClipData     clipData          = details.getClip();
        int          flags             = details.getFlags();
        // The view is cast to TextView and its text to Editable, so the listener works only on an
        // editable text view; any other view fails here with a ClassCastException.
        TextView     textView          = (TextView) view;
        Editable     text              = (Editable)textView.getText();
        Context      context           = textView.getContext();

        // i first marks whether an item has been inserted yet, with 0 meaning none. Inside the
        // first insertion it briefly holds the start of the replaced range, then it is set to 1.
        int i = 0;
        for (int itemIndex = 0; itemIndex < clipData.getItemCount(); itemIndex++)
        {
            ClipData.Item item               = clipData.getItemAt(itemIndex);
            CharSequence  styledText;
            // With FLAG_CONVERT_TO_PLAIN_TEXT, each item is reduced to plain text, and a Spanned result is
            // turned into a String to drop its styling.
            if ((flags & ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT) != 0)
            {
                styledText = item.coerceToText(context);
                CharSequence plain = styledText;
                if (styledText instanceof Spanned)
                {
                    plain = styledText.toString();
                }

                styledText = plain;
            }
            else
            {
                // Without the flag, coerceToStyledText keeps any styling the item carries.
                styledText = item.coerceToStyledText(context);
            }

            // Items that coerce to null are skipped and do not count as the first insertion.
            if (styledText != null)
                if (i == 0)
                {
                    // min and max order start and end, so a backwards selection works. Clamping to
                    // 0 turns a missing selection (-1) into offset 0. With selection start 7 and
                    // end 3, i is 3 and j is 7, so characters 3 to 6 are replaced.
                    i = Math.max(0, Math.min(Selection.getSelectionStart(text), Selection.getSelectionEnd(text)));
                    int j = Math.max(0, Math.max(Selection.getSelectionStart(text), Selection.getSelectionEnd(text)));
                    // The cursor is collapsed to the end of the range before the replace; later
                    // items are inserted at the selection end.
                    Selection.setSelection(text, j);
                    text.replace(i, j, styledText);
                    i = 1;
                }
                else {
                    // Each later item is inserted at the current selection end, with a newline
                    // placed before it.
                    text.insert(Selection.getSelectionEnd(text), "\n");
                    text.insert(Selection.getSelectionEnd(text), styledText);
                }
        }

        // Null is returned after the items are inserted, unlike the unchanged payload returned for
        // an input method.
        return null;
    }
}
