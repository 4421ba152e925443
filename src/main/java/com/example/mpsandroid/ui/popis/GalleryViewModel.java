/*
 * ViewModel holding one text LiveData that the constructor sets once to a fixed message; getText
 * exposes it read-only for observers.
 */
package com.example.mpsandroid.ui.popis;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GalleryViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public GalleryViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Komponenta trenutno nije dostupna");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
