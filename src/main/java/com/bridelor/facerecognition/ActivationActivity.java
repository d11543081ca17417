package com.bridelor.facerecognition;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import app.jaldador.ActivationClickListener;
import app.jaldador.ActivationPasteListener;
import app.jaldador.AppState;

import viewbinding.ActivationBinding;

/**
 * Opened by LiveActivity while the device is not licensed. It shows the device id to send to the
 * maker and stores the licence key entered; the listeners do the work.
 */
public class ActivationActivity extends AppCompatActivity {
    public ActivationBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = ActivationBinding.inflate(getLayoutInflater());
            setContentView(binding.root);
            getSupportActionBar().hide();
            binding.deviceIdText.setText(AppState.deviceId);
            binding.copyButton.setOnClickListener(new ActivationClickListener(this, 0));
            binding.saveButton.setOnClickListener(new ActivationClickListener(this, 1));
            binding.exitButton.setOnClickListener(new ActivationClickListener(this, 2));
            binding.pasteButton.setOnClickListener(new ActivationPasteListener(this, 0));
            binding.closeButton.setOnClickListener(new ActivationPasteListener(this, 1));
        } catch (Exception e) {
            AppState.logError("ActivationActivity", e);
            AppState.showException(this, e);
        }
    }
}
