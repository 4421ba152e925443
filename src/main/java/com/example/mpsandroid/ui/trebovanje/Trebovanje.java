/*
 * Fragment whose layout has two buttons, each starting an activity with the hosting activity as
 * context: btnUnos opens TrebovanjeUnos and btnPregled opens TrebovanjePregled. No result comes
 * back to the fragment.
 */
package com.example.mpsandroid.ui.trebovanje;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.ui.AppBarConfiguration;

import com.example.mpsandroid.R;

public class Trebovanje extends Fragment{
    private AppBarConfiguration mAppBarConfiguration;
    private HomeViewModel homeViewModel;
    Button btnUnos;
    Button btnPregled;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would insert it twice.
        View root = inflater.inflate(R.layout.fragment_trebovanje, container, false);
        btnUnos = root.findViewById(R.id.btnUnos);
        btnPregled = root.findViewById(R.id.btnPregled);

        btnUnos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    // getActivity supplies the context. Clicks arrive only while this view is
                    // attached, and the activity exists during that time.
                    Intent intUnos = new Intent(getActivity(), TrebovanjeUnos.class);
                    startActivity(intUnos);
            }
        });

        btnPregled.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intPregled = new Intent(getActivity(), TrebovanjePregled.class);
                startActivity(intPregled);
            }
        });
        // The returned root is what the fragment displays, so both listeners must be set before it
        // is returned.
        return root;
    }
}
