/*
 * Shows a fragment whose view is inflated from R.layout.library_fragment. Passing null as the
 * parent means the layout root's layout attributes are not applied against the container.
 */
package com.belredex.allysian.ui.createpost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belredex.allysian.R;

public class TextFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.library_fragment,null);
    }
}
