/*
 * Fragment that shows a single text from GalleryViewModel and updates its TextView whenever the
 * observed value changes.
 */
package com.example.mpsandroid.ui.popis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.example.mpsandroid.R;

/**
 * Destination nav_popis: shows the text of GalleryViewModel.
 */
public class Popis extends Fragment {
    private GalleryViewModel galleryViewModel;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the ViewModel outlives configuration changes but not the
        // fragment itself.
        galleryViewModel = new ViewModelProvider(this).get(GalleryViewModel.class);
        View root = inflater.inflate(R.layout.fragment_popis, container, false);
        final TextView textView = root.findViewById(R.id.text_popis);
        // Observing with the view lifecycle owner stops the updates once the view is destroyed, so
        // the captured textView is not written after that.
        galleryViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                textView.setText(s);
            }
        });
        return root;
    }
}
