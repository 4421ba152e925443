/*
 * Empty ViewModel with no state or methods of its own.
 */
package com.example.mpsandroid.ui.trebovanje;

import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {
}
