/*
 * Shows the full text of one crash file, named by the "fileName" intent extra that
 * CrashReportListActivity.displayContent sets, and copies that text to the clipboard when the
 * button is pressed. The file is read once in onCreate into fileContent, which the copy listener
 * reads later. Any failure during setup is logged and shown through AppState.
 */
package com.bridelor.facerecognition.crashreport;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.crashlog.FileUtils;

import app.jaldador.AppState;

import viewbinding.TextFileBinding;

public class TextFileViewActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate; the copy button copies this stored text, not a fresh read of the
     * file.
     */
    public String fileContent = "";
    public TextFileBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {

            super.onCreate(savedInstanceState);

            this.binding = TextFileBinding.inflate(getLayoutInflater());
            setContentView((ConstraintLayout) this.binding.rootView);

            getSupportActionBar().hide();

            // Get the text content of the selected file
            String fileName = getIntent().getStringExtra("fileName");
            // If reading throws, control jumps to the catch below, so the text is never set and
            // the copy listener is never attached.
            this.fileContent = FileUtils.readFile(fileName);

            // Display content in the TextView
            TextView textViewFileContent = (TextView) this.binding.textViewFileContent;
            textViewFileContent.setText(fileContent);

            // Button click
            final TextFileViewActivity me = this;
            Button copyButton = (Button) this.binding.buttonCopyToClipboard;

            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copy text content to clipboard
                    ClipboardManager clipboard =
                            (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Same clip label as the list screen's copy action.
                    ClipData clip = ClipData.newPlainText("text of crash file", me.fileContent);
                    clipboard.setPrimaryClip(clip);
                    AppState.showToast(me, "Text copied to clipboard");
                }
            });

        } catch (Exception ex) {

            AppState.logError("TextFileViewActivity", ex);
            AppState.showException(this, ex);
        }
    }
}
